/*
 * Tilts a player who rides a FlyingCarpetEntity by half the carpet's roll while that player
 * renders. The Pre handler adds a transform to the event's pose stack and the Post handler removes
 * it. Both use the same vehicle test so each push has a matching pop.
 */
package com.obnoza.magiccarpets.client;

import com.obnoza.magiccarpets.entity.FlyingCarpetEntity;
import com.mojang.math.Axis;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "magiccarpets", value = Dist.CLIENT)
public class PlayerRenderHandler {

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (player.m_20202_() instanceof FlyingCarpetEntity carpet) {
            // Tilt the rider by half the carpet roll; popped again in the Post handler
            event.getPoseStack().m_85836_();
            // A carpet roll of 30 tilts the rider 15.
            event.getPoseStack().m_252781_(Axis.f_252403_.m_252977_(carpet.getCarpetRoll() *  0.5F));
        }
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        // Only the type test matters here, because it must match the Pre check for the pop to pair
        // with the push.
        if (player.m_20202_() instanceof FlyingCarpetEntity) {
            event.getPoseStack().m_85849_();
        }
    }
}
