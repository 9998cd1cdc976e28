/*
 * Places a workbench that owns a CarpetWorkbenchBlockEntity. Each placement creates its own
 * entity, a server-side interaction opens that entity's menu for the player, and removal spills
 * the entity's stored items into the world. The block entity both holds the items and acts as the
 * MenuProvider, so this class only looks it up by position and passes it on.
 */
package com.obnoza.magiccarpets.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class CarpetWorkbenchBlock extends Block implements EntityBlock {

    public CarpetWorkbenchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CarpetWorkbenchBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                  Player player, InteractionHand hand, BlockHitResult hit) {
        // The screen opens only when level.f_46443_ is false and the player is a ServerPlayer.
        // Otherwise nothing opens and only the result below is returned. NetworkHooks.openScreen
        // also sends pos along, so the client-side menu can find the block.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            BlockEntity be = level.m_7702_(pos);
            // The instanceof check skips the call when no entity, or an entity of another type, is
            // at pos.
            if (be instanceof CarpetWorkbenchBlockEntity workbench) {
                NetworkHooks.openScreen(serverPlayer, workbench, pos);
            }
        }
        // The result depends only on level.f_46443_, so it is the same whether or not a menu
        // opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level,
                              BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Contents drop only when this check of the old state against the new state's block fails.
        // A change that passes it leaves the items stored. The entity is looked up before the
        // superclass call.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof CarpetWorkbenchBlockEntity workbench) {
                workbench.dropContents(level, pos);
            }
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
