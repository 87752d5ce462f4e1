// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: the integrated server: levels, players, game rules, commands, ticking and saving
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Path gameDir;
    private final GameRules gameRules = new GameRules();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private int tickCount;
    private boolean running = true;

    public MinecraftServer(Path gameDir) {
        this.gameDir = gameDir;
        ServerLifecycleHooks.handleServerAboutToStart(this);
        this.commands = new Commands();
        ServerLevel overworld = new ServerLevel(this, Level.f_46428_, DimensionType.OVERWORLD);
        levels.put(Level.f_46428_, overworld);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
    }

    public Path getGameDir() {
        return gameDir;
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    public GameRules m_129900_() {
        return gameRules;
    }

    public void addPlayer(ServerPlayer player) {
        if (!playerList.m_11314_().contains(player)) playerList.m_11314_().add(player);
        if (player.m_9236_() instanceof ServerLevel level) level.m_8834_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Only the levels are ticked: no Forge ServerTickEvent is posted around the tick and nothing
     * autosaves, while Minecraft's server posts both tick phases and saves every 6000 ticks by
     * default.
     */
    public void tickServer(BooleanSupplier hasTime) {
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick(hasTime);
    }

    public void stop() {
        if (!running) return;
        running = false;
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
            level.save();
        }
        ServerLifecycleHooks.handleServerStopped(this);
    }
}
