/*
 * Models a falling meteor. It spawns above a ground column, drifts sideways while gravity pulls it
 * down, and then ends in one of three ways: a shield in range absorbs it, it ages out, or on
 * touching ground it sets off an explosion and a CrashComet build at the impact surface, after
 * which it removes itself. Its meteor identity lives in two fields that are mirrored into synced
 * entity data, so applyMeteorDefinition writes both sides and syncMeteorDefinitionFromData reads
 * them back. A chunk ticket follows the entity's chunk until removal, and the saved origin column
 * anchors altitude correction and the impact fallback.
 */
package net.zenmerex.meteors.entity;

import java.util.Comparator;
import java.util.Random;

import net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorEntities;
import net.zenmerex.meteors.data.GhostMeteor;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import net.zenmerex.meteors.world.MeteorLevelRegistry;
import net.zenmerex.meteors.world.MeteorTerrainHelper;
import net.zenmerex.meteors.world.crash.CrashComet;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class CometEntity extends Entity {

    private static final EntityDataAccessor<String> DATA_METEOR_ID = SynchedEntityData.m_135353_(CometEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Integer> DATA_METEOR_TYPE = SynchedEntityData.m_135353_(CometEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Tickets are keyed by the ChunkPos itself, ordered by its m_45588_ long, so each removal must
     * pass the same chunk as the matching add.
     */
    private static final TicketType<ChunkPos> COMET_CHUNK_TICKET = TicketType.m_9462_(
            "comet_fall",
            Comparator.comparingLong(ChunkPos::m_45588_)
    );
    /**
     * Each add and each removal pass this radius, so the two calls stay paired.
     */
    private static final int CHUNK_TICKET_RADIUS = 1;
    /**
     * Once f_19797_ exceeds this after any pause, the comet is removed with no impact.
     */
    private static final int MAX_FLIGHT_TICKS = 900;
    /**
     * Altitude correction runs only while f_19797_ is at most this.
     */
    private static final int SPAWN_ALTITUDE_CLAMP_TICKS = 200;

    private EnumMeteor meteorType = EnumMeteor.METEORITE;
    private String meteorId = "meteorite";
    /**
     * While positive, each update only decrements it and returns, so there is no movement, shield
     * check or age removal.
     */
    private int spawnPauseTicks;
    /**
     * Spawn column, persisted so altitude correction and the unloaded-chunk impact fallback
     * survive reloads.
     */
    private int originX;
    private int originZ;
    /**
     * Chunk that currently holds this comet's ticket; null when none is held.
     */
    private ChunkPos forcedChunk;

    public CometEntity(EntityType<? extends CometEntity> entityType, Level level) {
        super(entityType, level);
    }

    public CometEntity(Level level, double x, double z, EnumMeteor meteorType) {
        this(level, x, z, MeteorDefinitionRegistry.builtIn(meteorType));
    }

    public CometEntity(Level level, double x, double z, MeteorDefinition meteorDefinition) {
        this(MeteorEntities.COMET.get(), level);
        applyMeteorDefinition(meteorDefinition);
        this.originX = Mth.m_14107_(x);
        this.originZ = Mth.m_14107_(z);
        this.m_6034_(x, MeteorTerrainHelper.getMeteorSpawnY(level, Mth.m_14107_(x), Mth.m_14107_(z)), z);
        // Each horizontal axis gets the difference of two m_188500_ draws times 1.2, which is
        // centred on zero; vertical speed starts at 0.
        this.m_20334_((this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 1.2, 0.0, (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 1.2);
        this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {
        // Defaults that hold until a constructor or a load applies a real definition.
        this.f_19804_.m_135372_(DATA_METEOR_ID, "meteorite");
        this.f_19804_.m_135372_(DATA_METEOR_TYPE, EnumMeteor.METEORITE.getId());
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Re-reads both local fields whenever either synced value changes, so client copies follow
        // what the server set.
        if (DATA_METEOR_ID.equals(key) || DATA_METEOR_TYPE.equals(key)) {
            this.syncMeteorDefinitionFromData();
        }
    }

    @Override
    public boolean m_142389_() {
        return true;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.meteorType = EnumMeteor.byId(tag.m_128451_("metTypeID"));
        // Saves without a "meteorId" key derive the id from the type through legacyMeteorId.
        this.meteorId = tag.m_128441_("meteorId") ? tag.m_128461_("meteorId") : legacyMeteorId(this.meteorType);
        this.spawnPauseTicks = tag.m_128451_("pauseTicks");
        // A missing origin falls back to the current position.
        this.originX = tag.m_128441_("originX") ? tag.m_128451_("originX") : Mth.m_14107_(this.m_20185_());
        this.originZ = tag.m_128441_("originZ") ? tag.m_128451_("originZ") : Mth.m_14107_(this.m_20189_());
        // Looks the id up in the registry, whose getOrDefault result then overwrites the fields
        // and synced data.
        this.applyMeteorDefinition(this.resolveCurrentDefinition());
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Keys must match those read in m_7378_.
        tag.m_128405_("metTypeID", this.meteorType.getId());
        tag.m_128359_("meteorId", this.meteorId);
        tag.m_128405_("pauseTicks", this.spawnPauseTicks);
        tag.m_128405_("originX", this.originX);
        tag.m_128405_("originZ", this.originZ);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs before the pause check, so a paused comet still keeps its chunk ticketed.
        updateChunkTicket();
        normalizeSpawnAltitude();

        if (this.spawnPauseTicks > 0) {
            this.spawnPauseTicks--;
            return;
        }
        if (this.f_19797_ > MAX_FLIGHT_TICKS) {
            if (!this.m_9236_().f_46443_) {
                this.m_146870_();
            }
            return;
        }

        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            // The registry is queried only when f_19797_ is a multiple of 4 (0, 4, 8, ...); on
            // other updates shield is null.
            MeteorShieldBlockEntity shield = this.f_19797_ % 4 == 0
                    ? MeteorLevelRegistry.get(serverLevel).findShieldInRange(Mth.m_14107_(this.m_20185_()), Mth.m_14107_(this.m_20189_()))
                    : null;
            if (shield != null) {
                // Every shield found is notified, but the comet is absorbed only if the shield is
                // blocking.
                shield.detectComet(this);
                if (shield.isBlockingComets()) {
                    // Hands the shield a GhostMeteor at the comet's column with the current
                    // definition, then removes the comet before it moves.
                    shield.absorbMeteor(new GhostMeteor(
                            Mth.m_14107_(this.m_20185_()),
                            Mth.m_14107_(this.m_20189_()),
                            1,
                            0,
                            this.resolveCurrentDefinition()
                    ));
                    // Event 2001 carries the block id of the renderable material, which is never
                    // the Blocks.f_50016_ fallback case.
                    serverLevel.m_46796_(2001, this.m_20183_(), Block.m_49956_(this.getRenderableMaterial().m_49966_()));
                    this.m_146870_();
                    return;
                }
            }
        }

        // Subtracts 0.04 from vertical speed, moves, then scales it by 0.98: from rest, -0.04
        // becomes -0.0392, and the next update gives (-0.0392-0.04)*0.98 ≈ -0.0776.
        this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ - 0.04, this.m_20184_().f_82481_);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82542_(1.0, 0.98, 1.0));

        // Ground contact is tested after the move.
        if (this.m_20096_()) {
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                CrashComet crashComet = new CrashComet(this.resolveCurrentDefinition());
                BlockPos impactPos = resolveImpactPos(serverLevel);
                int impactX = impactPos.m_123341_();
                int impactZ = impactPos.m_123343_();
                // With a required load radius of 8 at impactX 100, the box spans x 92 to 108; if
                // any part is unloaded, the comet is removed with no explosion or crater.
                if (!MeteorTerrainHelper.isAreaLoaded(
                        serverLevel,
                        impactX - crashComet.getRequiredLoadRadius(),
                        impactZ - crashComet.getRequiredLoadRadius(),
                        impactX + crashComet.getRequiredLoadRadius(),
                        impactZ + crashComet.getRequiredLoadRadius()
                )) {
                    this.m_146870_();
                    return;
                }
                serverLevel.m_254849_(
                        this,
                        impactPos.m_123341_() + 0.5D,
                        impactPos.m_123342_() + 0.5D,
                        impactPos.m_123343_() + 0.5D,
                        Math.max(0.5F, crashComet.getExplosionStrength() * 0.18F),
                        Level.ExplosionInteraction.BLOCK
                );
                crashComet.generate(serverLevel, new Random(), impactPos.m_123341_(), impactPos.m_123342_(), impactPos.m_123343_());
            }
            // Removal happens on both sides on any ground contact, including after a generated
            // crash.
            this.m_146870_();
        }
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // Releases the ticket before the superclass removal runs.
        releaseChunkTicket();
        super.m_142687_(reason);
    }

    public EnumMeteor getMeteorType() {
        // Refreshes from synced data first, so a client caller sees the server's values.
        this.syncMeteorDefinitionFromData();
        return this.meteorType;
    }

    public String getMeteorId() {
        this.syncMeteorDefinitionFromData();
        return this.meteorId;
    }

    public void setSpawnPauseTicks(int spawnPauseTicks) {
        this.spawnPauseTicks = spawnPauseTicks;
    }

    private BlockPos resolveImpactPos(ServerLevel level) {
        int x = Mth.m_14107_(this.m_20185_());
        int z = Mth.m_14107_(this.m_20189_());
        // Fall back to the spawn column if the current chunk is not loaded
        if (!level.m_7726_().m_5563_(x >> 4, z >> 4)) {
            x = this.originX;
            z = this.originZ;
        }
        // The search starts from the comet's current height in the chosen column.
        return MeteorTerrainHelper.findImpactSurface(level, x, Mth.m_14107_(this.m_20186_()), z);
    }

    private void normalizeSpawnAltitude() {
        if (this.m_9236_().f_46443_ || this.f_19797_ > SPAWN_ALTITUDE_CLAMP_TICKS) {
            return;
        }
        double correctedY = MeteorTerrainHelper.getMeteorSpawnY(this.m_9236_(), this.originX, this.originZ);
        // This can only lower the comet: if Y is already at or below correctedY + 1, it is left
        // alone.
        if (this.m_20186_() <= correctedY + 1.0D) {
            return;
        }
        this.m_6034_(this.m_20185_(), correctedY, this.m_20189_());
    }

    private Block getRenderableMaterial() {
        Block block = this.resolveCurrentDefinition().getRenderableBlock();
        // When the definition yields Blocks.f_50016_, the meteorite material is used for the
        // particle event instead.
        return block == Blocks.f_50016_ ? EnumMeteor.METEORITE.getMaterial() : block;
    }

    // Moves the chunk ticket along with the comet so its current chunk stays loaded
    private void updateChunkTicket() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        ChunkPos currentChunk = this.m_146902_();
        // equals is called on currentChunk, so a null forcedChunk counts as a change and the first
        // update adds a ticket.
        if (currentChunk.equals(this.forcedChunk)) {
            return;
        }
        if (this.forcedChunk != null) {
            // The old ticket is removed before the new one is added, so at most one chunk is held
            // at a time.
            serverLevel.m_7726_().m_8438_(COMET_CHUNK_TICKET, this.forcedChunk, CHUNK_TICKET_RADIUS, this.forcedChunk);
        }
        serverLevel.m_7726_().m_8387_(COMET_CHUNK_TICKET, currentChunk, CHUNK_TICKET_RADIUS, currentChunk);
        this.forcedChunk = currentChunk;
    }

    private void releaseChunkTicket() {
        if (this.forcedChunk == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        serverLevel.m_7726_().m_8438_(COMET_CHUNK_TICKET, this.forcedChunk, CHUNK_TICKET_RADIUS, this.forcedChunk);
        this.forcedChunk = null;
    }

    private MeteorDefinition resolveCurrentDefinition() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Server instances resolve through the server's registry and client instances through
            // the client registry; an unknown id yields getOrDefault's result.
            return MeteorDefinitionRegistry.forServer(serverLevel.m_7654_()).getOrDefault(this.meteorId);
        }
        return MeteorDefinitionRegistry.forClient().getOrDefault(this.meteorId);
    }

    private void applyMeteorDefinition(MeteorDefinition definition) {
        this.meteorId = definition.id();
        this.meteorType = definition.legacyType();
        // Writes the synced values as well as the fields, so clients pick up the definition
        // through m_7350_.
        this.f_19804_.m_135381_(DATA_METEOR_ID, this.meteorId);
        this.f_19804_.m_135381_(DATA_METEOR_TYPE, definition.legacyType().getId());
    }

    private void syncMeteorDefinitionFromData() {
        this.meteorId = this.f_19804_.m_135370_(DATA_METEOR_ID);
        this.meteorType = EnumMeteor.byId(this.f_19804_.m_135370_(DATA_METEOR_TYPE));
    }

    /**
     * Maps an enum type to an id for saves that lack "meteorId"; any type not listed, METEORITE
     * included, becomes "meteorite".
     */
    private static String legacyMeteorId(EnumMeteor type) {
        return switch (type) {
            case FREZARITE -> "frezarite";
            case KREKNORITE -> "kreknorite";
            case UNKNOWN -> "unknown";
            case KITTY -> "kitty";
            case CUSTOM -> "custom";
            default -> "meteorite";
        };
    }
}
