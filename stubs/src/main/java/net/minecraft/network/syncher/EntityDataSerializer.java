// Stand-in for the host (Minecraft): the type of a synced value; nothing is sent over a network here.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
