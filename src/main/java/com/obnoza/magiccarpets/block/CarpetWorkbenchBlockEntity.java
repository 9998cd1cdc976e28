/*
 * Stores the workbench's four item slots, saves them to NBT and supplies the menu that shows them.
 * The menu receives this entity itself and reaches the slots through getItemHandler. Any slot
 * change calls m_6596_ on the entity, so the new contents are saved.
 */
package com.obnoza.magiccarpets.block;

import com.obnoza.magiccarpets.gui.CarpetWorkbenchMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class CarpetWorkbenchBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * The handler has four slots. dropContents and the saved tag both follow this handler's slot
     * count.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            CarpetWorkbenchBlockEntity.this.m_6596_();
        }
    };

    public CarpetWorkbenchBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CARPET_WORKBENCH.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.magiccarpets.carpet_workbench");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new CarpetWorkbenchMenu(containerId, playerInventory, this);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The slots are saved under the "Inventory" key, and the load path below must read the
        // same key.
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without "Inventory" leaves the handler as constructed, with all four slots empty.
        if (tag.m_128441_("Inventory")) {
            itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        }
    }

    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    public void dropContents(Level level, BlockPos pos) {
        // Each slot's stack is dropped at the block's integer coordinates. The slots are only read
        // here and are not reset.
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                itemHandler.getStackInSlot(i));
        }
    }
}
