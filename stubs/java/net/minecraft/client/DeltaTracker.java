// Stand-in for Minecraft's DeltaTracker (the host, not part of the mod): the frame's timing, unused here.
package net.minecraft.client;

public interface DeltaTracker {
}
