// Stand-in for the host (Minecraft): a player's 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);

    public Inventory(Player player) { f_35978_ = player; }

    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

    /** Fills the slots in order, topping up stacks of the same item and taking empty ones; true when all of it fit. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack held = items.get(i);
            if (held.m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.setCount(0);
            } else if (ItemStack.isSameItemSameTags(held, stack)) {
                int moved = Math.min(stack.m_41613_(), held.getMaxStackSize() - held.m_41613_());
                held.grow(moved);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
