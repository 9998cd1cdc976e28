// Stand-in for the host (Minecraft): a button that runs its action when an active one is clicked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;
    private int x, y, width, height;
    public boolean f_93623_ = true;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }

    public Component getMessage() { return message; }
    public int getX() { return x; }
    public int getY() { return y; }
    public void m_253211_(int y) { this.y = y; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The mouse button is ignored here, while Minecraft's widget also requires the left button
        // and plays a click sound.
        if (!f_93623_ || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button;

        private Builder(Button button) { this.button = button; }

        public Builder m_252987_(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Button m_253136_() { return button; }
    }
}
