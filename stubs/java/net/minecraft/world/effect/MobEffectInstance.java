// Stand-in for Minecraft's MobEffectInstance (the host, not part of the mod): an effect as an entity has it.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient,
        boolean visible, boolean showIcon) {
}
