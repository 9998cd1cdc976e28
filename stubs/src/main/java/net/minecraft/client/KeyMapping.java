// Stand-in for the host (Minecraft): a key binding that counts its presses.
package net.minecraft.client;

public class KeyMapping {
    private int clicks;

    public void press() { clicks++; }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
