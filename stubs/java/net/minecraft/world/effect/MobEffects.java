// Stand-in for Minecraft's MobEffects (the host, not part of the mod): the registered effect the mod uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MobEffects {
    public static final Holder<MobEffect> NIGHT_VISION = new Holder<>(
            new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "night_vision")), new MobEffect());
}
