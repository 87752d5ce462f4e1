// Stand-in for Minecraft's net.minecraft.world.level.Level: a world of lazily made flat chunks with blocks, block entities, entities, time and explosions
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike Minecraft, this level creates each chunk on first access, keeps it and never unloads it,
 * and every position reports plains.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final RegistryAccess registryAccess = new RegistryAccess.ImmutableRegistryAccess(List.of(Biomes.REGISTRY));
    private final Holder<Biome> biome = Holder.m_205709_(Biomes.PLAINS);
    private final GameRules ownRules = new GameRules();
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, DimensionType dimensionType, boolean clientSide) {
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public DimensionType m_6042_() {
        return dimensionType;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    /**
     * A level without a server keeps its own rules, so separate levels do not share them;
     * Minecraft reads rules from the level data.
     */
    public GameRules m_46469_() {
        MinecraftServer server = m_7654_();
        return server != null ? server.m_129900_() : ownRules;
    }

    public abstract List<? extends Player> m_6907_();

    @Override
    public int m_141937_() {
        return dimensionType.m_156647_();
    }

    @Override
    public int m_151558_() {
        return dimensionType.m_156647_() + dimensionType.m_156648_();
    }

    @Override
    public int m_5736_() {
        return 63;
    }

    public boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    public boolean m_46739_(BlockPos pos) {
        return !m_151570_(pos) && Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000;
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        LevelChunk chunk = m_6325_(x >> 4, z >> 4);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int y = Math.min(chunk.topY(), m_151558_() - 1); y >= m_141937_(); y--) {
            cursor.m_122178_(x, y, z);
            if (type.m_64299_().test(chunk.m_8055_(cursor))) return y + 1;
        }
        return m_141937_();
    }

    public LevelChunk m_6325_(int x, int z) {
        return chunks.computeIfAbsent(ChunkPos.m_45589_(x, z), k -> new LevelChunk(this, new ChunkPos(x, z)));
    }

    public LevelChunk m_46745_(BlockPos pos) {
        return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return m_46745_(pos).m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return m_46745_(pos).m_7702_(pos);
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_6933_(pos, state, flags, 512);
    }

    /**
     * Minecraft's neighbour shape updates, client sync, lighting and heightmaps are skipped here:
     * only flag bit 1 is read, and recursionLeft is ignored.
     */
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (!m_46739_(pos) || state == null) return false;
        pos = pos.m_7949_();
        LevelChunk chunk = m_46745_(pos);
        BlockState old = chunk.m_8055_(pos);
        if (old == state) return false;
        chunk.setState(pos, state);
        boolean sameBlock = old.m_60734_() == state.m_60734_();
        old.m_60753_(this, pos, state, false);
        if (!sameBlock && chunk.m_7702_(pos) != null) chunk.removeBlockEntity(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = chunk.m_7702_(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be != null) {
                    be.m_142339_(this);
                    chunk.addBlockEntity(be, entityBlock.m_142354_(this, state, be.m_58903_()));
                    be.onLoad();
                }
            } else {
                be.m_155250_(state);
                chunk.addBlockEntity(be, entityBlock.m_142354_(this, state, be.m_58903_()));
            }
        }
        state.m_60734_().m_6807_(state, this, pos, old, false);
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        return m_7740_(pos, drop, null, 512);
    }

    public boolean m_7740_(BlockPos pos, boolean drop, Entity breaker, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        m_46796_(2001, pos, Block.m_49956_(state));
        if (drop) Block.m_49892_(state, this, pos, m_7702_(pos));
        return m_7731_(pos, state.m_60819_().m_76188_(), 3);
    }

    public void m_46747_(BlockPos pos) {
        m_46745_(pos).removeBlockEntity(pos);
    }

    /**
     * Each neighbour's m_6861_ runs at once, nested inside this call; Minecraft queues neighbour
     * updates and caps how many chain.
     */
    public void m_46672_(BlockPos pos, Block block) {
        for (BlockPos n : new BlockPos[] {pos.m_122024_(), pos.m_122029_(), pos.m_7495_(), pos.m_7494_(), pos.m_122012_(), pos.m_122019_()}) {
            BlockState neighbor = m_8055_(n);
            neighbor.m_60734_().m_6861_(neighbor, this, n, block, pos, false);
        }
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void markChunkChanged(BlockPos pos) {
    }

    public int particleCount;

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particleCount++;
    }

    public void m_46796_(int type, BlockPos pos, int data) {
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    /**
     * Only the time of day decides here; Minecraft also counts rain and thunder, and in fixed-time
     * dimensions it reports neither day nor night.
     */
    public boolean m_46461_() {
        long time = dayTime % 24000L;
        return time < 13000L || time >= 23000L;
    }

    public boolean m_46462_() {
        return !m_46461_();
    }

    /**
     * This always gives NORMAL with no inhabited time; Minecraft uses the world difficulty, chunk
     * age and moon phase.
     */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(Difficulty.NORMAL, dayTime, 0L, 0.5F);
    }

    public boolean m_7967_(Entity entity) {
        if (entity == null || entity.m_213877_() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public List<Entity> entityList() {
        return entities;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    /**
     * Any non-empty collision shape in a touched cell blocks, even one that misses the box;
     * Minecraft tests shapes against the box and counts colliding entities too.
     */
    public boolean m_45772_(AABB box) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    cursor.m_122178_(x, y, z);
                    BlockState state = m_8055_(cursor);
                    if (!state.m_60795_() && !state.m_60812_(this, cursor).m_83281_()) return false;
                }
        return true;
    }

    /**
     * Each shape is reduced to its bounds, so a shape built from several boxes collides as one
     * whole box, unlike Minecraft.
     */
    public List<AABB> getBlockCollisions(Entity entity, AABB box) {
        List<AABB> boxes = new ArrayList<>();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_) - 1; y < Math.ceil(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    cursor.m_122178_(x, y, z);
                    BlockState state = m_8055_(cursor);
                    if (state.m_60795_()) continue;
                    VoxelShape shape = state.m_60812_(this, cursor);
                    if (shape.m_83281_()) continue;
                    AABB b = shape.m_83215_();
                    AABB world = new AABB(b.f_82288_ + x, b.f_82289_ + y, b.f_82290_ + z, b.f_82291_ + x, b.f_82292_ + y, b.f_82293_ + z);
                    if (world.m_82381_(box)) boxes.add(world);
                }
        return boxes;
    }

    public boolean m_45786_(Entity entity) {
        return m_45772_(entity.m_20191_());
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, radius, false, interaction);
    }

    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion.BlockInteraction blocks = switch (interaction) {
            case NONE, BLOW -> Explosion.BlockInteraction.KEEP;
            case MOB -> m_46469_().m_46207_(GameRules.f_46132_) ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.KEEP;
            default -> Explosion.BlockInteraction.DESTROY;
        };
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, blocks);
        if (f_46443_) return explosion;
        explosion.m_46061_();
        explosion.m_46075_(true);
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, BLOW
    }
}
