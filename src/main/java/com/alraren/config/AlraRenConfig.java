/*
 * Holds the mod's settings as mutable static fields that the rest of the code reads directly, and
 * persists them as pretty-printed JSON in the loader's config directory. save copies the fields
 * into a Data snapshot and writes it, and load reads a snapshot back over the fields. All I/O and
 * parse failures are swallowed, so a missing, unreadable or malformed file leaves the current
 * values in place.
 */
package com.alraren.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public final class AlraRenConfig {

    public static boolean enabled     = true;
    public static boolean pulseEffect = true;
    public static int     pillarHeight = 4;
    /**
     * ARGB. The default equals the first preset, so the Yellow swatch starts framed as selected.
     */
    public static int     borderColor  = 0xFFFFDD00;
    public static float   lineWidth    = 4.0f;

    /**
     * Parallel to PRESET_NAMES by index. The screen draws one swatch per entry and labels it with
     * the same index, so both arrays must keep equal length.
     */
    public static final int[] PRESET_COLORS = {
        0xFFFFDD00, 0xFF00FFFF, 0xFF55FF55, 0xFFFF5555,
        0xFFFFFFFF, 0xFFFF55FF, 0xFF5588FF, 0xFFFFAA00
    };
    public static final String[] PRESET_NAMES = {
        "Yellow", "Cyan", "Green", "Red", "White", "Pink", "Blue", "Orange"
    };

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path configPath() {
        return FMLPaths.CONFIGDIR.get().resolve("lands-visual.json");
    }

    public static void save() {
        Data data = new Data();
        data.enabled      = enabled;
        data.pulseEffect  = pulseEffect;
        data.pillarHeight = pillarHeight;
        data.borderColor  = borderColor;
        data.lineWidth    = lineWidth;
        // Rewrites the whole file on each call. An IOException leaves the in-memory value changed
        // but unsaved.
        try (Writer w = Files.newBufferedWriter(configPath())) {
            GSON.toJson(data, w);
        } catch (IOException ignored) {
        }
    }

    public static void load() {
        Path path = configPath();
        // With no file yet, the field defaults stay.
        if (!Files.exists(path)) return;
        try (Reader r = Files.newBufferedReader(path)) {
            Data data = GSON.fromJson(r, Data.class);
            // Gson yields null for an empty file, and the field reads below would otherwise throw.
            if (data == null) return;
            enabled      = data.enabled;
            pulseEffect  = data.pulseEffect;
            // Zero or negative heights and widths fall back to 4. For example, pillarHeight 0 in
            // the file loads as 4, while the colour and flags are taken as written.
            pillarHeight = data.pillarHeight > 0 ? data.pillarHeight : 4;
            borderColor  = data.borderColor;
            lineWidth    = data.lineWidth > 0.0f ? data.lineWidth : 4.0f;
        } catch (IOException | JsonParseException ignored) {
        }
    }

    private static final class Data {
        boolean enabled      = true;
        boolean pulseEffect  = true;
        int     pillarHeight = 4;
        int     borderColor  = 0xFFFFDD00;
        float   lineWidth    = 4.0f;
    }

    private AlraRenConfig() {}
}
