// Stand-in for the host (Minecraft): one level of blocks, block entities and entities, shared by client and server here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Flags are ignored and true is always returned, unlike Minecraft, which returns false when
     * the state is unchanged.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        Block block = state.m_60734_();
        if (old.m_60734_() != block) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.m_60734_() != block && block instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<Entity> getEntities() { return Collections.unmodifiableList(entities); }

    /** Ticks each entity that rides nothing, then seats its passengers. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entities.contains(entity) || entity.m_20202_() != null) continue;
            entity.f_19797_++;
            entity.m_8119_();
            // Passengers are only positioned here, never ticked, unlike Minecraft's server level,
            // which also runs each passenger's ride tick.
            for (Entity passenger : entity.m_20197_()) entity.m_19956_(passenger, Entity::m_6034_);
        }
    }
}
