// Stand-in for the host (Minecraft): an item used on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike Minecraft's, this stub's context carries no player or hand.
 */
public class UseOnContext {
    private final Level level;
    private final ItemStack stack;
    private final BlockHitResult hit;

    public UseOnContext(Level level, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.stack = stack;
        this.hit = hit;
    }

    public Level m_43725_() { return level; }
    public BlockPos m_8083_() { return hit.pos(); }
    public Direction m_43719_() { return hit.face(); }
    public ItemStack m_43722_() { return stack; }
}
