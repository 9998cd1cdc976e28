/*
 * Registers the mod's client-only hooks on the mod event bus. At client setup it binds the
 * workbench menu type to its screen inside enqueueWork, which runs the binding on the main thread
 * after the parallel setup phase. When entity renderers are registered, it attaches the carpet
 * renderer to the flying carpet entity type.
 */
package com.obnoza.magiccarpets.client;

import com.obnoza.magiccarpets.entity.ModEntities;
import com.obnoza.magiccarpets.gui.CarpetWorkbenchScreen;
import com.obnoza.magiccarpets.gui.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "magiccarpets", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The workbench menu opens this screen on the client.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenuTypes.CARPET_WORKBENCH.get(), CarpetWorkbenchScreen::new));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // RenderTest reads this renderer back from the event's renderer map and casts it to
        // CarpetRenderer, so the factory has to keep building that class.
        event.registerEntityRenderer(ModEntities.FLYING_CARPET.get(), CarpetRenderer::new);
    }
}
