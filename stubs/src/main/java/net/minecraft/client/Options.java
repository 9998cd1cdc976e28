// Stand-in for the host (Minecraft): the client's key bindings.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92092_ = new KeyMapping();
}
