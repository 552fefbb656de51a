// Stand-in for the game client.
package net.minecraft.client;

import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runAllTasks() {
        while (!tasks.isEmpty()) tasks.poll().run();
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        // Screens get a fixed 427 by 240 here, not the window's scaled size.
        if (screen != null) screen.init(this, 427, 240);
    }
}
