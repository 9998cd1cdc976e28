// Stand-in for the host (Minecraft): the client, with its local player, open screen, options and game mode.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Opens a screen (initialised at the GUI-scaled window size 427 x 240), or closes it with null. */
    public void setScreen(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
