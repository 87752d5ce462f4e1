// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: the server's level: ticks time, chunk loading, block entities and entities, and holds saved data
package net.minecraft.server.level;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final List<ServerPlayer> players = new ArrayList<>();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type) {
        super(dimension, type, false);
        this.server = server;
        // Non-overworld data goes to saves/namespace_path; Minecraft stores other dimensions under
        // dimensions/namespace/path in the world folder, with the Nether and End as DIM-1 and
        // DIM1.
        String folder = dimension == Level.f_46428_ ? "" : dimension.m_135782_().toString().replace(':', '_');
        this.dataStorage = new DimensionDataStorage(new File(server.getGameDir().resolve("saves").toFile(), folder));
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public boolean m_46805_(BlockPos pos) {
        return chunkSource.m_5563_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        if (entity instanceof ServerPlayer player && !players.contains(player)) {
            players.add(player);
            chunkSource.update();
        }
        return true;
    }

    public void m_8834_(ServerPlayer player) {
        m_7967_(player);
    }

    public void tick(BooleanSupplier hasTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this, hasTime));
        chunkSource.update();
        gameTime++;
        if (m_46469_().m_46207_(GameRules.RULE_DAYLIGHT)) dayTime++;
        for (LevelChunk chunk : new ArrayList<>(chunks.values())) {
            ChunkPos pos = chunk.m_7697_();
            if (chunkSource.m_5563_(pos.f_45578_, pos.f_45579_)) chunk.tickBlockEntities();
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_() && (entity instanceof ServerPlayer
                    || chunkSource.m_5563_(Mth.m_14107_(entity.m_20185_()) >> 4, Mth.m_14107_(entity.m_20189_()) >> 4))) {
                entity.f_19797_++;
                entity.m_8119_();
            }
            if (entity.m_213877_()) {
                entities.remove(entity);
                if (entity instanceof ServerPlayer player) players.remove(player);
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this, hasTime));
    }

    /**
     * Only saved data is written; Minecraft's level save also writes chunks and entities.
     */
    public void save() {
        dataStorage.m_78151_();
    }

    @Override
    public String toString() {
        return "ServerLevel[" + m_46472_().m_135782_() + "]";
    }
}
