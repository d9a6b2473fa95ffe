// Stand-in for Minecraft's SoundEvent (the host, not part of the mod): a sound's id.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
