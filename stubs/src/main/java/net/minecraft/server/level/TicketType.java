// Stand-in for Minecraft's net.minecraft.server.level.TicketType: a kind of chunk ticket that keeps chunks loaded
package net.minecraft.server.level;

import java.util.Comparator;
import net.minecraft.world.level.ChunkPos;

public class TicketType<T> {
    private final String name;

    protected TicketType(String name, Comparator<T> comparator) {
        this.name = name;
    }

    public static <T> TicketType<T> m_9462_(String name, Comparator<T> comparator) {
        return new TicketType<>(name, comparator);
    }

    @Override
    public String toString() {
        return name;
    }
}
