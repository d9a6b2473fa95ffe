// Stand-in for Fabric Loader's @Environment (the host, not part of the mod): marks client-only classes.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
