/*
 * On key input, while the local player rides a FlyingCarpetEntity, this calls f_91072_.m_105226_
 * with the player, the carpet and the main hand whenever m_90859_ on the f_92092_ mapping returns
 * true.
 */
package com.obnoza.magiccarpets.client;

import com.obnoza.magiccarpets.entity.FlyingCarpetEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "magiccarpets", value = Dist.CLIENT)
public class StorageKeyHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // The handler does nothing when there is no local player or when f_91080_ is set.
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;
        LocalPlayer player = mc.f_91074_;
        if (player.m_20202_() instanceof FlyingCarpetEntity carpet) {
            if (mc.f_91066_.f_92092_.m_90859_()) {
                mc.f_91072_.m_105226_(player, carpet, InteractionHand.MAIN_HAND);
            }
        }
    }
}
