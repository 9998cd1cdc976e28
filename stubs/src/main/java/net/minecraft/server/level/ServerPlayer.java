// Stand-in for the host (Minecraft): the server's side of a player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level) { super(level); }

    /** As the server does each tick, closes the open menu once it is no longer valid for this player. */
    @Override
    public void m_8119_() {
        if (containerMenu != null && !containerMenu.m_6875_(this)) containerMenu = null;
    }
}
