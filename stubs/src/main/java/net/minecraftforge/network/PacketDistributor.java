// Stand-in for Forge's net.minecraftforge.network.PacketDistributor: chooses which players of the running server receive a packet.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p.get()));
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>(
            key -> players().stream().filter(p -> p.m_9236_().m_46472_().equals(key.get())).toList());
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> players());

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    private static List<ServerPlayer> players() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server this gives an empty player list, where Forge's ALL and DIMENSION
        // targets reach for the current server without such a check.
        return server == null ? List.of() : List.copyOf(server.m_6846_().m_11314_());
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> targets.apply(input));
    }

    public PacketTarget noArg() {
        return with(() -> null);
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> players) {
            this.players = players;
        }

        /** The receiving players (server to client). */
        public List<ServerPlayer> getPlayers() {
            return players.get();
        }
    }
}
