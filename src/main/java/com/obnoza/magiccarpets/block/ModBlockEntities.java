/*
 * Registers the single block entity type that links CarpetWorkbenchBlockEntity to the workbench
 * block. It uses a deferred register that register attaches to the mod bus.
 */
package com.obnoza.magiccarpets.block;

import com.obnoza.magiccarpets.MagicCarpets;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MagicCarpets.MOD_ID);

    public static final RegistryObject<BlockEntityType<CarpetWorkbenchBlockEntity>> CARPET_WORKBENCH =
        BLOCK_ENTITIES.register("carpet_workbench", () ->
            BlockEntityType.Builder.m_155273_(CarpetWorkbenchBlockEntity::new, ModBlocks.CARPET_WORKBENCH.get())
                .m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
