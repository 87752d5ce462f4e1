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

/**
 * Per-dimension meteor orchestration.
 *
 * The class is responsible for: periodic ghost-meteor simulation, world climate spawning, comet spawning and
 * dependent synchronization state (nearest incoming meteor, last crash marker).
 */

public class MeteorManager {

    public static final GameRules.Key<GameRules.BooleanValue> METEORS_FALL = GameRules.m_46189_(
            "meteorsFall",
            GameRules.Category.MISC,
            GameRules.BooleanValue.m_46250_(true));

    public static final GameRules.Key<GameRules.BooleanValue> SUMMON_METEORS = GameRules.m_46189_(
            "summonMeteors",
            GameRules.Category.MISC,
            GameRules.BooleanValue.m_46250_(true));

    private final ServerLevel level;
    private final MeteorSavedData data;
    private final Random random = new Random();
    private GhostMeteor cachedNearestTimeMeteor;
    private boolean lastSyncedHasNearestMeteor;
    private int lastSyncedNearestX;
    private int lastSyncedNearestZ;
    private int lastSyncedNearestSize;
    private int lastSyncedNearestTypeId;
    private int lastSyncedNearestSeconds = Integer.MIN_VALUE;

    public MeteorManager(ServerLevel level) {
        this.level = level;
        this.data = MeteorSavedData.get(level);
        this.cachedNearestTimeMeteor = computeNearestTimeMeteor();
    }

    public void tick() {
        updateGhostMeteors();
        updateClimate();
    }

    private void updateGhostMeteors() {
        List<GhostMeteor> toRemove = new ArrayList<>();
        boolean advancedMeteor = false;

        for (GhostMeteor ghostMeteor : data.ghostMeteors()) {
            if (!canAdvanceGhostMeteors()) continue;

            ghostMeteor.update();
            advancedMeteor = true;
            if (!ghostMeteor.ready()) continue;

            MeteorShieldBlockEntity shield = findShieldInRange(ghostMeteor.x(), ghostMeteor.z());
            if (shield != null) {
                shield.absorbMeteor(ghostMeteor);
                MeteorsNetwork.CHANNEL.send(
                        PacketDistributor.DIMENSION.with(level::m_46472_),
                        new GhostMeteorS2CPacket(false, ghostMeteor));
                toRemove.add(ghostMeteor);
                continue;
            }

            if (!isSafeMeteorChunk(ghostMeteor.x(), ghostMeteor.z())) continue;

            MeteorEntity meteor = new MeteorEntity(level, ghostMeteor.size(), ghostMeteor.x(), ghostMeteor.z(), ghostMeteor.type(), false);
            level.m_7967_(meteor);
            applyCrashOrbitLocation(ghostMeteor.x(), level.m_151558_() - 1, ghostMeteor.z());
            MeteorsNetwork.CHANNEL.send(
                    PacketDistributor.DIMENSION.with(level::m_46472_),
                    new GhostMeteorS2CPacket(false, ghostMeteor));
            toRemove.add(ghostMeteor);
        }

        if (!toRemove.isEmpty()) {
            data.ghostMeteors().removeAll(toRemove);
            data.m_77762_();
            updateNearestTimeMeteor();
            syncNearestTime();
        } else if (advancedMeteor) {
            updateNearestTimeMeteor();
            syncNearestTime();
        }
    }

    private boolean canAdvanceGhostMeteors() {
        return !MeteorsConfig.meteorsOnlyFallAtNight.get() || level.m_46462_();
    }

    private void updateClimate() {
        if (!areMeteorsEnabled() || !isDimensionWhitelisted() || level.m_46467_() % 20 != 0) {
            return;
        }

        if (data.climateTickGoal() < 0) {
            data.setClimateTickGoal(getNewTickGoal());
        }

        int climateTicks = data.climateTicks() + 1;
        data.setClimateTicks(climateTicks);
        if (climateTicks < data.climateTickGoal()) return;

        data.setClimateTicks(0);
        data.setClimateTickGoal(getNewTickGoal());
        spawnNaturalMeteor();
        if (canAdvanceGhostMeteors()) {
            maybeSpawnComet();
        }
    }

