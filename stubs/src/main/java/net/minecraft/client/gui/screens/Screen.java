// Stand-in for the host (Minecraft): a screen holding buttons, to which it passes clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected int width, height;
    private final List<Button> widgets = new ArrayList<>();

    /**
     * The title is dropped here, while Minecraft's screen keeps it.
     */
    protected Screen(Component title) {}

    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = new Font();
        this.width = width;
        this.height = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<Button> children() { return widgets; }

    /**
     * Draws nothing here, while Minecraft renders each added widget.
     */
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {}

    public void m_280273_(GuiGraphics gui) {}

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button widget : widgets) {
            if (widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
