// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: the local player living in a server level.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        // Starts at 0,0,0 facing 0, not at the level's shared spawn point as Minecraft's player
        // does.
        super(level, new BlockPos(0, 0, 0), 0.0F, name);
        this.f_8924_ = server;
    }


    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }
}
