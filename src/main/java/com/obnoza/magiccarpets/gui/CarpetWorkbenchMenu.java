/*
 * Backs the carpet workbench container with one carpet slot (menu index 0) and three material
 * slots (1-3), all taken from the block entity's item handler, followed by 36 player-inventory
 * slots (4-39). The query methods read the carpet's "CarpetData" tag to report its tier and
 * per-module levels. They also check whether the combined contents of slots 1-3 meet the recipe
 * for the next step. The perform methods repeat those checks, remove the materials through
 * consumeMaterial, write the new tier or level back into the same tag and then call m_6596_ on the
 * block entity. CarpetWorkbenchScreen triggers the upgrades with ids 0-3, which m_6366_ maps to
 * these methods.
 */
package com.obnoza.magiccarpets.gui;

import com.obnoza.magiccarpets.block.CarpetWorkbenchBlockEntity;
import com.obnoza.magiccarpets.block.ModBlocks;
import com.obnoza.magiccarpets.item.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class CarpetWorkbenchMenu extends AbstractContainerMenu {

    private final CarpetWorkbenchBlockEntity blockEntity;
    private final ItemStackHandler handler;

    /**
     * Looks up the block entity at the position read from buf in the player's level, casts it, and
     * then hands off to the main constructor.
     */
    public CarpetWorkbenchMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerId, playerInventory, (CarpetWorkbenchBlockEntity) playerInventory.f_35978_.m_9236_().m_7702_(buf.m_130135_()));
    }

    public CarpetWorkbenchMenu(int containerId, Inventory playerInventory, CarpetWorkbenchBlockEntity blockEntity) {
        super(ModMenuTypes.CARPET_WORKBENCH.get(), containerId);
        this.blockEntity = blockEntity;
        this.handler = blockEntity.getItemHandler();

        // Slot 0: Tapis volant (au-dessus du bouton Upgrade - Tiers)
        this.m_38897_(new SlotItemHandler(this.handler, 0, 27, 42) {
            // This anonymous slot accepts only the flying carpet item and returns 1 as its limit,
            // so the carpet tag methods below always read a single stack.
            @Override
            public boolean m_5857_(ItemStack stack) { return stack.m_150930_(ModItems.FLYING_CARPET.get()); }
            @Override
            public int m_6641_() { return 1; }
        });

        // Slots 1-3: Matériaux d'upgrade (droite, Y=21, 42, 63) - Upgrades
        this.m_38897_(new SlotItemHandler(this.handler, 1, 149, 21));
        this.m_38897_(new SlotItemHandler(this.handler, 2, 149, 42));
        this.m_38897_(new SlotItemHandler(this.handler, 3, 149, 63));

        // Inventaire joueur (étalé, 19px de marge à gauche)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Row-major indexing skips the inventory indexes 0-8 used by the loop below. For
                // example, row 1, col 2 maps to inventory index 20, drawn at x = 19 + 36 = 55 and
                // y = 98 + 18 = 116. These slots become menu indexes 4-30.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 19 + col * 18, 98 + row * 18));
            }
        }
        // Inventory indexes 0-8 go in a separate row at y = 156 and become menu indexes 31-39,
        // which closes the 4-40 range used by m_7648_.
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, 19 + col * 18, 156));
        }
    }

    /**
     * Returns 0 only when slot 0 is empty, and the screen treats that as "no carpet". A carpet
     * without CarpetData, or with a stored Tier of 0, counts as tier 1. Otherwise the stored value
     * is returned unchanged, including values above 4.
     */
    public int getCarpetTier() {
        ItemStack carpet = handler.getStackInSlot(0);
        if (carpet.m_41619_()) return 0;
        CompoundTag tag = carpet.m_41783_();
        if (tag != null && tag.m_128441_("CarpetData")) {
            int tier = tag.m_128469_("CarpetData").m_128451_("Tier");
            return tier == 0 ? 1 : tier;
        }
        return 1;
    }

    /**
     * Returns the level stored under the given module name inside CarpetData.Upgrades. It returns
     * 0 when the slot is empty or when either compound is absent, so a fresh carpet reads as level
     * 0 for every module.
     */
    public int getCarpetUpgradeLevel(String upgrade) {
        ItemStack carpet = handler.getStackInSlot(0);
        if (carpet.m_41619_()) return 0;
        CompoundTag tag = carpet.m_41783_();
        if (tag != null && tag.m_128441_("CarpetData")) {
            CompoundTag data = tag.m_128469_("CarpetData");
            if (data.m_128441_("Upgrades")) {
                return data.m_128469_("Upgrades").m_128451_(upgrade);
            }
        }
        return 0;
    }

    /**
     * Adds up the item across material slots 1-3, so one requirement can be split between slots.
     * For example, 3 in slot 1 and 2 in slot 3 give 5, which satisfies a requirement of 4.
     */
    private int countMaterial(Item item) {
        int count = 0;
        for (int i = 1; i <= 3; i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (stack.m_150930_(item)) count += stack.m_41613_();
        }
        return count;
    }

    /**
     * Returns the tier the carpet would reach, or 0 when no upgrade is possible. For example, a
     * tier-1 carpet with at least 2 of the first item and 1 of the second gives 2. Tier 4 and any
     * other value fall to default and give 0, so 4 acts as the ceiling.
     */
    public int getAvailableTierUpgrade() {
        if (handler.getStackInSlot(0).m_41619_()) return 0;
        int currentTier = getCarpetTier();
        return switch (currentTier) {
            case 1 -> (countMaterial(Items.f_42418_) >= 2 && countMaterial(Items.f_41959_) >= 1) ? 2 : 0;
            case 2 -> (countMaterial(Items.f_42748_) >= 2 && countMaterial(Items.f_42729_) >= 1) ? 3 : 0;
            case 3 -> (countMaterial(Items.f_42104_) >= 1 && countMaterial(Items.f_42791_) >= 1) ? 4 : 0;
            default -> 0;
        };
    }

    /**
     * Levels stop at 3, and any module name other than the three cases returns false. Each inner
     * case is the recipe for moving from that level to the next, and performModuleUpgrade must
     * consume exactly the same items and amounts.
     */
    public boolean canUpgradeModule(String upgrade) {
        if (handler.getStackInSlot(0).m_41619_()) return false;
        int currentLevel = getCarpetUpgradeLevel(upgrade);
        if (currentLevel >= 3) return false;

        return switch (upgrade) {
            case "Storage" -> switch (currentLevel) {
                case 0 -> countMaterial(Items.f_42009_) >= 1 && countMaterial(Items.f_42454_) >= 4;
                case 1 -> countMaterial(Items.f_42108_) >= 1 && countMaterial(Items.f_42748_) >= 1;
                case 2 -> countMaterial(Items.f_42265_) >= 1 && countMaterial(Items.f_42418_) >= 1;
                default -> false;
            };
            case "AquaLung" -> switch (currentLevel) {
                case 0 -> countMaterial(Items.f_42716_) >= 1 && countMaterial(Items.f_42715_) >= 2;
                case 1 -> countMaterial(Items.f_42715_) >= 4 && countMaterial(Items.f_42695_) >= 8;
                case 2 -> countMaterial(Items.f_42364_) >= 1;
                default -> false;
            };
            case "FeatherFall" -> switch (currentLevel) {
                case 0 -> countMaterial(Items.f_42714_) >= 4 && countMaterial(Items.f_42402_) >= 8;
                case 1 -> countMaterial(Items.f_42714_) >= 8 && countMaterial(Items.f_42518_) >= 4;
                case 2 -> countMaterial(Items.f_42747_) >= 1;
                default -> false;
            };
            default -> false;
        };
    }

    /**
     * Takes items from slots 1-3 in order until the amount is used up. For example, a request for
     * 4 with 3 in slot 1 and 5 in slot 2 takes 3 from slot 1 and 1 from slot 2. If fewer are
     * present, it removes whatever is there and stops.
     */
    private void consumeMaterial(Item item, int amount) {
        int remaining = amount;
        for (int i = 1; i <= 3 && remaining > 0; i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (stack.m_150930_(item)) {
                int take = Math.min(remaining, stack.m_41613_());
                stack.m_41774_(take);
                remaining -= take;
                // A stack that has been shrunk to empty is written back as the empty stack through
                // the handler instead of being left in place.
                if (stack.m_41619_()) handler.setStackInSlot(i, ItemStack.f_41583_);
            }
        }
    }

    /**
     * Calls getAvailableTierUpgrade again so the gate and the target tier come from the current
     * slot contents. The consumption switch below must stay in step with that method's recipe
     * table.
     */
    public boolean performTierUpgrade() {
        int targetTier = getAvailableTierUpgrade();
        if (targetTier == 0) return false;
        int currentTier = getCarpetTier();
        switch (currentTier) {
            case 1 -> {
                consumeMaterial(Items.f_42418_, 2);
                consumeMaterial(Items.f_41959_, 1);
            }
            case 2 -> {
                consumeMaterial(Items.f_42748_, 2);
                consumeMaterial(Items.f_42729_, 1);
            }
            case 3 -> {
                consumeMaterial(Items.f_42104_, 1);
                consumeMaterial(Items.f_42791_, 1);
            }
        }
        ItemStack carpet = handler.getStackInSlot(0);
        CompoundTag tag = carpet.m_41784_();
        // Reusing an existing CarpetData compound keeps the Upgrades stored in it when only Tier
        // is overwritten.
        CompoundTag data = tag.m_128441_("CarpetData") ? tag.m_128469_("CarpetData") : new CompoundTag();
        data.m_128405_("Tier", targetTier);
        tag.m_128365_("CarpetData", data);
        carpet.m_41751_(tag);
        blockEntity.m_6596_();
        return true;
    }

    /**
     * Returns false without changes unless canUpgradeModule passes. It then consumes the recipe
     * for the current level and stores that level plus one. For example, Storage at level 1
     * removes one of each of its two items and records 2.
     */
    public boolean performModuleUpgrade(String upgrade) {
        if (!canUpgradeModule(upgrade)) return false;
        int currentLevel = getCarpetUpgradeLevel(upgrade);
        switch (upgrade) {
            case "Storage" -> {
                switch (currentLevel) {
                    case 0 -> {
                        consumeMaterial(Items.f_42009_, 1);
                        consumeMaterial(Items.f_42454_, 4);
                    }
                    case 1 -> {
                        consumeMaterial(Items.f_42108_, 1);
                        consumeMaterial(Items.f_42748_, 1);
                    }
                    case 2 -> {
                        consumeMaterial(Items.f_42265_, 1);
                        consumeMaterial(Items.f_42418_, 1);
                    }
                }
            }
            case "AquaLung" -> {
                switch (currentLevel) {
                    case 0 -> {
                        consumeMaterial(Items.f_42716_, 1);
                        consumeMaterial(Items.f_42715_, 2);
                    }
                    case 1 -> {
                        consumeMaterial(Items.f_42715_, 4);
                        consumeMaterial(Items.f_42695_, 8);
                    }
                    case 2 -> {
                        consumeMaterial(Items.f_42364_, 1);
                    }
                }
            }
            case "FeatherFall" -> {
                switch (currentLevel) {
                    case 0 -> {
                        consumeMaterial(Items.f_42714_, 4);
                        consumeMaterial(Items.f_42402_, 8);
                    }
                    case 1 -> {
                        consumeMaterial(Items.f_42714_, 8);
                        consumeMaterial(Items.f_42518_, 4);
                    }
                    case 2 -> {
                        consumeMaterial(Items.f_42747_, 1);
                    }
                }
            }
        }
        ItemStack carpet = handler.getStackInSlot(0);
        CompoundTag tag = carpet.m_41784_();
        CompoundTag data = tag.m_128441_("CarpetData") ? tag.m_128469_("CarpetData") : new CompoundTag();
        // Reuses the existing Upgrades compound so the other modules' levels survive this write.
        CompoundTag upgrades = data.m_128441_("Upgrades") ? data.m_128469_("Upgrades") : new CompoundTag();
        upgrades.m_128405_(upgrade, currentLevel + 1);
        data.m_128365_("Upgrades", upgrades);
        tag.m_128365_("CarpetData", data);
        carpet.m_41751_(tag);
        blockEntity.m_6596_();
        return true;
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        // These ids match the ones the screen's Upgrade button sends: 0 for tier, 1 Storage, 2
        // AquaLung and 3 FeatherFall. Any other id returns false.
        return switch (id) {
            case 0 -> performTierUpgrade();
            case 1 -> performModuleUpgrade("Storage");
            case 2 -> performModuleUpgrade("AquaLung");
            case 3 -> performModuleUpgrade("FeatherFall");
            default -> false;
        };
    }

    /**
     * Shift-moves the stack in the given slot. From workbench slots 0-3 it goes into player slots
     * 4-39, and the end bound of 40 is exclusive. From a player slot, a carpet goes to slot 0 and
     * anything else to slots 1-3. The method returns a copy of the original stack, or empty when
     * nothing could be moved.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            result = slotStack.m_41777_();
            if (index < 4) {
                if (!this.m_38903_(slotStack, 4, 40, true)) return ItemStack.f_41583_;
            } else {
                if (slotStack.m_150930_(ModItems.FLYING_CARPET.get())) {
                    if (!this.m_38903_(slotStack, 0, 1, false)) return ItemStack.f_41583_;
                } else {
                    if (!this.m_38903_(slotStack, 1, 4, false)) return ItemStack.f_41583_;
                }
            }
            // Once the move is done, an emptied source slot is set to the empty stack; otherwise
            // m_6654_ is called on it.
            if (slotStack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
            else slot.m_6654_();
        }
        return result;
    }

    /**
     * Passes the player's level, the block entity's position and the workbench block to m_38889_
     * to decide whether the menu stays open.
     */
    @Override
    public boolean m_6875_(Player player) { return AbstractContainerMenu.m_38889_(ContainerLevelAccess.m_39289_(player.m_9236_(), blockEntity.m_58899_()), player, ModBlocks.CARPET_WORKBENCH.get()); }

    public CarpetWorkbenchBlockEntity getBlockEntity() { return blockEntity; }
}
