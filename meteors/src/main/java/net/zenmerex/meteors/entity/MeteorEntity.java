/*
 * Runs a falling meteor that starts above a column, drifts and spins under gravity while holding a
 * chunk ticket on its current chunk, and on landing triggers an explosion and a crash generator
 * chosen by its meteor definition. The meteor id and legacy type live in fields mirrored into
 * synced entity data: applyMeteorDefinition writes both, and syncMeteorDefinitionFromData copies
 * the data back into the fields. Each update moves the ticket and clamps altitude first, then
 * honours the pause counter, then the flight limit, then motion, particles and impact. Removal
 * releases the ticket.
 */
package net.zenmerex.meteors.entity;

import java.util.Comparator;
import java.util.Random;

import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorEntities;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import net.zenmerex.meteors.world.MeteorLevelRegistry;
import net.zenmerex.meteors.world.MeteorTerrainHelper;
import net.zenmerex.meteors.world.crash.CrashFrezarite;
import net.zenmerex.meteors.world.crash.CrashKitty;
import net.zenmerex.meteors.world.crash.CrashKreknorite;
import net.zenmerex.meteors.world.crash.CrashMeteorite;
import net.zenmerex.meteors.world.crash.CrashUnknown;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class MeteorEntity extends Entity {

	private static final EntityDataAccessor<String> DATA_METEOR_ID = SynchedEntityData.m_135353_(MeteorEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<Integer> DATA_METEOR_TYPE = SynchedEntityData.m_135353_(MeteorEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Tickets of this type are ordered by the long key the comparator takes from each ChunkPos.
	 */
	private static final TicketType<ChunkPos> METEOR_CHUNK_TICKET = TicketType.m_9462_("meteor_fall", Comparator.comparingLong(ChunkPos::m_45588_));
	private static final int CHUNK_TICKET_RADIUS = 1;
	/**
	 * A meteor still airborne after this many ticks is discarded on the server with no crash.
	 */
	private static final int MAX_FLIGHT_TICKS = 900;
	/**
	 * The altitude clamp only runs while the tick count is at or below this value.
	 */
	private static final int SPAWN_ALTITUDE_CLAMP_TICKS = 200;

	private int size = 1;
	private EnumMeteor meteorType = EnumMeteor.METEORITE;
	private String meteorId = "meteorite";
	/**
	 * While positive, each update only decrements it and returns before the flight limit, motion,
	 * particles or landing, but after the ticket update and altitude clamp.
	 */
	private int spawnPauseTicks;
	private boolean summoned;
	/**
	 * Floored spawn column, used to recompute spawn height during the clamp window and as the
	 * impact column when the meteor's own chunk is not loaded.
	 */
	private int originX;
	private int originZ;
	/**
	 * Chunk whose ticket this meteor currently holds, or null when it holds none.
	 */
	private ChunkPos forcedChunk;

	public MeteorEntity(EntityType<? extends MeteorEntity> entityType, Level level) {
		super(entityType, level);
	}

	public MeteorEntity(Level level, int size, double x, double z, EnumMeteor meteorType, boolean summoned) {
		this(level, size, x, z, MeteorDefinitionRegistry.builtIn(meteorType), summoned);
	}

	public MeteorEntity(Level level, int size, double x, double z, MeteorDefinition meteorDefinition, boolean summoned) {
		this(MeteorEntities.METEOR.get(), level);

		this.size = size;
		this.applyMeteorDefinition(meteorDefinition);
		this.summoned = summoned;
		this.originX = Mth.m_14107_(x);
		this.originZ = Mth.m_14107_(z);
		this.m_6034_(x, MeteorTerrainHelper.getMeteorSpawnY(level, Mth.m_14107_(x), Mth.m_14107_(z)), z);
		// Each horizontal component is (a - b) * 1.2 with a and b drawn from [0, 1), so it lies in
		// (-1.2, 1.2) and clusters near zero; for example 0.7 and 0.2 give 0.6.
		this.m_20334_((this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 1.2D, 0.0D, (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 1.2D);
		this.m_146922_(this.f_19796_.m_188501_() * 360.0F);
		this.m_146926_(this.f_19796_.m_188501_() * 360.0F);
		this.f_19859_ = this.m_146908_();
		this.f_19860_ = this.m_146909_();
		this.m_20242_(true);
	}

	@Override
	protected void m_8097_() {
		// The defaults match the field initialisers, so an entity read before any definition is
		// applied reports "meteorite".
		this.f_19804_.m_135372_(DATA_METEOR_ID, "meteorite");
		this.f_19804_.m_135372_(DATA_METEOR_TYPE, EnumMeteor.METEORITE.getId());
	}

	@Override
	public void m_7350_(EntityDataAccessor<?> key) {
		super.m_7350_(key);
		// Either key changing, such as on a client receiving server data, refreshes both fields so
		// getters and the client registry lookup use the synced id.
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
		this.size = tag.m_128451_("size");
		this.summoned = tag.m_128471_("summoned");
		// An absent "metTypeID" reads as 0 and is passed to EnumMeteor.byId like any other id.
		this.meteorType = EnumMeteor.byId(tag.m_128451_("metTypeID"));
		// Saves without "meteorId" derive the id from the legacy type.
		this.meteorId = tag.m_128441_("meteorId") ? tag.m_128461_("meteorId") : legacyMeteorId(this.meteorType);
		this.spawnPauseTicks = tag.m_128451_("pauseTicks");
		this.originX = tag.m_128451_("originX");
		this.originZ = tag.m_128451_("originZ");
		// The loaded id is resolved through getOrDefault and reapplied, which overwrites both the
		// id and the type with the definition's values and pushes them into synced data.
		this.applyMeteorDefinition(this.resolveCurrentDefinition());
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("size", this.size);
		tag.m_128379_("summoned", this.summoned);
		tag.m_128405_("metTypeID", this.meteorType.getId());
		tag.m_128359_("meteorId", this.meteorId);
		tag.m_128405_("pauseTicks", this.spawnPauseTicks);
		tag.m_128405_("originX", this.originX);
		tag.m_128405_("originZ", this.originZ);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.updateChunkTicket();
		// The ticket moves to the current chunk before any motion, so the chunk the meteor is in
		// keeps its ticket.
		this.normalizeSpawnAltitude();

		if (this.spawnPauseTicks > 0) {
			--this.spawnPauseTicks;
			return;
		}

		if (this.f_19797_ > MAX_FLIGHT_TICKS) {
			if (!this.m_9236_().f_46443_) {
				this.m_146870_();
			}
			return;
		}

		// Summoned meteors lose their horizontal velocity on every update and fall straight down.
		if (this.summoned) {
			this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
		}

		// Pitch and yaw each advance 3 degrees per update and wrap at 360.
		this.m_146926_((this.m_146909_() + 3.0F) % 360.0F);
		this.m_146922_((this.m_146908_() + 3.0F) % 360.0F);

		// Gravity subtracts 0.04, the move uses that velocity, then vertical speed is scaled by
		// 0.98; from rest the first move is -0.04, stored as -0.0392, and the next move is
		// -0.0792.
		this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ - 0.04D, this.m_20184_().f_82481_);
		this.m_6478_(MoverType.SELF, this.m_20184_());
		this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.98D, 1.0D));

		// Clients spawn a particle on every update, while the server spawns one only on even tick
		// counts.
		if (this.m_9236_().f_46443_ || this.f_19797_ % 2 == 0) {
			ParticleOptions particle = this.size == 1 ? ParticleTypes.f_123813_ : ParticleTypes.f_123812_;
			double particleY = this.m_20186_() + (this.size == 1 ? 1.75D : 2.5D);
			this.m_9236_().m_7106_(particle, this.m_20185_(), particleY, this.m_20189_(), 0.0D, 0.0D, 0.0D);
		}

		// The crash runs only on the server, but the meteor is discarded on both sides once on the
		// ground.
		if (this.m_20096_()) {
			if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
				BlockPos impactPos = this.resolveImpactPos(serverLevel);
				CrashMeteorite crashGenerator = this.createCrashGenerator();
				int loadRadius = crashGenerator.getRequiredLoadRadius();
				// If any chunk in the square of half-width loadRadius around the impact is not
				// loaded, the meteor is discarded with no explosion, generation or recorded
				// location.
				if (!MeteorTerrainHelper.isAreaLoaded(serverLevel, impactPos.m_123341_() - loadRadius, impactPos.m_123343_() - loadRadius, impactPos.m_123341_() + loadRadius, impactPos.m_123343_() + loadRadius)) {
					this.m_146870_();
					return;
				}

				// Every Player in a box reaching 40 blocks horizontally and 20 vertically around
				// the meteor's block gets m_36220_ called with Stats.f_12926_.
				for (Player player : serverLevel.m_45976_(Player.class, new AABB(this.m_20183_()).m_82377_(40.0D, 20.0D, 40.0D))) {
					player.m_36220_(Stats.f_12926_);
				}

				// The explosion is centred on the impact block at the generator's strength; the
				// crater is then generated and its ground location recorded in
				// MeteorLevelRegistry, in that order.
				serverLevel.m_254849_(
						this,
						impactPos.m_123341_() + 0.5D,
						impactPos.m_123342_() + 0.5D,
						impactPos.m_123343_() + 0.5D,
						crashGenerator.getExplosionStrength(),
						Level.ExplosionInteraction.BLOCK
				);
				crashGenerator.generate(serverLevel, new Random(), impactPos.m_123341_(), impactPos.m_123342_(), impactPos.m_123343_());
				MeteorLevelRegistry.get(serverLevel).applyCrashGroundLocation(impactPos.m_123341_(), impactPos.m_123342_(), impactPos.m_123343_());
			}

			this.m_146870_();
		}
	}

	@Override
	public void m_142687_(Entity.RemovalReason reason) {
		// The ticket is released before the base removal runs.
		this.releaseChunkTicket();
		super.m_142687_(reason);
	}

	private BlockPos resolveImpactPos(ServerLevel level) {
		int x = Mth.m_14107_(this.m_20185_());
		int z = Mth.m_14107_(this.m_20189_());
		// Fall back to the spawn column when the current chunk is not loaded
		if (!level.m_7726_().m_5563_(x >> 4, z >> 4)) {
			x = this.originX;
			z = this.originZ;
		}
		// The surface search starts from the meteor's current floored Y, even when x and z fall
		// back to the origin column.
		return MeteorTerrainHelper.findImpactSurface(level, x, Mth.m_14107_(this.m_20186_()), z);
	}

	private CrashMeteorite createCrashGenerator() {
		MeteorDefinition definition = this.resolveCurrentDefinition();
		CrashMeteorite meteorite;
		// Behaviours without their own case get the base CrashMeteorite.
		switch (definition.behavior()) {
			case FREZARITE -> meteorite = new CrashFrezarite(this.size, definition);
			case KREKNORITE -> meteorite = new CrashKreknorite(this.size, definition);
			case UNKNOWN -> meteorite = new CrashUnknown(this.size, definition);
			case KITTY -> meteorite = new CrashKitty(this.size, definition);
			default -> meteorite = new CrashMeteorite(this.size, definition);
		}
		return meteorite;
	}

	public EnumMeteor getMeteorType() {
		// Both getters reread the synced data first, so on a client they return what the server
		// last sent.
		this.syncMeteorDefinitionFromData();
		return this.meteorType;
	}

	public String getMeteorId() {
		this.syncMeteorDefinitionFromData();
		return this.meteorId;
	}

	public int getMeteorSize() {
		return this.size;
	}

	public void setSpawnPauseTicks(int spawnPauseTicks) {
		this.spawnPauseTicks = spawnPauseTicks;
	}

	private void normalizeSpawnAltitude() {
		// Only the server clamps altitude, and only during the first 200 ticks.
		if (this.m_9236_().f_46443_ || this.f_19797_ > SPAWN_ALTITUDE_CLAMP_TICKS) {
			return;
		}

		double correctedY = MeteorTerrainHelper.getMeteorSpawnY(this.m_9236_(), this.originX, this.originZ);
		// The clamp only lowers the meteor and keeps its current X and Z; with a corrected Y of
		// 180, a Y of 180.5 is kept, while 190 is moved to 180.
		if (this.m_20186_() <= correctedY + 1.0D) {
			return;
		}

		this.m_6034_(this.m_20185_(), correctedY, this.m_20189_());
	}

	private void updateChunkTicket() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}

		ChunkPos currentChunk = this.m_146902_();
		// The first call compares against null, which is never equal, so a ticket is added.
		if (currentChunk.equals(this.forcedChunk)) {
			return;
		}

		// The old ticket is removed before the new one is added, so at most one chunk is held at a
		// time.
		if (this.forcedChunk != null) {
			serverLevel.m_7726_().m_8438_(METEOR_CHUNK_TICKET, this.forcedChunk, CHUNK_TICKET_RADIUS, this.forcedChunk);
		}

		serverLevel.m_7726_().m_8387_(METEOR_CHUNK_TICKET, currentChunk, CHUNK_TICKET_RADIUS, currentChunk);
		this.forcedChunk = currentChunk;
	}

	private void releaseChunkTicket() {
		if (this.forcedChunk == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}

		serverLevel.m_7726_().m_8438_(METEOR_CHUNK_TICKET, this.forcedChunk, CHUNK_TICKET_RADIUS, this.forcedChunk);
		this.forcedChunk = null;
	}

	private MeteorDefinition resolveCurrentDefinition() {
		// Servers resolve the id through the server's registry and clients through the client
		// registry, both through getOrDefault.
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			return MeteorDefinitionRegistry.forServer(serverLevel.m_7654_()).getOrDefault(this.meteorId);
		}
		return MeteorDefinitionRegistry.forClient().getOrDefault(this.meteorId);
	}

	private void applyMeteorDefinition(MeteorDefinition definition) {
		this.meteorId = definition.id();
		this.meteorType = definition.legacyType();
		this.f_19804_.m_135381_(DATA_METEOR_ID, this.meteorId);
		this.f_19804_.m_135381_(DATA_METEOR_TYPE, definition.legacyType().getId());
	}

	private void syncMeteorDefinitionFromData() {
		this.meteorId = this.f_19804_.m_135370_(DATA_METEOR_ID);
		this.meteorType = EnumMeteor.byId(this.f_19804_.m_135370_(DATA_METEOR_TYPE));
	}

	/**
	 * Ids for saves that only stored the legacy type; METEORITE and any type without its own case
	 * map to "meteorite".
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