    private boolean areMeteorsEnabled() {
        GameRules.BooleanValue rule = level.m_46469_().m_46170_(METEORS_FALL);
        return rule == null || rule.m_46223_();
    }

    private void spawnNaturalMeteor() {
        if (data.ghostMeteors().size() >= 3 || level.m_6907_().isEmpty()) return;

        Player player = level.m_6907_().get(random.nextInt(level.m_6907_().size()));
        int radius = getNaturalSpawnRadius();
        int x = 0;
        int z = 0;
        boolean foundPos = false;

        for (int attempt = 0; attempt < Math.max(8, MeteorsConfig.chunkGenerationChecks.get() * 4); attempt++) {
            int candidateX = player.m_20183_().m_123341_() + randomOffset(radius);
            int candidateZ = player.m_20183_().m_123343_() + randomOffset(radius);
            if (!isSafeMeteorChunk(candidateX, candidateZ)) continue;

            x = candidateX;
            z = candidateZ;
            foundPos = true;
            break;
        }

        if (!foundPos) return;

        EnumMeteor type = random.nextInt(100) < MeteorsConfig.kittyAttackChance.get()
                ? EnumMeteor.KITTY
                : getMeteorType();
        int delay = type == EnumMeteor.KITTY ? 90 : random.nextInt(randMeteorCrashTicks() + 1) + minMeteorCrashTicks();
        readyNewMeteor(x, z, getMeteorSize(), delay, type);
    }

    private void maybeSpawnComet() {
        if (level.m_6907_().isEmpty() || random.nextInt(100) >= MeteorsConfig.cometFallChance.get()) {
            return;
        }

        Player player = level.m_6907_().get(random.nextInt(level.m_6907_().size()));
        int radius = Math.max(16, getNaturalSpawnRadius() / 2);
        int x = 0;
        int z = 0;
        boolean foundPos = false;

        for (int attempt = 0; attempt < Math.max(8, MeteorsConfig.chunkGenerationChecks.get() * 4); attempt++) {
            int candidateX = player.m_20183_().m_123341_() + randomOffset(radius);
            int candidateZ = player.m_20183_().m_123343_() + randomOffset(radius);
            if (!isSafeMeteorChunk(candidateX, candidateZ)) continue;

            x = candidateX;
            z = candidateZ;
            foundPos = true;
            break;
        }

        if (!foundPos) return;

        level.m_7967_(new CometEntity(level, x, z, getCometType()));
    }

    public void readyNewMeteor(int x, int z, int size, int delay, EnumMeteor type) {
        GhostMeteor ghostMeteor = new GhostMeteor(x, z, size, delay, type);
        data.ghostMeteors().add(ghostMeteor);
        data.m_77762_();
        updateNearestTimeMeteor();

        MeteorsNetwork.CHANNEL.send(
                PacketDistributor.DIMENSION.with(level::m_46472_),
                new GhostMeteorS2CPacket(true, ghostMeteor));
        syncNearestTime();
    }

    public void kittyAttack() {
        for (Player player : level.m_6907_()) {
            for (int r = random.nextInt(64) + 50; r >= 0; r--) {
                int x = player.m_20183_().m_123341_() + randomOffset(64);
                int z = player.m_20183_().m_123343_() + randomOffset(64);
                MeteorEntity meteor = new MeteorEntity(level, 1, x, z, EnumMeteor.KITTY, false);
                meteor.setSpawnPauseTicks(random.nextInt(100));
                level.m_7967_(meteor);
            }
        }
    }

    public void applyCrashOrbitLocation(int x, int y, int z) {
        CrashLocation location = new CrashLocation(x, y, z, true);
        data.setLastCrash(location);
        MeteorsNetwork.CHANNEL.send(
                PacketDistributor.DIMENSION.with(level::m_46472_),
                new LastCrashS2CPacket(location));
    }

    public void applyCrashGroundLocation(int x, int y, int z) {
        CrashLocation location = new CrashLocation(x, y, z, false);
        data.setLastCrash(location);
        MeteorsNetwork.CHANNEL.send(
                PacketDistributor.DIMENSION.with(level::m_46472_),
                new LastCrashS2CPacket(location));
    }

