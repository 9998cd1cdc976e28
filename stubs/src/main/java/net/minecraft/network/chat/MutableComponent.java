// Stand-in for the host (Minecraft): a text with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting colour;

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130940_(ChatFormatting colour) {
        this.colour = colour;
        return this;
    }

    public ChatFormatting getColour() { return colour; }

    @Override public String getString() { return text; }
}
