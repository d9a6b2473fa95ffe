// Stand-in for Forge's @Mod (the host, not part of the mod): marks the class Forge constructs.
package net.minecraftforge.fml.common;

public @interface Mod {
    String value();
}
