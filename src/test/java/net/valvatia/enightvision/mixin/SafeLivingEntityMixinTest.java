/*
 * Checks the mixin on LivingEntity's hasEffect and getEffect. While NightVisionManager is on, the
 * local player and the camera entity report a hidden, endless night vision effect. Other entities
 * and other effects pass through unchanged, and once off, real effects come back as stored.
 */
package net.valvatia.enightvision.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.valvatia.enightvision.core.NightVisionManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.LoaderMixinService;

class SafeLivingEntityMixinTest {
    @BeforeAll
    static void applyMixin() {
        // The mixin is applied once before any test, so the LivingEntity calls below run the
        // injected code.
        LoaderMixinService.boot("enightvision.mixins.json");
    }

    @Test
    void fakesNightVisionOnlyForThePlayerOrCameraEntityAndOnlyWhileOn() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = new LocalPlayer();
        LivingEntity watched = new LivingEntity();
        LivingEntity other = new LivingEntity();
        // The player and the camera entity are different objects here, so both cases are checked.
        mc.player = player;
        mc.cameraEntity = watched;
        // A second effect with its own key shows that the mixin answers only for night vision.
        Holder<MobEffect> speed = new Holder<>(new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "speed")), new MobEffect());
        MobEffectInstance realSpeed = new MobEffectInstance(speed, 100, 1, false, true, true);
        player.addEffect(realSpeed);

        NightVisionManager.setActive(true);
        assertTrue(player.hasEffect(MobEffects.NIGHT_VISION));
        assertTrue(watched.hasEffect(MobEffects.NIGHT_VISION));
        MobEffectInstance fake = watched.getEffect(MobEffects.NIGHT_VISION);
        // A duration of -1, not visible and no icon mark this as the faked effect.
        assertEquals(-1, fake.duration());
        assertFalse(fake.visible() || fake.showIcon());
        assertFalse(other.hasEffect(MobEffects.NIGHT_VISION));
        assertNull(other.getEffect(MobEffects.NIGHT_VISION));
        // The real speed instance comes back as the same object. The camera entity, which never
        // got speed, still lacks it.
        assertSame(realSpeed, player.getEffect(speed));
        assertFalse(watched.hasEffect(speed));

        // setActive changes static state, so night vision stays off for anything run later in this
        // JVM.
        NightVisionManager.setActive(false);
        assertFalse(player.hasEffect(MobEffects.NIGHT_VISION));
        MobEffectInstance realNightVision = new MobEffectInstance(MobEffects.NIGHT_VISION, 200, 0, false, true, true);
        player.addEffect(realNightVision);
        // Once off, a real night vision effect is returned exactly as added.
        assertSame(realNightVision, player.getEffect(MobEffects.NIGHT_VISION));
    }
}
