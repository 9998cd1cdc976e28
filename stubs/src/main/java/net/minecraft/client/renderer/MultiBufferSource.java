// Stand-in for the host (Minecraft): vertex buffers; nothing is drawn to pixels here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
