// Stand-in for the host (Minecraft): slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    default void setChanged() {}

    default boolean m_6542_(Player player) { return true; }
}
