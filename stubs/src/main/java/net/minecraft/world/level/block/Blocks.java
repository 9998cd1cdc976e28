// Stand-in for the host (Minecraft): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_()); // air
    public static final Block f_50375_ = new Block(BlockBehaviour.Properties.m_284310_()); // barrier
}
