// Stand-in for the game's button; builder() hands back the button itself.
package net.minecraft.client.gui.components;

import java.awt.Rectangle;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button {
    private final Rectangle bounds = new Rectangle();
    private final OnPress onPress;
    private Component message;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    public Button bounds(int x, int y, int width, int height) {
        bounds.setBounds(x, y, width, height);
        return this;
    }

    public Button build() {
        return this;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message.getString();
    }

    public boolean mouseClicked(MouseButtonEvent click) {
        // Only left clicks inside the bounds press it; the game's button also checks that it is
        // active and visible.
        if (click.button() != 0 || !bounds.contains(click.x(), click.y())) return false;
        onPress.onPress(this);
        return true;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
