// Stand-in for Minecraft's ResourceKey (the host, not part of the mod): the name of a registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
