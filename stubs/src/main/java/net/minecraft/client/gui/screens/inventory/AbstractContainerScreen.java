// Stand-in for the host (Minecraft): a screen over a menu, its image centred at init.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;
    protected final T f_97732_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        f_97732_ = menu;
    }

    public T getMenu() { return f_97732_; }

    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    /**
     * Slots, their items and the carried stack are not drawn here, while Minecraft draws them
     * between the widgets and the labels.
     */
    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        m_7286_(gui, partialTick, mouseX, mouseY);
        super.m_88315_(gui, mouseX, mouseY, partialTick);
        m_280003_(gui, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics gui, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics gui, int mouseX, int mouseY) {}

    protected void m_280072_(GuiGraphics gui, int mouseX, int mouseY) {}
}
