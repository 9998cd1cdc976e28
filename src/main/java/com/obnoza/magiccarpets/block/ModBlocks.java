/*
 * Registers the carpet workbench block and its block item through two deferred registers, both
 * attached by register. The item uses the block's name in the item registry, and MagicCarpets
 * lists it in the creative tab.
 */
package com.obnoza.magiccarpets.block;

import com.obnoza.magiccarpets.MagicCarpets;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(ForgeRegistries.BLOCKS, MagicCarpets.MOD_ID);

    public static final DeferredRegister<Item> BLOCK_ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, MagicCarpets.MOD_ID);

    public static final RegistryObject<Block> CARPET_WORKBENCH =
        BLOCKS.register("carpet_workbench", () ->
            new CarpetWorkbenchBlock(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.5f)
                .m_60999_()
                .m_60955_()));

    public static final RegistryObject<Item> CARPET_WORKBENCH_ITEM =
        BLOCK_ITEMS.register("carpet_workbench", () ->
            new BlockItem(CARPET_WORKBENCH.get(), new Item.Properties()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        BLOCK_ITEMS.register(eventBus);
    }
}