    public GhostMeteor getNearestTimeMeteor() {
        return cachedNearestTimeMeteor;
    }

    private GhostMeteor computeNearestTimeMeteor() {
        GhostMeteor nearest = null;
        for (GhostMeteor meteor : data.ghostMeteors()) {
            if (meteor.type() == EnumMeteor.KITTY) continue;
            if (nearest != null && meteor.getRemainingTicks() >= nearest.getRemainingTicks()) continue;
            nearest = meteor;
        }
        return nearest;
    }

    private void updateNearestTimeMeteor() {
        cachedNearestTimeMeteor = computeNearestTimeMeteor();
    }

    public void sendGhostMeteorsTo(ServerPlayer player) {
        for (GhostMeteor ghostMeteor : data.ghostMeteors()) {
            MeteorsNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new GhostMeteorS2CPacket(true, ghostMeteor));
        }

        MeteorsNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SoonestMeteorS2CPacket(cachedNearestTimeMeteor));
        MeteorsNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new LastCrashS2CPacket(data.lastCrash()));
    }

    public void syncNearestTime() {
        if (!shouldSyncNearestTime()) return;

        MeteorsNetwork.CHANNEL.send(
                PacketDistributor.DIMENSION.with(level::m_46472_),
                new SoonestMeteorS2CPacket(cachedNearestTimeMeteor));
    }

    private boolean shouldSyncNearestTime() {
        GhostMeteor nearest = cachedNearestTimeMeteor;
        if (nearest == null) {
            if (!lastSyncedHasNearestMeteor) return false;
            lastSyncedHasNearestMeteor = false;
            lastSyncedNearestSeconds = Integer.MIN_VALUE;
            return true;
        }

        int remainingSeconds = Math.max(0, (nearest.getRemainingTicks() + 19) / 20);
        if (lastSyncedHasNearestMeteor
                && lastSyncedNearestX == nearest.x()
                && lastSyncedNearestZ == nearest.z()
                && lastSyncedNearestSize == nearest.size()
                && lastSyncedNearestTypeId == nearest.type().getId()
                && lastSyncedNearestSeconds == remainingSeconds) {
            return false;
        }

        lastSyncedHasNearestMeteor = true;
        lastSyncedNearestX = nearest.x();
        lastSyncedNearestZ = nearest.z();
        lastSyncedNearestSize = nearest.size();
        lastSyncedNearestTypeId = nearest.type().getId();
        lastSyncedNearestSeconds = remainingSeconds;
        return true;
    }

    private int randomOffset(int radius) {
        int value = random.nextInt(Math.max(radius, 1));
        return random.nextBoolean() ? value : -value;
    }

    private int getNaturalSpawnRadius() {
        int configured = Math.max(16, MeteorsConfig.meteorFallRadius.get());
        int simulationDistance = level.m_7654_() == null
                ? 10
                : level.m_7654_().m_6846_().m_184213_();
        int safeLoadedRadius = Math.max(32, (simulationDistance - 2) * 16);
        return Math.min(configured, safeLoadedRadius);
    }

    private int getNewTickGoal() {
        return random.nextInt(randMeteorSpawnTicks() + 1) + minMeteorSpawnTicks();
    }

    private int minMeteorSpawnTicks() {
        int configTicks = MeteorsConfig.meteorFallDeterrence.get() * 100;
        return (int) (configTicks * 0.25 * 0.25);
    }

    private int randMeteorSpawnTicks() {
        int configTicks = MeteorsConfig.meteorFallDeterrence.get() * 100;
        return (int) (configTicks * 0.25 * 0.75);
    }

    private int minMeteorCrashTicks() {
        int configTicks = MeteorsConfig.meteorFallDeterrence.get() * 100;
        return (int) (configTicks * 0.75 * 0.50);
    }

    private int randMeteorCrashTicks() {
        int configTicks = MeteorsConfig.meteorFallDeterrence.get() * 100;
        return (int) (configTicks * 0.75 * 0.50);
    }

    private boolean isDimensionWhitelisted() {
        return isDimensionWhitelisted(level);
    }

    public static boolean isDimensionWhitelisted(ServerLevel level) {
        String dim = level.m_46472_().m_135782_().toString();
        if ((MeteorsConfig.whitelistedDimensions.get().contains(0) && "minecraft:overworld".equals(dim))
                || (MeteorsConfig.whitelistedDimensions.get().contains(1) && "minecraft:the_end".equals(dim))
                || (MeteorsConfig.whitelistedDimensions.get().contains(-1) && "minecraft:the_nether".equals(dim))) {
            return true;
        }

        DimensionType type = level.m_6042_();
        if (MeteorsConfig.whitelistedDimensions.get().contains(0)
                && type.f_63858_()
                && type.f_223549_()) {
            return true;
        }

        return MeteorsConfig.whitelistedDimensions.get().contains(-1)
                && type.f_63857_()
                && type.f_63856_();
    }

    public static int getMeteorSize() {
        Random random = new Random();
        int r = random.nextInt(26);
        int maxSize = MeteorsConfig.maximumMeteorSize.get();
        int minSize = MeteorsConfig.minimumMeteorSize.get();

        if (maxSize == 3 && minSize == 1) {
            if (r == 25) {
                return 3;
            }
            return r > 15 ? 2 : 1;
        }
        if (maxSize == 3 && minSize == 2) {
            return r > 15 ? 3 : 2;
        }
        if (minSize == 1 && maxSize == 2) {
            return r > 15 ? 2 : 1;
        }
        return minSize;
    }

    public static EnumMeteor getMeteorType() {
        Random random = new Random();
        int r = random.nextInt(63);

        if (r >= 60 && MeteorsConfig.unknownMeteorEnabled.get()) {
            return EnumMeteor.UNKNOWN;
        }
        if (r >= 52 && MeteorsConfig.kreknoriteMeteorEnabled.get()) {
            return EnumMeteor.KREKNORITE;
        }
        if (r >= 35 && MeteorsConfig.frezariteMeteorEnabled.get()) {
            return EnumMeteor.FREZARITE;
        }
        return EnumMeteor.METEORITE;
    }

    public static EnumMeteor getCometType() {
        EnumMeteor type = getMeteorType();
        return type == EnumMeteor.UNKNOWN ? EnumMeteor.byId(new Random().nextInt(3)) : type;
    }

    public MeteorShieldBlockEntity findShieldInRange(int x, int z) {
        MeteorShieldBlockEntity closest = null;
        double bestDistance = Double.MAX_VALUE;
        int maxRange = Math.max(1, MeteorsConfig.shieldRadiusInBlocks.get() * 5);
        int minChunkX = (x - maxRange) >> 4;
        int maxChunkX = (x + maxRange) >> 4;
        int minChunkZ = (z - maxRange) >> 4;
        int maxChunkZ = (z + maxRange) >> 4;

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                LevelChunk chunk = level.m_7726_().m_7131_(chunkX, chunkZ);
                if (chunk == null) continue;

                for (Map.Entry<BlockPos, BlockEntity> entry : chunk.m_62954_().entrySet()) {
                    if (!(entry.getValue() instanceof MeteorShieldBlockEntity shield) || shield.m_58901_() || shield.getPowerLevel() <= 0) {
                        continue;
                    }

                    double dx = x - shield.m_58899_().m_123341_();
                    double dz = z - shield.m_58899_().m_123343_();
                    double distanceSq = dx * dx + dz * dz;
                    double range = shield.getRange();
                    if (distanceSq <= range * range && distanceSq < bestDistance) {
                        bestDistance = distanceSq;
                        closest = shield;
                    }
                }
            }
        }

        return closest;
    }

    private boolean isSafeMeteorChunk(int x, int z) {
        int chunkX = x >> 4;
        int chunkZ = z >> 4;
        if (!level.m_7726_().m_5563_(chunkX, chunkZ)) {
            return false;
        }
        return level.m_7726_().m_7131_(chunkX, chunkZ) != null;
    }
}
