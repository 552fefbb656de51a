/*
 * Settings screen with hand-drawn colour swatches, a pulse toggle, three line-width presets and a
 * Done button. init computes the swatch rectangles into swatchBounds and places the buttons below
 * them. The render method draws the swatches from those rectangles and mouseClicked hit-tests the
 * same ones, so the swatches exist only as coordinates, not widgets. Every change writes straight
 * to AlraRenConfig and saves at once, so closing the screen needs no commit step.
 */
package com.alraren.config;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class AlraRenConfigScreen extends Screen {

    private final Screen parent;

    private static final int SWATCH_SIZE = 36;
    private static final int SWATCH_GAP  = 6;
    private static final int PER_ROW     = 8;
    /**
     * One left, top, right, bottom rectangle per preset colour, rewritten by init each time the
     * screen is laid out.
     */
    private final int[][] swatchBounds = new int[AlraRenConfig.PRESET_COLORS.length][4];

    private Button pulseButton;
    private Button widthSmall, widthMedium, widthLarge;
    /**
     * Stays 0 until init runs, and the render method uses that to skip the Line Width heading.
     */
    private int    widthButtonY = 0;

    public AlraRenConfigScreen(Screen parent) {
        super(Component.literal("Lands Visual — Config"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // With 8 swatches of 36 and gaps of 6, this is 42 * 8 - 6 = 330 pixels, centred by startX.
        int totalWidth = (SWATCH_SIZE + SWATCH_GAP) * PER_ROW - SWATCH_GAP;
        int startX = (this.width - totalWidth) / 2;
        int startY = 54;
        int rows = (int) Math.ceil((double) AlraRenConfig.PRESET_COLORS.length / PER_ROW);

        for (int i = 0; i < AlraRenConfig.PRESET_COLORS.length; i++) {
            int col = i % PER_ROW;
            int row = i / PER_ROW;
            int x = startX + col * (SWATCH_SIZE + SWATCH_GAP);
            // Rows are 20 pixels taller than a swatch to leave room for the colour name drawn
            // beneath it.
            int y = startY + row * (SWATCH_SIZE + 20);
            swatchBounds[i] = new int[]{x, y, x + SWATCH_SIZE, y + SWATCH_SIZE};
        }

        // The 8 presets fill one row, giving 54 + 56 + 6 = 116 for the pulse button.
        int afterSwatches = startY + rows * (SWATCH_SIZE + 20) + 6;

        this.pulseButton = Button.builder(pulseText(), btn -> {
            AlraRenConfig.pulseEffect = !AlraRenConfig.pulseEffect;
            btn.setMessage(pulseText());
            AlraRenConfig.save();
        }).bounds(this.width / 2 - 100, afterSwatches, 200, 20).build();
        addRenderableWidget(this.pulseButton);

        // The 40-pixel drop leaves room for the Line Width heading, which is drawn 13 pixels above
        // widthY.
        int widthY = afterSwatches + 40;
        widthButtonY = widthY;

        // Three 64-wide buttons start at -100, -33 and +34 from the centre, leaving 3 pixels
        // between them.
        widthSmall = widthButton("Thin",   2.0f, this.width / 2 - 100, widthY);
        widthMedium= widthButton("Medium", 4.0f, this.width / 2 - 33,  widthY);
        widthLarge = widthButton("Thick",  7.0f, this.width / 2 + 34,  widthY);
        addRenderableWidget(widthSmall);
        addRenderableWidget(widthMedium);
        addRenderableWidget(widthLarge);

        // Clamped for short windows. With widthY 156 the button sits at 184, unless the screen is
        // under 212 pixels tall.
        int doneY = Math.min(widthY + 28, this.height - 28);
        addRenderableWidget(
            Button.builder(Component.literal("Done"), btn -> onClose())
                .bounds(this.width / 2 - 75, doneY, 150, 20).build()
        );
    }

    private Button widthButton(String label, float w, int x, int y) {
        return Button.builder(widthText(label, w), btn -> {
            AlraRenConfig.lineWidth = w;
            // All three labels are refreshed so the marker moves off the previously chosen width.
            updateWidthButtons();
            AlraRenConfig.save();
        }).bounds(x, y, 64, 20).build();
    }

    private void updateWidthButtons() {
        if (widthSmall  != null) widthSmall.setMessage(widthText("Thin",   2.0f));
        if (widthMedium != null) widthMedium.setMessage(widthText("Medium", 4.0f));
        if (widthLarge  != null) widthLarge.setMessage(widthText("Thick",  7.0f));
    }

    private Component widthText(String label, float w) {
        // Compares floats with a tolerance. A loaded width that matches no preset, such as 3.0,
        // marks none of the buttons.
        boolean active = Math.abs(AlraRenConfig.lineWidth - w) < 0.1f;
        return Component.literal((active ? "§a» " : "") + label);
    }

    private Component pulseText() {
        return Component.literal("Pulse: " + (AlraRenConfig.pulseEffect ? "§aON" : "§cOFF"));
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean consumed) {
        // Only the left button selects a swatch, and the bounds are inclusive. A hit returns true,
        // so the click never reaches super.
        if (click.button() == 0) {
            double mouseX = click.x();
            double mouseY = click.y();
            for (int i = 0; i < AlraRenConfig.PRESET_COLORS.length; i++) {
                int[] b = swatchBounds[i];
                if (mouseX >= b[0] && mouseX <= b[2] && mouseY >= b[1] && mouseY <= b[3]) {
                    AlraRenConfig.borderColor = AlraRenConfig.PRESET_COLORS[i];
                    AlraRenConfig.save();
                    return true;
                }
            }
        }
        return super.mouseClicked(click, consumed);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.centeredText(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);
        graphics.centeredText(this.font, Component.literal("Border Colour"), this.width / 2, 40, 0xFFAAAAAA);

        if (widthButtonY > 0) {
            graphics.centeredText(this.font, Component.literal("Line Width"),
                this.width / 2, widthButtonY - 13, 0xFFAAAAAA);
        }

        for (int i = 0; i < AlraRenConfig.PRESET_COLORS.length; i++) {
            int[] b   = swatchBounds[i];
            int col   = AlraRenConfig.PRESET_COLORS[i];
            boolean sel = AlraRenConfig.borderColor == col;
            // Draws a two-pixel frame, white when the swatch equals the saved colour exactly. A
            // saved colour outside the presets frames none.
            graphics.fill(b[0]-2, b[1]-2, b[2]+2, b[3]+2, sel ? 0xFFFFFFFF : 0xFF333333);
            graphics.fill(b[0], b[1], b[2], b[3], col);
            // The name is drawn in the swatch's colour, with alpha forced opaque.
            graphics.centeredText(this.font, Component.literal(AlraRenConfig.PRESET_NAMES[i]),
                (b[0]+b[2])/2, b[3]+2, col | 0xFF000000);
        }
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened this one.
        this.minecraft.setScreenAndShow(this.parent);
    }
}
