/*
 * Item that spawns a FlyingCarpetEntity when used on a block, and lists the carpet's stored tier
 * and upgrades in its tooltip. Both paths read the same "CarpetData" compound from the stack's
 * tag, so the data the tooltip shows is the data handed to readCarpetData on the new carpet.
 */
package com.obnoza.magiccarpets.item;

import com.obnoza.magiccarpets.entity.FlyingCarpetEntity;
import com.obnoza.magiccarpets.entity.ModEntities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CarpetItem extends Item {

    public CarpetItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!level.f_46443_) {
            BlockPos blockpos = context.m_8083_().m_121945_(context.m_43719_());
            FlyingCarpetEntity carpet = new FlyingCarpetEntity(ModEntities.FLYING_CARPET.get(), level);
            carpet.m_6034_(blockpos.m_123341_() + 0.5D, blockpos.m_123342_() + 0.5D, blockpos.m_123343_() + 0.5D);

            // Restore tier and upgrades stored on the item
            CompoundTag itemTag = context.m_43722_().m_41783_();
            // A stack with no tag or no "CarpetData" entry leaves the carpet in the state its
            // constructor set.
            if (itemTag != null && itemTag.m_128441_("CarpetData")) {
                carpet.readCarpetData(itemTag.m_128469_("CarpetData"));
            }

            // The stored data is applied before the entity is added to the level, and m_41774_(1)
            // is called only after that.
            level.m_7967_(carpet);
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("CarpetData")) {
            CompoundTag data = tag.m_128469_("CarpetData");
            int tier = data.m_128451_("Tier");
            // Tier 1 adds no line; only higher tiers get a gold entry.
            if (tier > 1) {
                tooltip.add(Component.m_237113_("Tier " + tier).m_130940_(ChatFormatting.GOLD));
            }
            // Each upgrade count above zero adds one coloured line through toRoman, so a Storage
            // count of 4 shows as "Storage 4".
            CompoundTag upgrades = data.m_128469_("Upgrades");
            if (upgrades.m_128451_("Storage") > 0) {
                tooltip.add(
                        Component.m_237113_("Storage " + toRoman(upgrades.m_128451_("Storage"))).m_130940_(ChatFormatting.GREEN));
            }
            if (upgrades.m_128451_("AquaLung") > 0) {
                tooltip.add(
                        Component.m_237113_("Aqua Lung " + toRoman(upgrades.m_128451_("AquaLung"))).m_130940_(ChatFormatting.AQUA));
            }
            if (upgrades.m_128451_("FeatherFall") > 0) {
                tooltip.add(Component.m_237113_("Feather Fall " + toRoman(upgrades.m_128451_("FeatherFall")))
                        .m_130940_(ChatFormatting.WHITE));
            }
        }
    }

    // Levels above 3 fall back to plain digits
    private static String toRoman(int level) {
        // Zero and negative values would also reach default, but callers here only pass counts
        // above zero.
        return switch (level) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            default -> String.valueOf(level);
        };
    }
}
