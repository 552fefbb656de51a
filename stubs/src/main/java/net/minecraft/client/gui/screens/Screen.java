// Stand-in for the game's screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final List<Button> widgets = new ArrayList<>();
    public final Component title;
    public Minecraft minecraft;
    public Font font;
    public int width, height;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    public List<Button> children() {
        return widgets;
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public boolean mouseClicked(MouseButtonEvent click, boolean consumed) {
        for (Button widget : widgets) {
            if (widget.mouseClicked(click)) return true;
        }
        return false;
    }

    /**
     * This draws no widgets: it only hands their labels to centeredText, unlike the game's screen,
     * which renders them.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.centeredText(font, Component.literal(widgets.toString()), width / 2, 0, -1);
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }
}
