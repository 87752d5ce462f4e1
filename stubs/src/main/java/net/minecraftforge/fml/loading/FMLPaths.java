// Stand-in for Forge's net.minecraftforge.fml.loading.FMLPaths: game and config folders (game dir from system property meteors.gameDir, default ./run).
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(null), MODSDIR("mods"), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        Path game = Path.of(System.getProperty("meteors.gameDir", "run")).toAbsolutePath().normalize();
        Path path = relative == null ? game : game.resolve(relative);
        try {
            Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return path;
    }
}
