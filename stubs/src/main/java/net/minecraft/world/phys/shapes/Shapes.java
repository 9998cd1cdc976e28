// Stand-in for the host (Minecraft): common shapes.
package net.minecraft.world.phys.shapes;

public class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape();

    public static VoxelShape m_83144_() { return BLOCK; }
}
