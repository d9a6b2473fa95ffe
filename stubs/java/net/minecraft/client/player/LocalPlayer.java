// Stand-in for Minecraft's LocalPlayer (the host, not part of the mod): prints the sounds and
// action-bar messages it is asked to play and show.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
    public void playSound(SoundEvent sound, float volume, float pitch) {
        System.out.println("sound " + sound.location() + " volume " + volume + " pitch " + pitch);
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("actionbar \"" + message.getString() + "\"" + message.colours());
    }
}
