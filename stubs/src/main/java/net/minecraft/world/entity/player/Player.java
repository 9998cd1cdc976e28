// Stand-in for the host (Minecraft): a player with an inventory, sneaking and an open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    private boolean shiftKeyDown;
    private int containerCounter;

    protected Player(Level level) { super(null, level); }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public boolean m_36356_(ItemStack stack) { return inventory.add(stack); }

    /** Throws the stack down where the player stands. */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) { Containers.m_18992_(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack); }

    /**
     * Opens the menu at once in this stub, while Minecraft's ServerPlayer also sends it to the
     * client and Player alone opens nothing.
     */
    public void m_5893_(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.m_7208_(containerCounter, inventory, this);
    }
}
