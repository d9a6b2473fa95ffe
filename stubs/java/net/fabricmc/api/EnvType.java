// Stand-in for Fabric Loader's EnvType (the host, not part of the mod).
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
