// Stand-in for the host (Minecraft): draws nothing, but keeps each text (at its on-screen place) and texture drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public class GuiGraphics {
    public record Text(String text, int colour, float x, float y) {}

    private final PoseStack pose = new PoseStack();
    public final List<Text> texts = new ArrayList<>();
    public final List<ResourceLocation> textures = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        Vector3f at = pose.last().transformPosition(new Vector3f(x, y, 0));
        texts.add(new Text(text, colour, at.x, at.y));
        // The width here is a fixed 6 pixels per character, while Minecraft measures the text with
        // the font.
        return x + text.length() * 6;
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        if (texture.asset() == null) throw new IllegalStateException("Missing texture " + texture);
        textures.add(texture);
    }
}
