/*
 * Makes the client report a permanent night vision effect for the local player or camera entity
 * while NightVisionManager is active, by hooking the start of LivingEntity's hasEffect and
 * getEffect. Both hooks run the same checks in the same order: manager active, requested effect
 * resolves to night vision, entity is the player or camera. Only when all three pass do they
 * cancel the real lookup with a faked result. Otherwise the original method runs untouched.
 */
package net.valvatia.enightvision.mixin;

import java.util.Optional;

import net.valvatia.enightvision.core.NightVisionManager;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 在 LivingEntity 上伪造夜视效果。
 *
 * 实现说明：
 *  - 只在以下条件同时满足时伪造夜视：
 *      1) 启用了 NightVisionManager，且
 *      2) hasEffect / getEffect 的 Holder 判定到 NIGHT_VISION，且
 *      3) 实体是本地玩家或当前镜头实体
 *  - 其他实体与其他效果原样返回。
 */
@Mixin(LivingEntity.class)
public abstract class SafeLivingEntityMixin {

    /** 伪造的夜视：无时限、不显示粒子与图标。 */
    @Unique
    private static final MobEffectInstance ENIGHTVISION_FAKE_EFFECT = new MobEffectInstance(
            MobEffects.NIGHT_VISION,
            -1,
            0,
            false,
            false,
            false
    );

    @Unique
    private boolean enightvision$isTargetPlayer() {
        Minecraft client = Minecraft.getInstance();
        if (client == null) {
            return false;
        }
        // Identity comparison, so while the camera follows another entity, that entity also gets
        // the fake effect.
        return (Object) this == client.player || (Object) this == client.getCameraEntity();
    }

    @Unique
    private static boolean enightvision$isNightVision(Holder<MobEffect> mobEffect) {
        if (mobEffect == null) {
            return false;
        }
        // 优先走 Holder.is，不成立时再尝试别的判定方式
        if (mobEffect.is(MobEffects.NIGHT_VISION)) {
            return true;
        }
        // Guards the unwrapKey call below, since the first check has already failed at this point.
        if (MobEffects.NIGHT_VISION == null) {
            return false;
        }
        // Catches a holder that is a different object but carries the same registry key as night
        // vision.
        Optional<ResourceKey<MobEffect>> key = MobEffects.NIGHT_VISION.unwrapKey();
        if (key.isPresent() && mobEffect.is(key.get())) {
            return true;
        }
        // 最后一招：对已绑定的 Holder，直接比对底层 MobEffect 实例引用
        if (mobEffect.isBound() && MobEffects.NIGHT_VISION.isBound()
                && mobEffect.value() == MobEffects.NIGHT_VISION.value()) {
            return true;
        }
        return false;
    }

    @Inject(method = "hasEffect", at = @At("HEAD"), cancellable = true)
    private void enightvision_fakeHasEffect(Holder<MobEffect> mobEffect, CallbackInfoReturnable<Boolean> cir) {
        if (!NightVisionManager.isActive()) {
            return;
        }
        if (!enightvision$isNightVision(mobEffect)) {
            return;
        }
        if (!enightvision$isTargetPlayer()) {
            return;
        }
        // Setting a return value cancels hasEffect, so the entity's real effect map is never
        // consulted.
        cir.setReturnValue(true);
    }

    @Inject(method = "getEffect", at = @At("HEAD"), cancellable = true)
    private void enightvision_fakeGetEffect(Holder<MobEffect> mobEffect, CallbackInfoReturnable<MobEffectInstance> cir) {
        if (!NightVisionManager.isActive()) {
            return;
        }
        if (!enightvision$isNightVision(mobEffect)) {
            return;
        }
        if (!enightvision$isTargetPlayer()) {
            return;
        }
        // Every caller receives this same static instance.
        cir.setReturnValue(ENIGHTVISION_FAKE_EFFECT);
    }

}
