// Stand-in for Minecraft's net.minecraft.server.level.ServerChunkCache: which chunks are loaded: those around players and those held by region tickets
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private record Ticket(TicketType<?> type, ChunkPos pos, int radius, Object value) {
    }

    private final ServerLevel level;
    private final List<Ticket> tickets = new ArrayList<>();
    private Set<Long> loaded = new HashSet<>();

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public boolean m_5563_(int x, int z) {
        return loaded.contains(ChunkPos.m_45589_(x, z));
    }

    public LevelChunk m_7131_(int x, int z) {
        return m_5563_(x, z) ? level.m_6325_(x, z) : null;
    }

    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int radius, T value) {
        tickets.add(new Ticket(type, pos, radius, value));
        update();
    }

    public <T> void m_8438_(TicketType<T> type, ChunkPos pos, int radius, T value) {
        tickets.remove(new Ticket(type, pos, radius, value));
    }

    public void update() {
        Set<Long> wanted = new HashSet<>();
        int distance = level.m_7654_() == null ? 10 : level.m_7654_().m_6846_().m_184213_();
        for (ServerPlayer player : level.m_6907_()) {
            addSquare(wanted, Mth.m_14107_(player.m_20185_()) >> 4, Mth.m_14107_(player.m_20189_()) >> 4, distance);
        }
        for (Ticket ticket : tickets) {
            addSquare(wanted, ticket.pos().f_45578_, ticket.pos().f_45579_, ticket.radius() + 1);
        }
        loaded = wanted;
    }

    private static void addSquare(Set<Long> set, int cx, int cz, int radius) {
        for (int x = cx - radius; x <= cx + radius; x++)
            for (int z = cz - radius; z <= cz + radius; z++) set.add(ChunkPos.m_45589_(x, z));
    }
}
