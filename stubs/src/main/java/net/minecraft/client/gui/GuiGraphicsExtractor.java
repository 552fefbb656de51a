// Stand-in for the game's GUI drawing: prints the text it is given.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    /**
     * Draws nothing here.
     */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
    }

    public void centeredText(Font font, Component text, int x, int y, int argb) {
        System.out.println("[gui] " + text.getString());
    }
}
