// Stand-in for the host (Minecraft): the client's actions, passed straight to the shared level's objects instead of sent as packets.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    public InteractionResult m_105226_(Player player, Entity target, InteractionHand hand) { return target.m_6096_(player, hand); }

    public void m_105208_(int containerId, int buttonId) {
        AbstractContainerMenu menu = minecraft.f_91074_.containerMenu;
        // The server ignores a click on a menu that is no longer valid for the player.
        if (menu != null && menu.f_38840_ == containerId && menu.m_6875_(minecraft.f_91074_)) menu.m_6366_(minecraft.f_91074_, buttonId);
    }
}
