// Stand-in for the host (Forge): opens a menu on the server, then, as the client would on the packet, its client menu and screen.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        player.m_5893_(provider);
        AbstractContainerMenu serverMenu = player.containerMenu;
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer local = minecraft.f_91074_;
        if (local == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf().writeBlockPos(pos);
        local.containerMenu = serverMenu.getType().create(serverMenu.f_38840_, local.inventory, buf);
        MenuScreens.open(local.containerMenu, minecraft, provider.m_5446_());
    }
}
