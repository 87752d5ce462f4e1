// Stand-in for Minecraft's net.minecraft.server.players.PlayerList: the players on the server
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /**
     * View distance is fixed at 10, while Minecraft's comes from the server settings.
     */
    public int m_184213_() {
        return 10;
    }
}
