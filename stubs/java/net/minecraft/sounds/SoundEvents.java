// Stand-in for Minecraft's SoundEvents (the host, not part of the mod): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent UI_TOAST_IN = new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "ui.toast.in"));
    public static final SoundEvent UI_TOAST_OUT = new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "ui.toast.out"));
}
