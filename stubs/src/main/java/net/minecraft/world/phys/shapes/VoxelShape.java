// Stand-in for the host (Minecraft): a block's shape; only its type is used.
package net.minecraft.world.phys.shapes;

public class VoxelShape {}
