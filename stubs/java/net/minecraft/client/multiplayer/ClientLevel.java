// Stand-in for Minecraft's ClientLevel (the host, not part of the mod): the world the player is in.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
