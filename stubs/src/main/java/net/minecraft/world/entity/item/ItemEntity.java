// Stand-in for the host (Minecraft): a dropped item lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    /**
     * Sets only the position; Minecraft's constructor also gives the item a small random motion.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(null, level);
        this.stack = stack;
        m_6034_(x, y, z);
    }

    public ItemStack getItem() { return stack; }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
