// Stand-in for the loader's game folders.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private static Path gameDir = Path.of("");

    public static void loadAbsolutePaths(Path gameDir) {
        FMLPaths.gameDir = gameDir;
    }

    public Path get() {
        Path dir = gameDir.resolve("config");
        // Creates the folder on every call, not once when paths load.
        dir.toFile().mkdirs();
        return dir;
    }
}
