// Stand-in for the host (Minecraft): a menu's slots, buttons and stack moving.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int f_38840_;
    private final MenuType<?> type;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        this.f_38840_ = containerId;
    }

    /**
     * This stub returns a null type as it is, while Minecraft throws
     * UnsupportedOperationException.
     */
    public MenuType<?> getType() { return type; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public boolean m_6366_(Player player, int id) { return false; }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** True while the block stands at the access's position and the player is within 8 blocks of its centre. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        BlockPos pos = access.pos();
        return access.level().m_8055_(pos).m_60713_(block)
                && player.distanceToSqr(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    /** Tops up slots holding the same item, then fills empty slots that accept it; true when anything moved. */
    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        // The second pass keeps filling empty slots until the stack runs out; Minecraft stops
        // after the first. So 100 of an item stacking to 64, put into two empty slots, gives 64
        // and 36 here but only 64 there.
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < to - from && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? to - 1 - n : from + n);
                ItemStack held = slot.m_7993_();
                int max = Math.min(slot.m_6641_(), stack.getMaxStackSize());
                if (pass == 0 && !held.m_41619_() && ItemStack.isSameItemSameTags(held, stack)) {
                    int count = Math.min(stack.m_41613_(), max - held.m_41613_());
                    if (count <= 0) continue;
                    held.grow(count);
                    stack.m_41774_(count);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && held.m_41619_() && slot.m_5857_(stack)) {
                    ItemStack put = stack.m_41777_();
                    put.setCount(Math.min(stack.m_41613_(), max));
                    stack.m_41774_(put.m_41613_());
                    slot.m_5852_(put);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
