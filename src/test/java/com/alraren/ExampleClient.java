/*
 * Drives the mod as the game would, through static state that every caller shares: one client, mod
 * bus, mod container and packet listener. start has to run first: it points the loader's folders
 * at the game directory, loads the mixin configuration so that packets fed to LISTENER pass
 * through the mod's injections, and builds the mod on MOD_BUS and CONTAINER. send, frame and press
 * then stand in for a particle packet, a frame with the camera at (0, 60, 0), and V presses
 * followed by one client tick. main plays one session from arguments such as dust:0,64,0 and
 * prints what each step gave.
 */
package com.alraren;

import com.alraren.intercept.ParticleStore;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.particles.*;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Does the game's part in steps the tests share: start in run/, particles as kind:x,y,z, a
 * frame, V, the config screen, logout.
 */
public final class ExampleClient {

    static final Minecraft MC = Minecraft.getInstance();
    static final IEventBus MOD_BUS = BusBuilder.builder().build();
    static final ModContainer CONTAINER = new ModContainer();
    /**
     * Every send uses this one listener, so packets that get through pile up in spawned across
     * calls.
     */
    static final ClientPacketListener LISTENER = new ClientPacketListener();

    static void start(Path gameDir) {
        FMLPaths.loadAbsolutePaths(gameDir);
        // Without this, no handler is filed and every packet falls straight through to spawned.
        Mixins.addConfiguration("lands_visual.mixins.json");
        new AlraRenNeoForge(MOD_BUS, CONTAINER);
    }

    static void send(String kind, double x, double y, double z) {
        ParticleOptions particle = switch (kind) {
            case "dust" -> new DustParticleOptions(0xFF0000, 1.0f);
            case "transition" -> new DustColorTransitionOptions(0xFF0000, 0x0000FF, 1.0f);
            // Any other kind, such as flame, becomes options that are neither kind of dust.
            default -> new ParticleOptions() {};
        };
        LISTENER.handleParticleEvent(new ClientboundLevelParticlesPacket(particle, x, y, z));
    }

    static List<SubmitNodeCollector.Submitted> frame() {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        LevelRenderState state = new LevelRenderState();
        // A point at y 64 is therefore drawn at y 4, relative to the camera.
        state.cameraRenderState.pos = new Vec3(0, 60, 0);
        NeoForge.EVENT_BUS.post(new SubmitCustomGeometryEvent(state, collector, new PoseStack()));
        return collector.submitted;
    }

    static void press(int times) {
        // Clicks only count on a mapping already registered for V.
        for (int i = 0; i < times; i++) KeyMapping.click(GLFW.GLFW_KEY_V);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    static void openConfigScreen(Screen parent) {
        MC.setScreenAndShow(
            CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(CONTAINER, parent));
    }

    public static void main(String[] args) {
        start(Path.of("run"));
        MOD_BUS.post(new RegisterKeyMappingsEvent());
        MC.player = new LocalPlayer();
        for (String arg : args) {
            // dust:0.5,64,-2 splits into dust, 0.5, 64 and -2; too few parts or a bad number
            // throws.
            String[] part = arg.split("[:,]");
            send(part[0], Double.parseDouble(part[1]), Double.parseDouble(part[2]), Double.parseDouble(part[3]));
        }
        System.out.println("Particles spawned by the game: " + LISTENER.spawned.size());
        for (var submitted : frame()) {
            var v = submitted.buffer().vertices;
            // Vertices come in pairs, two per line.
            for (int i = 0; i < v.size(); i += 2) {
                System.out.printf("line %s -> %s colour %08X width %.1f%n",
                    v.get(i), v.get(i + 1), v.get(i).color, v.get(i).lineWidth);
            }
        }
        press(1);
        openConfigScreen(null);
        MC.screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        MC.runAllTasks();
        System.out.println("After logout: " + ParticleStore.boundsInfo());
    }
}
