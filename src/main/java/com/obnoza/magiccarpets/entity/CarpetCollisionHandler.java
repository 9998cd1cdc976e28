package com.obnoza.magiccarpets.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class CarpetCollisionHandler {

    /**
     * Used both when placing barriers and when checking them before removal.
     */
    private static final BlockState BARRIER = Blocks.f_50375_.m_49966_();

    /**
     * Places barrier blocks into air just below the carpet, covering a footprint
     * 3 blocks wide and 5 blocks long rotated to the carpet's yaw.
     * Returns the positions that were filled.
     */
    public static Set<BlockPos> placeBarriers(Level level, FlyingCarpetEntity carpet) {
        Set<BlockPos> placed = new HashSet<>();
        // Returns an empty set before touching any block on the client side.
        if (level.f_46443_) return placed;

        double yawRad = Math.toRadians(carpet.m_146908_());
        double sinYaw = Math.sin(yawRad);
        double cosYaw = Math.cos(yawRad);
        // Only this position's Y is used, taken 0.25 below the carpet and floored; X and Z come
        // from the rotated offsets.
        BlockPos center = BlockPos.m_274561_(carpet.m_20185_(), carpet.m_20186_() - 0.25D, carpet.m_20189_());

        // Rotate each local (right, forward) offset into world space
        for (int right = -1; right <= 1; right++) {
            // Right runs -1..1 and forward -1..3, so at most 15 positions; forward reaches further
            // ahead than behind.
            for (int forward = -1; forward <= 3; forward++) {
                // Yaw 0 gives (x + right, z + forward); yaw 90 gives (x - forward, z + right).
                // Offsets that round to one block collapse in the set.
                double worldX = carpet.m_20185_() + (right * cosYaw - forward * sinYaw);
                double worldZ = carpet.m_20189_() + (right * sinYaw + forward * cosYaw);
                BlockPos bpos = BlockPos.m_274561_(worldX, center.m_123342_(), worldZ);
                // Only air is replaced, so the returned set never includes a block that was there
                // before.
                if (level.m_8055_(bpos).m_60795_()) {
                    level.m_7731_(bpos, BARRIER, 3);
                    placed.add(bpos);
                }
            }
        }

        return placed;
    }

    /**
     * Removes barrier blocks at the given positions.
     */
    public static void removeBarriers(Level level, Set<BlockPos> positions) {
        if (level.f_46443_) return;
        for (BlockPos pos : positions) {
            // A position is skipped if it no longer holds a barrier, so blocks placed there since
            // are kept.
            if (level.m_8055_(pos).m_60713_(Blocks.f_50375_)) {
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }

    /**
     * Sweeps all barrier blocks from the area around the carpet.
     */
    public static void sweepBarriers(Level level, FlyingCarpetEntity carpet) {
        if (level.f_46443_) return;
        BlockPos center = carpet.m_20183_();
        // Covers 9 by 9 by 3 = 243 positions around the carpet's block position and clears every
        // barrier found, not only ones this carpet placed.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos bpos = center.m_7918_(dx, dy, dz);
                    if (level.m_8055_(bpos).m_60713_(Blocks.f_50375_)) {
                        level.m_7731_(bpos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }
}
