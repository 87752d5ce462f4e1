// Stand-in for Minecraft's net.minecraft.server.Main: the start. Loads the mods, makes the world with one local player and the client side, ticks 20 times a second and runs commands typed on standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

public class Main {
    private static final String STOP = "stop";

    /**
     * Unlike Minecraft's dedicated-server entry point, which parses command-line options, reads
     * server.properties and the EULA file and runs the server on its own tick thread, this one
     * builds an in-process world with one player and a client side, and drives the ticks itself.
     */
    public static void main(String[] args) throws Exception {
        Path gameDir = FMLPaths.GAMEDIR.get();
        System.out.println("Game directory: " + gameDir);
        ModLoader.get().loadMods();
        for (ModContainer mod : ModLoader.get().getMods()) System.out.println("Loaded mod " + mod.getModId());
        for (ForgeRegistry<?> reg : RegistryManager.ACTIVE.getRegistries())
            System.out.println("Registry " + reg.getRegistryName() + ": " + reg.getKeys().size() + " entries");

        MinecraftServer server = new MinecraftServer(gameDir);
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, "Player");
        player.m_7678_(0.5, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5, 0.0F, 0.0F);
        Minecraft.m_91087_().attach(player, level);
        server.addPlayer(player);
        System.out.println("Player joined; type commands (leading / optional), 'stop' to quit");

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread serverThread = new Thread(() -> run(server, player, lines), "Server thread");
        serverThread.start();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; serverThread.isAlive() && (line = in.readLine()) != null; ) {
                String command = line.trim();
                if (!command.isEmpty()) lines.add(command);
                if (STOP.equals(command) || "/stop".equals(command)) break;
            }
        }
        lines.add(STOP);
        serverThread.join();
    }

    /** The tick loop: one server tick every 50 ms, command lines run between ticks; "stop" saves and ends. */
    private static void run(MinecraftServer server, ServerPlayer player, BlockingQueue<String> lines) {
        long next = System.nanoTime();
        Map<Path, FileTime> configTimes = configTimes();
        try {
            for (int tick = 1; ; tick++) {
                server.tickServer(() -> true);
                Minecraft.m_91087_().tick();
                if (tick % 20 == 0) configTimes = reloadChangedConfigs(configTimes);
                next += TimeUnit.MILLISECONDS.toNanos(50);
                for (long wait; (wait = next - System.nanoTime()) > 0 || !lines.isEmpty(); ) {
                    String line = lines.poll(Math.max(0, wait), TimeUnit.NANOSECONDS);
                    if (line == null) break;
                    if (STOP.equals(line) || "/stop".equals(line)) {
                        System.out.println("Stopping the server");
                        return;
                    }
                    execute(server, player, line);
                }
                // When more than a second behind, the schedule silently restarts from now;
                // Minecraft's server loop instead waits until it is over two seconds behind, logs
                // that it can't keep up and skips the missed ticks.
                if (System.nanoTime() - next > TimeUnit.SECONDS.toNanos(1)) next = System.nanoTime();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            server.stop();
            Minecraft.m_91087_().attach(null, null);
        }
    }

    /** The modification times of the .toml files in config/. */
    private static Map<Path, FileTime> configTimes() {
        Map<Path, FileTime> times = new HashMap<>();
        try (Stream<Path> files = Files.list(FMLPaths.CONFIGDIR.get())) {
            for (Path file : files.filter(f -> f.toString().endsWith(".toml")).toList())
                times.put(file, Files.getLastModifiedTime(file));
        } catch (IOException e) {
            System.out.println("Cannot read the config folder: " + e);
        }
        return times;
    }

    /** As Forge's config watcher: a config file edited since the last look reloads the configs (ModConfigEvent.Reloading). */
    private static Map<Path, FileTime> reloadChangedConfigs(Map<Path, FileTime> before) {
        Map<Path, FileTime> now = configTimes();
        if (now.equals(before)) return now;
        ModLoader.get().reloadConfigs();
        now.forEach((file, time) -> {
            if (!time.equals(before.get(file))) System.out.println("Reloaded config " + file.getFileName());
        });
        return configTimes();
    }

    private static void execute(MinecraftServer server, ServerPlayer player, String line) {
        CommandSource feedback = new CommandSource() {
            @Override
            public void m_213846_(Component message) {
                player.m_213846_(message);
            }

            @Override
            public boolean m_6999_() {
                return true;
            }

            @Override
            public boolean m_7028_() {
                return true;
            }

            @Override
            public boolean m_6102_() {
                return false;
            }
        };
        CommandSourceStack source = new CommandSourceStack(feedback, player.m_20182_(), Vec2.f_82462_, (ServerLevel) player.m_9236_(), 4,
                "Player", Component.m_237113_("Player"), server, player);
        try {
            System.out.println("Dispatched " + line + ": result " + server.m_129892_().m_230957_(source, line));
        } catch (RuntimeException e) {
            System.out.println("Command failed: " + e);
            e.printStackTrace();
        }
    }
}
