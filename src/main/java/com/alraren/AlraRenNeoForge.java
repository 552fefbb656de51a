/*
 * Client entry point that wires the border overlay into the game's event buses. The constructor
 * loads the saved settings first. It then registers the toggle key on the mod bus, and subscribes
 * rendering, per-tick key handling and logout cleanup on the NeoForge game bus. Each geometry
 * submission is handed to LandBorderRenderer. The tick handler flips and saves
 * AlraRenConfig.enabled on key presses, and logging out queues ParticleStore.clear on the client.
 */
package com.alraren;

import com.alraren.config.AlraRenConfig;
import com.alraren.config.AlraRenConfigScreen;
import com.alraren.intercept.ParticleStore;
import com.alraren.render.LandBorderRenderer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

@Mod("lands_visual")
public class AlraRenNeoForge {

    /**
     * Assigned only when RegisterKeyMappingsEvent fires and null before that, which is why the
     * tick handler checks it.
     */
    public static KeyMapping toggleKey;

    public AlraRenNeoForge(IEventBus modEventBus, ModContainer container) {
        // Loaded before any listener is attached, so the handlers and the config screen start from
        // the persisted values.
        AlraRenConfig.load();

        modEventBus.addListener(this::registerKeyMappings);

        NeoForge.EVENT_BUS.addListener(this::onRenderLevel);
        NeoForge.EVENT_BUS.addListener(this::onClientTick);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLeave);

        // Lets the mod list open AlraRenConfigScreen, passing the current screen so Done can
        // return to it.
        container.registerExtensionPoint(
            IConfigScreenFactory.class,
            (mc, parent) -> new AlraRenConfigScreen(parent)
        );
    }

    private void registerKeyMappings(RegisterKeyMappingsEvent event) {
        toggleKey = new KeyMapping(
            "key.lands-visual.toggle",
            GLFW.GLFW_KEY_V,
            KeyMapping.Category.MISC
        );
        event.register(toggleKey);
    }

    private void onRenderLevel(SubmitCustomGeometryEvent event) {
        LandBorderRenderer.render(event);
    }

    private void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Drains every click queued since the last tick. Each click flips the flag and saves, so
        // two presses within one tick leave it unchanged.
        while (toggleKey != null && toggleKey.consumeClick()) {
            AlraRenConfig.enabled = !AlraRenConfig.enabled;
            AlraRenConfig.save();
            if (mc.player != null) {
                String state = AlraRenConfig.enabled ? "§aBorders ON" : "§cBorders OFF";
                String info  = "§7[" + ParticleStore.boundsInfo() + "]";
                mc.player.sendOverlayMessage(
                    Component.literal("§e[Lands Visual] " + state + " " + info)
                );
            }
        }
    }

    private void onPlayerLeave(ClientPlayerNetworkEvent.LoggingOut event) {
        // Queued through the client's task executor rather than run directly on the thread that
        // fired the event.
        Minecraft.getInstance().execute(ParticleStore::clear);
    }
}
