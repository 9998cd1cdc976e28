// Stand-in for the host (Minecraft): what blocks can be read from; only its type is used.
package net.minecraft.world.level;

public interface BlockGetter {}
