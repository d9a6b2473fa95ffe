// Stand-in for Minecraft's MobEffect (the host, not part of the mod): one kind of status effect.
package net.minecraft.world.effect;

public class MobEffect {
}
