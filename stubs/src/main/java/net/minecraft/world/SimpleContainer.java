// Stand-in for the host (Minecraft): a plain container whose listeners hear every change.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    private final List<Consumer<Container>> listeners = new ArrayList<>();

    public SimpleContainer(int size) { items = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    public void m_19164_(Consumer<Container> listener) { listeners.add(listener); }

    @Override public int getContainerSize() { return items.size(); }

    /**
     * A slot outside the container throws here, while Minecraft's SimpleContainer returns the
     * empty stack.
     */
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override public void setChanged() { listeners.forEach(listener -> listener.accept(this)); }
}
