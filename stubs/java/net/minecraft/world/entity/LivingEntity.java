// Stand-in for Minecraft's LivingEntity (the host, not part of the mod): an entity and its own effects.
// hasEffect and getEffect are the mod's mixin targets.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();

    public void addEffect(MobEffectInstance instance) {
        effects.put(instance.effect(), instance);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }
}
