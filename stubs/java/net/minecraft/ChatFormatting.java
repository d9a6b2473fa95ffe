// Stand-in for Minecraft's ChatFormatting (the host, not part of the mod): the colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN, RED
}
