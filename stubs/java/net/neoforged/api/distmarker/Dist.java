// Stand-in for NeoForge's Dist (the host, not part of the mod).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
