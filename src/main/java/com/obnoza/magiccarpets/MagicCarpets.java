/*
 * Bootstraps the mod. Static fields create a deferred register for creative tabs and one tab entry
 * in it. The constructor attaches every deferred register, the common config spec and this
 * instance to the event buses. The tab's contents reach items and the workbench block item through
 * RegistryObject.get(), so their registers must be attached as well for the tab to fill.
 */
package com.obnoza.magiccarpets;

import com.obnoza.magiccarpets.block.ModBlockEntities;
import com.obnoza.magiccarpets.block.ModBlocks;
import com.obnoza.magiccarpets.entity.ModEntities;
import com.obnoza.magiccarpets.gui.ModMenuTypes;
import com.obnoza.magiccarpets.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(MagicCarpets.MOD_ID)
public class MagicCarpets {

    public static final String MOD_ID = "magiccarpets";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Holds only CARPET_TAB, and has no effect until register(modBus) is called in the
     * constructor.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
        DeferredRegister.create(Registries.f_279569_, MOD_ID);

    public static final RegistryObject<CreativeModeTab> CARPET_TAB =
        CREATIVE_TABS.register("carpet_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.magiccarpets"))
            .m_257737_(() -> new ItemStack(ModItems.FLYING_CARPET.get()))
            .m_257501_((params, output) -> {
                output.m_246326_(ModItems.FLYING_CARPET.get());
                output.m_246326_(ModItems.MAGIC_NEEDLE.get());
                output.m_246326_(ModItems.MAGICAL_THREAD.get());
                output.m_246326_(ModItems.CARPET_BODY.get());
                output.m_246326_(ModItems.CARPET_TASSEL.get());
                output.m_246326_(ModBlocks.CARPET_WORKBENCH_ITEM.get());
            })
            .m_257652_());

    public MagicCarpets() {
        LOGGER.info("Magic Carpets initializing...");

        // This is the mod-specific bus, separate from MinecraftForge.EVENT_BUS below. The
        // DeferredRegisters take effect only once attached to it.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEntities.register(modBus);
        ModItems.register(modBus);
        CREATIVE_TABS.register(modBus);
        ModBlocks.register(modBus);
        ModBlockEntities.register(modBus);
        ModMenuTypes.register(modBus);

        // Binds ModConfig.SPEC as the COMMON config type. The Forge ModConfig is fully qualified
        // because this package has its own ModConfig class.
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);

        MinecraftForge.EVENT_BUS.register(this);
    }
}
