// Stand-in for the host (Minecraft): the keys the local player holds.
package net.minecraft.client.player;

public class Input {
    public boolean f_108572_;
}
