/*
 * Tests the mod end to end through ExampleClient's helpers in one JVM, so static state carries
 * from test to test. startWithSavedConfig runs once: it writes a config file, starts the mod from
 * it, presses V before key mappings exist, and records the settings before registering the
 * mappings. reset then rewrites the config file as {}, reloads it, empties the point store and
 * gives MC a fresh player. The tests cover packet interception, frame geometry and colour, the
 * toggle key, the config screen, logout and the loading of bad config files.
 */
package com.alraren;

import static com.alraren.ExampleClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alraren.config.AlraRenConfig;
import com.alraren.intercept.ParticleStore;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;
import java.util.stream.*;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class LandsVisualTest {

    @TempDir
    static Path gameDir;
    /**
     * Captured in BeforeAll, before any reset reloads the config.
     */
    static List<Object> stateAtStart;

    @BeforeAll
    static void startWithSavedConfig() throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(configFile(), "{\"pulseEffect\": false, \"pillarHeight\": -1, \"lineWidth\": 0}");
        start(gameDir);
        press(1); // before RegisterKeyMappingsEvent
        // These are read before registration, so enabled still being true shows that the early
        // press flipped nothing.
        stateAtStart = List.of(AlraRenConfig.pulseEffect, AlraRenConfig.pillarHeight, AlraRenConfig.lineWidth,
            AlraRenConfig.enabled);
        MOD_BUS.post(new RegisterKeyMappingsEvent());
    }

    @BeforeEach
    void reset() throws IOException {
        Files.writeString(configFile(), "{}");
        AlraRenConfig.load();
        ParticleStore.clear();
        // A fresh player leaves no overlay message over from an earlier test.
        MC.player = new LocalPlayer();
    }

    @Test
    void startLoadsSavedConfigFixesBadSizesAndIgnoresKeyBeforeRegistration() {
        // Saved pulse applies, bad height and width become 4, absent enabled stays on.
        assertEquals(List.of(false, 4, 4.0f, true), stateAtStart);
    }

    @Test
    void dustBecomesOnePointPerPositionOtherParticlesSpawn() {
        send("dust", 0, 64, 0);
        send("transition", 1, 64, 0);
        send("flame", 3, 65, 3);
        assertEquals(2, ParticleStore.getParticles().size());
        assertEquals(3, LISTENER.spawned.get(0).getX());
        // With borders off, dust is still stored and both packets also reach spawned; the repeat
        // adds nothing to the set. That gives 2 + 1 points and 1 + 2 spawned packets.
        AlraRenConfig.enabled = false;
        send("dust", 5, 64, 5);
        send("dust", 5, 64, 5);
        assertEquals(3, ParticleStore.getParticles().size());
        assertEquals(3, LISTENER.spawned.size());
    }

    @Test
    void frameDrawsPillarsAndLinksOnlyNeighbours() {
        AlraRenConfig.pulseEffect = false;
        ParticleStore.addParticle(0, 64, 0);
        ParticleStore.addParticle(1, 64, 0);
        ParticleStore.addParticle(5, 64, 5);
        var submitted = frame();
        assertSame(RenderTypes.lines(), submitted.get(0).renderType());
        var v = submitted.get(0).buffer().vertices;
        // The ends of each line are sorted, then the lines, so drawing order does not matter. With
        // the camera at y 60 and a pillar height of 4, y 64 gives feet at 4 and tops at 8. Only
        // the pair 1 apart is joined.
        assertEquals(List.of("0,4,0 0,8,0", "0,4,0 1,4,0", "0,8,0 1,8,0", "1,4,0 1,8,0", "5,4,5 5,8,5"),
            IntStream.range(0, v.size() / 2).mapToObj(i -> Stream.of(v.get(2 * i), v.get(2 * i + 1))
                .map(e -> (int) e.x + "," + (int) e.y + "," + (int) e.z).sorted().collect(Collectors.joining(" ")))
                .sorted().toList());
        assertTrue(v.stream().allMatch(e -> e.color == 0xFFFFDD00 && e.lineWidth == 4.0f));
        AlraRenConfig.pulseEffect = true;
        int pulsed = frame().get(0).buffer().vertices.get(0).color;
        // Pulse scales only the alpha byte and never below 0.65 - 0.35 = 0.3 of it: 255 times 0.3
        // floors to 76.
        assertTrue((pulsed & 0xFFFFFF) == 0xFFDD00 && pulsed >>> 24 > 0);
        AlraRenConfig.enabled = false;
        assertTrue(frame().isEmpty());
    }

    @Test
    void toggleKeyFlipsOncePerPressSavesAndShowsState() throws IOException {
        // boundsInfo floors 0.5 to 0 and -2.5 to -3.
        ParticleStore.addParticle(0.5, 64, -2.5);
        // Both clicks are handled by the one tick: the message says ON, and one further press
        // turns borders off.
        press(2);
        assertEquals("§e[Lands Visual] §aBorders ON §7[1 pts, X 0..0, Z -3..-3]", MC.player.overlayMessage.getString());
        press(1);
        assertFalse(AlraRenConfig.enabled);
        assertTrue(Files.readString(configFile()).contains("\"enabled\": false"));
        assertTrue(MC.player.overlayMessage.getString().contains("Borders OFF"));
    }

    @Test
    void configScreenSetsAndSavesSettings() throws IOException {
        Screen parent = new Screen(Component.literal("Mods")) {};
        openConfigScreen(parent);
        click(100, 60, 1); // right button on the Cyan swatch
        // Right clicks press no button, so the colour is unchanged.
        assertEquals(0xFFFFDD00, AlraRenConfig.borderColor);
        click(126, 90, 0); // Cyan's bottom right edge
        assertTrue(Files.readString(configFile()).contains("\"borderColor\": " + 0xFF00FFFF));
        click(213, 120, 0); // Pulse
        click(250, 160, 0); // Thick
        assertEquals(List.of(0xFF00FFFF, false, 7.0f),
            List.of(AlraRenConfig.borderColor, AlraRenConfig.pulseEffect, AlraRenConfig.lineWidth));
        assertEquals("[Pulse: §cOFF, Thin, Medium, §a» Thick, Done]", MC.screen.children().toString());
        click(200, 190, 0); // Done
        // Done goes back to the parent that was handed to the factory.
        assertSame(parent, MC.screen);
    }

    @Test
    void logoutClearsPointsOnMainThread() {
        ParticleStore.addParticle(0, 64, 0);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        // The store is read only after runAllTasks has run what was queued during logout.
        MC.runAllTasks();
        assertEquals("no borders", ParticleStore.boundsInfo());
    }

    @Test
    void loadKeepsValuesForMissingEmptyOrMalformedFile() throws IOException {
        AlraRenConfig.pillarHeight = 6;
        Files.deleteIfExists(configFile());
        AlraRenConfig.load();
        Files.writeString(configFile(), "");
        AlraRenConfig.load();
        Files.writeString(configFile(), "{");
        AlraRenConfig.load();
        // The 6 set before the loads must survive a missing file, an empty one and an unclosed
        // brace.
        assertEquals(6, AlraRenConfig.pillarHeight);
    }

    private void click(double x, double y, int button) {
        MC.screen.mouseClicked(new MouseButtonEvent(x, y, button), false);
    }

    private static Path configFile() {
        return gameDir.resolve("config/lands-visual.json");
    }
}
