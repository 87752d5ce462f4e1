/*
 * Schedules and resolves meteor impacts for one server level. Each tick advances the pending ghost
 * meteors kept in the level's saved data. Every 20th step it also counts toward a random goal that
 * queues a natural ghost meteor and may spawn a comet. A ready ghost meteor is either absorbed by
 * the closest powered shield in range or turned into a meteor entity once its chunk is loaded,
 * then removed and announced to the dimension. The cached soonest non-kitty meteor is recomputed
 * after every change to the ghost list. syncNearestTime sends that cached meteor only when its
 * position, size, id or whole remaining seconds differ from the last send.
 */
package net.zenmerex.meteors.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity;
import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.data.CrashLocation;
import net.zenmerex.meteors.data.GhostMeteor;
import net.zenmerex.meteors.data.MeteorSavedData;
import net.zenmerex.meteors.entity.CometEntity;
import net.zenmerex.meteors.entity.MeteorEntity;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import net.zenmerex.meteors.network.MeteorsNetwork;
import net.zenmerex.meteors.network.packet.GhostMeteorS2CPacket;
import net.zenmerex.meteors.network.packet.LastCrashS2CPacket;
import net.zenmerex.meteors.network.packet.SoonestMeteorS2CPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.network.PacketDistributor;

public class MeteorManager
{
	/**
	 * Game rule "meteorsFall", default true; areMeteorsEnabled reads it to gate the climate
	 * counter.
	 */
	public static final GameRules.Key<GameRules.BooleanValue> METEORS_FALL = GameRules
			.m_46189_("meteorsFall", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));

	/**
	 * Game rule "summonMeteors", default true.
	 */
	public static final GameRules.Key<GameRules.BooleanValue> SUMMON_METEORS = GameRules
			.m_46189_("summonMeteors", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));

	private final ServerLevel level;
	private final MeteorSavedData data;
	private final Random random = new Random();
	/**
	 * Soonest-landing non-kitty ghost meteor. getNearestTimeMeteor and the sync packets read it
	 * without recomputing, so updateNearestTimeMeteor must run after every change to the ghost
	 * list.
	 */
	private GhostMeteor cachedNearestTimeMeteor;
	/**
	 * Snapshot of what the last soonest-meteor packet carried; shouldSyncNearestTime compares
	 * against it to suppress duplicate sends.
	 */
	private boolean lastSyncedHasNearestMeteor;
	private int lastSyncedNearestX;
	private int lastSyncedNearestZ;
	private int lastSyncedNearestSize;
	private String lastSyncedNearestMeteorId = "";
	/**
	 * Computed seconds are never negative, so this sentinel cannot match the first comparison
	 * after a reset.
	 */
	private int lastSyncedNearestSeconds = Integer.MIN_VALUE;

	public MeteorManager(ServerLevel level)
	{
		this.level = level;
		this.data = MeteorSavedData.get(level);
		// Seeds the cache from persisted ghost meteors so players who join before any change still
		// receive the right soonest meteor.
		this.cachedNearestTimeMeteor = this.computeNearestTimeMeteor();
	}

	public void tick()
	{
		this.updateGhostMeteors();
		this.updateClimate();
	}

	private void updateGhostMeteors()
	{
		List<GhostMeteor> toRemove = new ArrayList<>();
		boolean advancedMeteor = false;

		for (GhostMeteor ghostMeteor : this.data.ghostMeteors())
		{
			// The gate does not depend on the meteor, so when it is false no ghost meteor updates
			// or lands this tick.
			if (!this.canAdvanceGhostMeteors()) continue;

			ghostMeteor.update();
			// Any update changes remaining ticks, so the nearest-time cache must be refreshed
			// below even if nothing lands.
			advancedMeteor = true;

			if (!ghostMeteor.ready()) continue;

			// Shield interception comes before the chunk-loaded check, so a shielded meteor is
			// absorbed without waiting for its target chunk.
			MeteorShieldBlockEntity shield = this.findShieldInRange(ghostMeteor.x(), ghostMeteor.z());
			if (shield != null)
			{
				shield.absorbMeteor(ghostMeteor);
				MeteorsNetwork.CHANNEL.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
						new GhostMeteorS2CPacket(false, ghostMeteor));
				// Removals are collected and applied after the loop instead of modifying the list
				// being iterated.
				toRemove.add(ghostMeteor);
				continue;
			}

			// Keep the ghost meteor pending until its target chunk is loaded
			if (!this.isSafeMeteorChunk(ghostMeteor.x(), ghostMeteor.z())) continue;

			MeteorDefinition definition = MeteorDefinitionRegistry.forServer(this.level.m_7654_())
					.getOrDefault(ghostMeteor.meteorId());
			MeteorEntity meteor = new MeteorEntity(this.level, ghostMeteor.size(), ghostMeteor.x(), ghostMeteor.z(), definition, false);
			this.level.m_7967_(meteor);

			// Records an orbit-flagged crash at one below the m_151558_ value as soon as the
			// entity is spawned, before it reaches ground.
			this.applyCrashOrbitLocation(ghostMeteor.x(), this.level.m_151558_() - 1, ghostMeteor.z());
			MeteorsNetwork.CHANNEL.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
					new GhostMeteorS2CPacket(false, ghostMeteor));

			toRemove.add(ghostMeteor);
		}

		// A removal implies an advance, so this branch also covers the refresh and sync that the
		// advancedMeteor branch would do.
		if (!toRemove.isEmpty())
		{
			this.data.ghostMeteors().removeAll(toRemove);
			this.data.m_77762_();
			this.updateNearestTimeMeteor();
			this.syncNearestTime();
			return;
		}

		if (advancedMeteor)
		{
			this.updateNearestTimeMeteor();
			this.syncNearestTime();
		}
	}

	private boolean canAdvanceGhostMeteors()
	{
		return !MeteorsConfig.meteorsOnlyFallAtNight.get() || this.level.m_46462_();
	}

	private void updateClimate()
	{
		// The climate counter only moves when the m_46467_ value is a multiple of 20, so one count
		// equals 20 of those steps.
		if (!this.areMeteorsEnabled() || !this.isDimensionWhitelisted() || this.level.m_46467_() % 20L != 0) return;

		// A negative goal means none has been drawn yet; it is picked lazily on the first counted
		// step.
		if (this.data.climateTickGoal() < 0) this.data.setClimateTickGoal(this.getNewTickGoal());

		int climateTicks = this.data.climateTicks() + 1;
		this.data.setClimateTicks(climateTicks);
		// Example: with meteorFallDeterrence 10, configTicks is 1000, the minimum is 62 and the
		// random span is 187, so the goal lies in 62 to 249 counts.
		if (climateTicks < this.data.climateTickGoal()) return;

		this.data.setClimateTicks(0);
		this.data.setClimateTickGoal(this.getNewTickGoal());

		this.spawnNaturalMeteor();
		// Comets are only attempted under the same condition that lets ghost meteors advance.
		if (this.canAdvanceGhostMeteors()) this.maybeSpawnComet();
	}

	private boolean areMeteorsEnabled()
	{
		GameRules.BooleanValue rule = this.level.m_46469_().m_46170_(METEORS_FALL);
		// A missing rule is treated as enabled.
		return rule == null || rule.m_46223_();
	}

	private void spawnNaturalMeteor()
	{
		// Natural spawns stop at three pending ghosts or when the level has no players;
		// readyNewMeteor itself has no cap.
		if (this.data.ghostMeteors().size() >= 3 || this.level.m_6907_().isEmpty()) return;

		Player player = this.level.m_6907_().get(this.random.nextInt(this.level.m_6907_().size()));
		int radius = this.getNaturalSpawnRadius();
		MeteorDefinitionRegistry registry = MeteorDefinitionRegistry.forServer(this.level.m_7654_());

		int x = 0;
		int z = 0;
		MeteorDefinition definition = null;
		boolean foundPos = false;

		// Tries at least 8 random positions, otherwise four per chunkGenerationChecks; 5 checks
		// gives 20 attempts.
		for (int attempt = 0; attempt < Math.max(8, MeteorsConfig.chunkGenerationChecks.get() * 4); attempt++)
		{
			int candidateX = player.m_20183_().m_123341_() + this.randomOffset(radius);
			int candidateZ = player.m_20183_().m_123343_() + this.randomOffset(radius);
			if (!this.isSafeMeteorChunk(candidateX, candidateZ)) continue;

			MeteorDefinition candidateDefinition = registry.selectNaturalMeteor(this.random, this.level, candidateX, candidateZ);
			// A kitty can replace the chosen definition, even a null one, when it is enabled,
			// allowed naturally, fits the biome, and a 0 to 99 roll is below kittyAttackChance.
			MeteorDefinition kitty = registry.getOrDefault("kitty");
			if (kitty.enabled() && kitty.allowNaturalMeteor() && kitty.allowsBiome(this.level, candidateX, candidateZ)
					&& this.random.nextInt(100) < MeteorsConfig.kittyAttackChance.get())
			{
				candidateDefinition = kitty;
			}

			if (candidateDefinition == null) continue;

			x = candidateX;
			z = candidateZ;
			definition = candidateDefinition;
			foundPos = true;
			break;
		}

		if (!foundPos) return;

		if (definition == null) return;

		// Kitty meteors wait a fixed 90 updates. Others wait a random amount; deterrence 10 gives
		// 375 for both bounds, so the delay lies in 375 to 750.
		int delay = definition.isKitty() ? 90 : this.random.nextInt(this.randMeteorCrashTicks() + 1) + this.minMeteorCrashTicks();
		this.readyNewMeteor(x, z, getMeteorSize(), delay, definition);
	}

	private void maybeSpawnComet()
	{
		if (this.level.m_6907_().isEmpty() || this.random.nextInt(100) >= MeteorsConfig.cometFallChance.get())
		{
			return;
		}

		Player player = this.level.m_6907_().get(this.random.nextInt(this.level.m_6907_().size()));
		// Comets search half the natural radius, never below 16 blocks.
		int radius = Math.max(16, this.getNaturalSpawnRadius() / 2);

		int x = 0;
		int z = 0;
		MeteorDefinition definition = null;
		boolean foundPos = false;
		MeteorDefinitionRegistry registry = MeteorDefinitionRegistry.forServer(this.level.m_7654_());
		for (int attempt = 0; attempt < Math.max(8, MeteorsConfig.chunkGenerationChecks.get() * 4); attempt++)
		{
			int candidateX = player.m_20183_().m_123341_() + this.randomOffset(radius);
			int candidateZ = player.m_20183_().m_123343_() + this.randomOffset(radius);
			// The definition is only selected once the chunk passes the check; the assignment
			// inside the condition leaves it null when selection fails, and the next attempt
			// overwrites it.
			if (
					this.isSafeMeteorChunk(candidateX, candidateZ)
							&& (definition = registry.selectCometMeteor(this.random, this.level, candidateX, candidateZ)) != null
			)
			{
				x = candidateX;
				z = candidateZ;
				foundPos = true;
				break;
			}
		}

		if (!foundPos || definition == null) return;

		// Comets become entities immediately, skipping the ghost queue, shield interception and
		// ghost packets.
		this.level.m_7967_(new CometEntity(this.level, x, z, definition));
	}

	public void readyNewMeteor(int x, int z, int size, int delay, EnumMeteor type)
	{
		this.readyNewMeteor(x, z, size, delay, MeteorDefinitionRegistry.builtIn(type));
	}

	/**
	 * The cache is refreshed before the add packet and syncNearestTime so clients see the new
	 * meteor counted in the soonest time.
	 */
	public void readyNewMeteor(int x, int z, int size, int delay, MeteorDefinition definition)
	{
		GhostMeteor ghostMeteor = new GhostMeteor(x, z, size, delay, definition);
		this.data.ghostMeteors().add(ghostMeteor);
		this.data.m_77762_();
		this.updateNearestTimeMeteor();
		MeteorsNetwork.CHANNEL.send(PacketDistributor.DIMENSION.with(this.level::m_46472_), new GhostMeteorS2CPacket(true, ghostMeteor));
		this.syncNearestTime();
	}

	/**
	 * For each player, spawns between 51 and 114 size-1 kitty meteors. The count is r + 1 with r
	 * from 50 to 113. Each lands within 63 blocks per axis with a random pause of 0 to 99,
	 * bypassing the ghost queue and shields.
	 */
	public void kittyAttack()
	{
		for (Player player : this.level.m_6907_())
		{
			for (int r = this.random.nextInt(64) + 50; r >= 0; r--)
			{
				int x = player.m_20183_().m_123341_() + this.randomOffset(64);
				int z = player.m_20183_().m_123343_() + this.randomOffset(64);

				MeteorEntity meteor = new MeteorEntity(this.level, 1, x, z, EnumMeteor.KITTY, false);
				meteor.setSpawnPauseTicks(this.random.nextInt(100));
				this.level.m_7967_(meteor);
			}
		}
	}

	/**
	 * Both crash methods overwrite the single last-crash record and broadcast it; they differ only
	 * in the boolean flag.
	 */
	public void applyCrashOrbitLocation(int x, int y, int z)
	{
		CrashLocation location = new CrashLocation(x, y, z, true, this.level.m_46467_());
		this.data.setLastCrash(location);
		MeteorsNetwork.CHANNEL.send(PacketDistributor.DIMENSION.with(this.level::m_46472_), new LastCrashS2CPacket(location));
	}

	public void applyCrashGroundLocation(int x, int y, int z)
	{
		CrashLocation location = new CrashLocation(x, y, z, false, this.level.m_46467_());
		this.data.setLastCrash(location);
		MeteorsNetwork.CHANNEL.send(PacketDistributor.DIMENSION.with(this.level::m_46472_), new LastCrashS2CPacket(location));
	}

	public GhostMeteor getNearestTimeMeteor()
	{
		return this.cachedNearestTimeMeteor;
	}

	/**
	 * Kitty meteors are excluded, and ties keep the earlier entry because of the >= test; returns
	 * null when the list is empty or holds only kitties.
	 */
	private GhostMeteor computeNearestTimeMeteor()
	{
		GhostMeteor nearest = null;

		for (GhostMeteor meteor : this.data.ghostMeteors())
		{
			if (meteor.type() == EnumMeteor.KITTY) continue;
			if (nearest != null && meteor.getRemainingTicks() >= nearest.getRemainingTicks()) continue;

			nearest = meteor;
		}

		return nearest;
	}

	private void updateNearestTimeMeteor()
	{
		this.cachedNearestTimeMeteor = this.computeNearestTimeMeteor();
	}

	/**
	 * Sends the full state to one player: an add packet per ghost, then the cached soonest meteor
	 * (possibly null), then the last crash. The lastSynced snapshot is left untouched.
	 */
	public void sendGhostMeteorsTo(ServerPlayer player)
	{
		for (GhostMeteor ghostMeteor : this.data.ghostMeteors())
		{
			MeteorsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new GhostMeteorS2CPacket(true, ghostMeteor));
		}

		MeteorsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SoonestMeteorS2CPacket(this.cachedNearestTimeMeteor));
		MeteorsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new LastCrashS2CPacket(this.data.lastCrash()));
	}

	public void syncNearestTime()
	{
		if (!this.shouldSyncNearestTime()) return;

		MeteorsNetwork.CHANNEL.send(PacketDistributor.DIMENSION.with(this.level::m_46472_),
				new SoonestMeteorS2CPacket(this.cachedNearestTimeMeteor));
	}

	// Only resend when the nearest meteor or its remaining whole seconds changed
	private boolean shouldSyncNearestTime()
	{
		GhostMeteor nearest = this.cachedNearestTimeMeteor;
		if (nearest == null)
		{
			// Null after null sends nothing; the first change to null sends once and resets the
			// snapshot.
			if (!this.lastSyncedHasNearestMeteor) return false;

			this.lastSyncedHasNearestMeteor = false;
			this.lastSyncedNearestSeconds = Integer.MIN_VALUE;
			return true;
		}

		// Rounds ticks up to whole seconds: 21 ticks gives 2, 20 gives 1, and 0 or negative gives
		// 0.
		int remainingSeconds = Math.max(0, (nearest.getRemainingTicks() + 19) / 20);
		if (
				this.lastSyncedHasNearestMeteor
						&& this.lastSyncedNearestX == nearest.x()
						&& this.lastSyncedNearestZ == nearest.z()
						&& this.lastSyncedNearestSize == nearest.size()
						&& this.lastSyncedNearestMeteorId.equals(nearest.meteorId())
						&& this.lastSyncedNearestSeconds == remainingSeconds
		)
		{
			return false;
		}

		this.lastSyncedHasNearestMeteor = true;
		this.lastSyncedNearestX = nearest.x();
		this.lastSyncedNearestZ = nearest.z();
		this.lastSyncedNearestSize = nearest.size();
		this.lastSyncedNearestMeteorId = nearest.meteorId();
		this.lastSyncedNearestSeconds = remainingSeconds;
		return true;
	}

	private int randomOffset(int radius)
	{
		// Returns a value strictly between -radius and radius; 0 comes from either sign, and a
		// radius of 0 or less always yields 0.
		int value = this.random.nextInt(Math.max(radius, 1));
		return this.random.nextBoolean() ? value : -value;
	}

	// Keeps the spawn radius within the simulated area around players
	private int getNaturalSpawnRadius()
	{
		// Example: configured 128 with simulation distance 10 gives min(128, 128) = 128. With
		// distance 4, (4 - 2) * 16 = 32 caps it at 32.
		int configured = Math.max(16, MeteorsConfig.meteorFallRadius.get());
		// Falls back to a simulation distance of 10 when the level has no server.
		int simulationDistance = this.level.m_7654_() == null ? 10 : this.level.m_7654_().m_6846_().m_184213_();
		int safeLoadedRadius = Math.max(32, (simulationDistance - 2) * 16);
		return Math.min(configured, safeLoadedRadius);
	}

	private int getNewTickGoal()
	{
		return this.random.nextInt(this.randMeteorSpawnTicks() + 1) + this.minMeteorSpawnTicks();
	}

	private int minMeteorSpawnTicks()
	{
		int configTicks = MeteorsConfig.meteorFallDeterrence.get() * 100;
		return (int)(configTicks * 0.25 * 0.25);
	}

	private int randMeteorSpawnTicks()
	{
		int configTicks = MeteorsConfig.meteorFallDeterrence.get() * 100;
		return (int)(configTicks * 0.25 * 0.75);
	}

	private int minMeteorCrashTicks()
	{
		int configTicks = MeteorsConfig.meteorFallDeterrence.get() * 100;
		// Crash minimum and random span are equal, each 37.5 percent of configTicks, so the crash
		// delay spans one to two times that amount.
		return (int)(configTicks * 0.75 * 0.5);
	}

	private int randMeteorCrashTicks()
	{
		int configTicks = MeteorsConfig.meteorFallDeterrence.get() * 100;
		return (int)(configTicks * 0.75 * 0.5);
	}

	private boolean isDimensionWhitelisted()
	{
		return isDimensionWhitelisted(this.level);
	}

	// Whitelist uses legacy dimension ids: 0 overworld, 1 end, -1 nether
	public static boolean isDimensionWhitelisted(ServerLevel level)
	{
		String dim = level.m_46472_().m_135782_().toString();
		if (
				!(MeteorsConfig.whitelistedDimensions.get().contains(0) && "minecraft:overworld".equals(dim)
						|| MeteorsConfig.whitelistedDimensions.get().contains(1) && "minecraft:the_end".equals(dim)
						|| MeteorsConfig.whitelistedDimensions.get().contains(-1) && "minecraft:the_nether".equals(dim))
		)
		{
			DimensionType type = level.m_6042_();
			return MeteorsConfig.whitelistedDimensions.get().contains(0) && type.f_63858_() && type.f_223549_()
					|| MeteorsConfig.whitelistedDimensions.get().contains(-1) && type.f_63857_() && type.f_63856_();
		}
		else
		{
			return true;
		}
	}

	public static int getMeteorSize()
	{
		// With sizes 1 to 3: r = 25 gives 3 (1 in 26), 16 to 24 gives 2, and 0 to 15 gives 1. With
		// 2 to 3, size 3 comes from 16 to 25. Any other configured range always returns minSize.
		int r = new Random().nextInt(26);
		int maxSize = MeteorsConfig.maximumMeteorSize.get();
		int minSize = MeteorsConfig.minimumMeteorSize.get();
		if (maxSize == 3 && minSize == 1)
		{
			if (r == 25)
			{
				return 3;
			}
			else
			{
				return r > 15 ? 2 : 1;
			}
		}
		else if (maxSize == 3 && minSize == 2)
		{
			return r > 15 ? 3 : 2;
		}
		else if (minSize == 1 && maxSize == 2)
		{
			return r > 15 ? 2 : 1;
		}
		else
		{
			return minSize;
		}
	}

	public static EnumMeteor getMeteorType()
	{
		// Uses the client registry and a fresh Random, defaulting to METEORITE when nothing is
		// selected.
		MeteorDefinition definition = MeteorDefinitionRegistry.forClient().selectNaturalMeteor(new Random());
		return definition == null ? EnumMeteor.METEORITE : definition.legacyType();
	}

	public static EnumMeteor getCometType()
	{
		MeteorDefinition definition = MeteorDefinitionRegistry.forClient().selectCometMeteor(new Random());
		return definition == null ? EnumMeteor.METEORITE : definition.legacyType();
	}

	public MeteorShieldBlockEntity findShieldInRange(int x, int z)
	{
		MeteorShieldBlockEntity closest = null;
		double bestDistance = Double.MAX_VALUE;
		// Scans whole chunks covering a square of half-width maxRange. Example: x = 100 with
		// maxRange 50 covers chunk columns 3 to 9; each shield must still be within its own
		// getRange.
		int maxRange = Math.max(1, MeteorsConfig.shieldRadiusInBlocks.get() * 5);
		int minChunkX = x - maxRange >> 4;
		int maxChunkX = x + maxRange >> 4;
		int minChunkZ = z - maxRange >> 4;
		int maxChunkZ = z + maxRange >> 4;

		for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++)
		{
			for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++)
			{
				LevelChunk chunk = this.level.m_7726_().m_7131_(chunkX, chunkZ);
				// Chunks the m_7131_ lookup returns as null are skipped, so only shields in those
				// returned chunks can intercept.
				if (chunk == null) continue;

				for (Map.Entry<BlockPos, BlockEntity> entry : chunk.m_62954_().entrySet())
				{
					// Skips non-shields, shields whose m_58901_ is true and shields with no power.
					if (
							!(entry.getValue() instanceof MeteorShieldBlockEntity shield)
									|| shield.m_58901_()
									|| shield.getPowerLevel() <= 0
					)
					{
						continue;
					}

					double dx = x - shield.m_58899_().m_123341_();
					double dz = z - shield.m_58899_().m_123343_();
					double distanceSq = dx * dx + dz * dz;
					double range = shield.getRange();
					// Squared distances avoid a square root, and the strict comparison keeps the
					// first shield found on a tie.
					if (distanceSq <= range * range && distanceSq < bestDistance)
					{
						bestDistance = distanceSq;
						closest = shield;
					}
				}
			}
		}

		return closest;
	}

	private boolean isSafeMeteorChunk(int x, int z)
	{
		int chunkX = x >> 4;
		int chunkZ = z >> 4;
		// Both chunk checks must pass; otherwise the ghost meteor stays pending and is retried on
		// a later tick.
		if (!this.level.m_7726_().m_5563_(chunkX, chunkZ)) return false;

		return this.level.m_7726_().m_7131_(chunkX, chunkZ) != null;
	}
}
