// Stand-in for the host (Forge): a menu slot over one slot of an ItemStackHandler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final ItemStackHandler handler;
    private final int index;

    public SlotItemHandler(ItemStackHandler handler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.handler = handler;
        this.index = index;
    }

    @Override public ItemStack m_7993_() { return handler.getStackInSlot(index); }

    @Override public void m_5852_(ItemStack stack) { handler.setStackInSlot(index, stack); }
}
