package net.zenmerex.meteors.entity;

import java.util.Comparator;
import java.util.Random;

import net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorEntities;
import net.zenmerex.meteors.data.GhostMeteor;
import net.zenmerex.meteors.world.MeteorLevelRegistry;
import net.zenmerex.meteors.world.MeteorTerrainHelper;
import net.zenmerex.meteors.world.crash.CrashComet;
import net.minecraft.nbt.CompoundTag;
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

/**
 * Represents a falling comet. On impact it generates a {@link CrashComet}
 * structure, or is absorbed by a {@link MeteorShieldBlockEntity} in range
 * that is blocking comets.
 */
public class CometEntity extends Entity {
    private static final TicketType<ChunkPos> COMET_CHUNK_TICKET = TicketType.m_9462_(
            "comet_fall",
            Comparator.comparingLong(ChunkPos::m_45588_)
    );
    private static final int CHUNK_TICKET_RADIUS = 1;
    private static final int MAX_FLIGHT_TICKS = 20 * 45;
    private EnumMeteor meteorType = EnumMeteor.METEORITE;
    private int spawnPauseTicks;
    private ChunkPos forcedChunk;

    public CometEntity(EntityType<? extends CometEntity> entityType, Level level) {
        super(entityType, level);
    }

    public CometEntity(Level level, double x, double z, EnumMeteor type) {
        this(MeteorEntities.COMET.get(), level);
        this.meteorType = type;
        this.m_6034_(x, MeteorTerrainHelper.getMeteorSpawnY(level, Mth.m_14107_(x), Mth.m_14107_(z)), z);
        double velX = (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 1.2;
        double velZ = (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 1.2;
        this.m_20334_(velX, 0.0, velZ);
        this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public boolean m_142389_() {
        return true;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.meteorType = EnumMeteor.byId(tag.m_128451_("metTypeID"));
        this.spawnPauseTicks = tag.m_128451_("pauseTicks");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("metTypeID", this.meteorType.getId());
        tag.m_128405_("pauseTicks", this.spawnPauseTicks);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.updateChunkTicket();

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
            MeteorShieldBlockEntity shield = (this.f_19797_ % 4 == 0)
                    ? MeteorLevelRegistry.get(serverLevel).findShieldInRange(
                            Mth.m_14107_(this.m_20185_()), Mth.m_14107_(this.m_20189_()))
                    : null;
            if (shield != null) {
                shield.detectComet(this);
                if (shield.isBlockingComets()) {
                    shield.absorbMeteor(new GhostMeteor(
                            Mth.m_14107_(this.m_20185_()),
                            Mth.m_14107_(this.m_20189_()), 1, 0, this.meteorType));
                    serverLevel.m_46796_(2001, this.m_20183_(), Block.m_49956_(this.getRenderableMaterial().m_49966_()));
                    this.m_146870_();
                    return;
                }
            }
        }

        this.m_20334_(
                this.m_20184_().f_82479_,
                this.m_20184_().f_82480_ - 0.04,
                this.m_20184_().f_82481_);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82542_(1.0, 0.98, 1.0));

        if (this.m_20096_()) {
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.5F, Level.ExplosionInteraction.BLOCK);
                new CrashComet(this.meteorType).generate(serverLevel, new Random(),
                        this.m_20183_().m_123341_(), this.m_20183_().m_123342_(), this.m_20183_().m_123343_());
            }
            this.m_146870_();
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason removalReason) {
        this.releaseChunkTicket();
        super.m_142687_(removalReason);
    }

    public EnumMeteor getMeteorType() {
        return this.meteorType;
    }

    public void setSpawnPauseTicks(int ticks) {
        this.spawnPauseTicks = ticks;
    }

    private Block getRenderableMaterial() {
        Block material = this.meteorType.getMaterial();
        return material == Blocks.f_50016_ ? EnumMeteor.METEORITE.getMaterial() : material;
    }

    private void updateChunkTicket() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        ChunkPos currentChunk = this.m_146902_();
        if (currentChunk.equals(this.forcedChunk)) {
            return;
        }

        if (this.forcedChunk != null) {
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
}
