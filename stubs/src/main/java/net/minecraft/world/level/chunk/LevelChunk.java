// Stand-in for Minecraft's net.minecraft.world.level.chunk.LevelChunk: a 16x16 column: flat terrain plus the blocks changed since, and its block entities
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    public static final int GROUND_Y = 63;
    private final Level level;
    private final ChunkPos pos;
    private final Map<Integer, BlockState> changed = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    private int topChangedY = Integer.MIN_VALUE;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public static BlockState terrain(int y, int minY) {
        if (y == minY) return Blocks.f_50752_.m_49966_();
        if (y < GROUND_Y - 3) return Blocks.f_50069_.m_49966_();
        if (y < GROUND_Y) return Blocks.f_50493_.m_49966_();
        if (y == GROUND_Y) return Blocks.f_50440_.m_49966_();
        return Blocks.f_50016_.m_49966_();
    }

    private int index(int x, int y, int z) {
        return ((y - level.m_141937_()) << 8) | ((z & 15) << 4) | (x & 15);
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    /**
     * Minecraft's chunk reads stored sections, but here a position never set through setState
     * takes its state from the fixed flat layering in terrain(). setState drops any override equal
     * to that layering, so a reset reads back from terrain() again.
     */
    public BlockState m_8055_(BlockPos p) {
        int y = p.m_123342_();
        if (y < level.m_141937_() || y >= level.m_151558_()) return Blocks.f_50016_.m_49966_();
        BlockState state = changed.get(index(p.m_123341_(), y, p.m_123343_()));
        return state != null ? state : terrain(y, level.m_141937_());
    }

    public BlockState setState(BlockPos p, BlockState state) {
        BlockState old = m_8055_(p);
        int y = p.m_123342_();
        if (state == terrain(y, level.m_141937_())) changed.remove(index(p.m_123341_(), y, p.m_123343_()));
        else changed.put(index(p.m_123341_(), y, p.m_123343_()), state);
        topChangedY = Math.max(topChangedY, y);
        return old;
    }

    public int topY() {
        return Math.max(topChangedY, GROUND_Y);
    }

    public Map<BlockPos, BlockEntity> m_62954_() {
        return blockEntities;
    }

    public BlockEntity m_7702_(BlockPos p) {
        return blockEntities.get(p);
    }

    @SuppressWarnings("unchecked")
    public void addBlockEntity(BlockEntity be, BlockEntityTicker<?> ticker) {
        BlockPos key = be.m_58899_();
        BlockEntity old = blockEntities.put(key, be);
        if (old != null && old != be) old.m_7651_();
        if (ticker != null) tickers.put(key, (BlockEntityTicker<BlockEntity>) ticker);
        else tickers.remove(key);
    }

    public BlockEntity removeBlockEntity(BlockPos p) {
        tickers.remove(p);
        BlockEntity be = blockEntities.remove(p);
        if (be != null) be.m_7651_();
        return be;
    }

    public void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> e : Map.copyOf(tickers).entrySet()) {
            BlockEntity be = blockEntities.get(e.getKey());
            if (be != null && !be.m_58901_()) e.getValue().m_155252_(level, e.getKey(), be.m_58900_(), be);
        }
    }
}
