/*
 * Generates a meteorite impact in a server level. generate first checks that the surrounding area
 * is loaded and snaps the target to the ground. It then builds a noisy ellipsoidal core, scatters
 * single fragment blocks in a ring around it, and finishes with afterCraterFormed for entity
 * spawns and optional Blocks.f_50083_ placement. All radii come from crashSize and two config
 * values, so the same sizing methods feed both the load check and the placement passes. The
 * MeteorDefinition decides which blocks count as meteor blocks, which block is placed and which
 * entities may spawn.
 */
package net.zenmerex.meteors.world.crash;

import java.util.Random;

import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.entity.AlienCreeperEntity;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import net.zenmerex.meteors.world.MeteorTerrainHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;

public class CrashMeteorite {
    /**
     * Always 1 to 3 after construction; it scales every radius, the vertical column scan and the
     * spawn counts.
     */
    protected final int crashSize;
    protected final MeteorDefinition meteorDefinition;
    protected final EnumMeteor meteorType;

    public CrashMeteorite(int crashSize, EnumMeteor meteorType) {
        // Looks up the built-in definition for the enum value and delegates, so both constructors
        // reach the same state.
        this(crashSize, MeteorDefinitionRegistry.builtIn(meteorType));
    }

    public CrashMeteorite(int crashSize, MeteorDefinition meteorDefinition) {
        // Zero or negative input becomes 1 and anything above 3 becomes 3.
        this.crashSize = Math.max(1, Math.min(3, crashSize));
        this.meteorDefinition = meteorDefinition;
        this.meteorType = meteorDefinition.legacyType();
    }

    public boolean generate(ServerLevel level, Random random, int x, int y, int z) {
        // Returns false before any block is changed when the square of half-width
        // getRequiredLoadRadius is not loaded; that square covers the fragment ring, the
        // Blocks.f_50083_ square and the entity spawn disc.
        if (!MeteorTerrainHelper.isAreaLoaded(level, x - this.getRequiredLoadRadius(), z - this.getRequiredLoadRadius(), x + this.getRequiredLoadRadius(), z + this.getRequiredLoadRadius())) {
            return false;
        }
        // From here on y is the resolved ground height, and every later pass measures from it.
        y = this.resolveGroundY(level, x, y, z);

        int craterRadius = this.getCraterRadius();
        int impactRadius = this.getImpactRadius();
        int massRadius = this.getImpactMassRadius(craterRadius, impactRadius);
        // The core is placed first so that the fragment pass, which rejects offsets inside
        // massRadius and columns already holding meteor blocks, stays outside it.
        this.placeImpactMass(level, random, x, y, z, massRadius, craterRadius);
        this.scatterOuterFragments(level, random, x, y, z, massRadius, impactRadius);

        this.afterCraterFormed(level, random, x, y, z);
        return true;
    }

    public int getRequiredLoadRadius() {
        int impactRadius = this.getImpactRadius();
        int fireRadius = this.meteorDefinition.isFieryExplosion() ? Math.max(2, this.crashSize * 2) : 0;
        int creeperRadius = this.meteorDefinition.isMeteoriteFamily() ? Math.max(3, this.crashSize * 4) : 0;
        // Example for crashSize 3 with impact radius 7, fiery and meteorite family: fire 6, spawn
        // 12, so max(7, 6, 12) + 2 = 14.
        return Math.max(impactRadius, Math.max(fireRadius, creeperRadius)) + 2;
    }

    public float getExplosionStrength() {
        return this.crashSize * MeteorsConfig.meteorImpactExplosionMultiplier.get().floatValue();
    }

    protected void afterCraterFormed(ServerLevel level, Random random, int x, int y, int z) {
        // Entities spawn before any Blocks.f_50083_ is placed.
        this.spawnConfiguredEntities(level, random, x, y, z, this.getDefaultConfiguredSpawnCount(random));

        if (!this.meteorDefinition.isFieryExplosion()) {
            return;
        }

        // At least 2, so even crashSize 1 gives a 5 by 5 square; crashSize 3 gives 13 by 13.
        int spread = Math.max(2, this.crashSize * 2);
        for (int dx = -spread; dx <= spread; dx++) {
            for (int dz = -spread; dz <= spread; dz++) {
                BlockPos firePos = MeteorTerrainHelper.findSpawnSurface(level, x + dx, y, z + dz);
                if (level.m_46859_(firePos) && level.m_8055_(firePos.m_7495_()).m_60804_(level, firePos.m_7495_())) {
                    // Only positions passing both level checks are eligible, and each has a 1 in 4
                    // chance.
                    if (random.nextInt(4) == 0) {
                        level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    protected boolean canReplace(Level level, BlockPos pos) {
        if (!level.m_46739_(pos)) {
            return false;
        }
        if (level instanceof ServerLevel serverLevel && !MeteorTerrainHelper.isColumnLoaded(serverLevel, pos.m_123341_(), pos.m_123343_())) {
            return false;
        }

        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();
        // Rejects Blocks.f_50752_, blocks already belonging to this meteor, and states whose
        // m_60819_().m_76178_() is false.
        return block != Blocks.f_50752_ && !this.meteorDefinition.usesBlock(block) && state.m_60819_().m_76178_();
    }

    protected boolean canPlaceMeteorBlock(Level level, BlockPos pos) {
        // The bottom row reported by m_141937_ is never replaced, so the block below is always
        // read inside the level.
        if (!this.canReplace(level, pos) || pos.m_123342_() <= level.m_141937_()) {
            return false;
        }
        BlockState below = level.m_8055_(pos.m_7495_());
        Block belowBlock = below.m_60734_();
        // Allows stacking on an existing meteor block even when that block fails m_60804_.
        return !below.m_60795_() && (below.m_60804_(level, pos.m_7495_()) || this.meteorDefinition.usesBlock(belowBlock));
    }

    protected int resolveGroundY(ServerLevel level, int x, int y, int z) {
        return MeteorTerrainHelper.findImpactSurface(level, x, y, z).m_123342_();
    }

    protected int meteorsAboveAndBelow(Level level, BlockPos pos) {
        int count = 0;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        // Scans 12 * crashSize + 1 blocks of the column, for example 37 blocks from y-18 to y+18
        // at crashSize 3; the core accepts up to 2 hits, fragments need 0.
        for (int y = pos.m_123342_() - 6 * this.crashSize; y <= pos.m_123342_() + 6 * this.crashSize; y++) {
            cursor.m_122178_(pos.m_123341_(), y, pos.m_123343_());
            if (this.meteorDefinition.usesBlock(level.m_8055_(cursor).m_60734_())) {
                count++;
            }
        }
        return count;
    }

    protected Block pickMeteorBlock(Random random) {
        return this.meteorDefinition.pickImpactBlock(random);
    }

    protected int getDefaultConfiguredSpawnCount(Random random) {
        if (this.meteorDefinition.isMeteoriteFamily()) {
            // Gives 0 to crashSize + 1 spawns, so a meteorite-family impact may spawn nothing.
            return random.nextInt(Math.max(2, this.crashSize + 2));
        }

        // Other definitions spawn exactly crashSize entities when they configure any.
        return this.meteorDefinition.hasConfiguredSpawnEntities() ? Math.max(1, this.crashSize) : 0;
    }

    protected void spawnConfiguredEntities(ServerLevel level, Random random, int x, int y, int z, int count) {
        if (count <= 0 || !this.meteorDefinition.hasConfiguredSpawnEntities()) {
            return;
        }

        // 4, 8 or 12 for crashSize 1 to 3; the box reaches 8 blocks above and below the impact.
        int radius = Math.max(3, this.crashSize * 4);
        AABB crashArea = new AABB(x - radius, y - 8, z - radius, x + radius + 1, y + 8, z + radius + 1);
        int placed = 0;
        // Meteorite-family impacts stop at 4 AlienCreeperEntity in the box, counting those already
        // present; with 3 nearby at most 1 more is placed.
        int maxPlacements = this.meteorDefinition.isMeteoriteFamily() ? Math.max(0, Math.min(count, 4 - level.m_45976_(AlienCreeperEntity.class, crashArea).size())) : count;
        if (maxPlacements <= 0) {
            return;
        }

        // Caps the work at 3 * radius squared tries, for example 432 at radius 12, even when too
        // few spots qualify.
        for (int attempt = 0; attempt < radius * radius * 3 && placed < maxPlacements; attempt++) {
            int dx = random.nextInt(radius * 2 + 1) - radius;
            int dz = random.nextInt(radius * 2 + 1) - radius;
            // Square samples outside the disc are discarded, which makes the accepted offsets
            // uniform over the disc.
            if (dx * dx + dz * dz > radius * radius) {
                continue;
            }

            BlockPos pos = this.findSpawnableSurface(level, x + dx, y, z + dz);
            // Skips spots without a valid surface or within 8 blocks of any player.
            if (pos == null || this.isPlayerTooClose(level, pos, 8.0)) {
                continue;
            }

            Entity entity = this.createConfiguredEntity(level, random);
            if (entity == null) {
                continue;
            }

            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, random.nextFloat() * 360.0F, 0.0F);
            if (entity instanceof Mob mob) {
                ForgeEventFactory.onFinalizeSpawn(mob, level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
            }

            // placed only counts entities that m_45786_ accepted, so rejected entities do not use
            // up the quota.
            if (level.m_45786_(entity)) {
                level.m_7967_(entity);
                placed++;
            }
        }
    }

    protected Entity createConfiguredEntity(ServerLevel level, Random random) {
        ResourceLocation entityId = this.meteorDefinition.pickSpawnEntityId(random);
        if (entityId == null) {
            return null;
        }

        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
        // A missing id or an id with no registered type yields null, and the caller just retries.
        return entityType == null ? null : entityType.m_20615_(level);
    }

    protected int getCraterRadius() {
        // Example: explosion strength 6 gives round(3.3) = 3; strengths below about 0.91 still
        // give 1.
        return Math.max(1, Math.round(this.getExplosionStrength() * 0.55F));
    }

    protected int getImpactRadius() {
        int configuredSpread = Math.max(0, MeteorsConfig.meteorImpactSpread.get());
        int craterRadius = this.getCraterRadius();
        int spreadRadius = Math.max(2, this.crashSize + Math.max(1, configuredSpread));
        // spreadRadius is at least 2, so this is craterRadius + spreadRadius; crater 3, crashSize
        // 3 and spread 0 give 3 + 4 = 7.
        return Math.max(craterRadius + 1, craterRadius + spreadRadius);
    }

    protected int getImpactMassRadius(int craterRadius, int impactRadius) {
        int sizeBonus = this.crashSize - 1;
        int desiredRadius = Math.max(1, (int) Math.round(craterRadius * 0.58D + sizeBonus));
        // Example crater 3, crashSize 3: round(1.74 + 2) = 4, then capped at impactRadius - 1 so a
        // fragment ring always remains.
        return Math.max(1, Math.min(impactRadius - 1, desiredRadius));
    }

    protected int getImpactVerticalRadius(int massRadius) {
        // Taller for bigger crashes: mass 4 at crashSize 3 gives round(4 * 1.0) = 4, at crashSize
        // 1 round(4 * 0.9) = 4.
        return Math.max(1, (int) Math.round(massRadius * (0.85D + this.crashSize * 0.05D)));
    }

    protected int getFragmentCount(int massRadius, int impactRadius) {
        int shellArea = Math.max(1, impactRadius * impactRadius - massRadius * massRadius);
        // Example impact 7, mass 4: shell 33, so max(9, 11 + 6) = 17 fragments.
        return Math.max(3 * this.crashSize, shellArea / 3 + this.crashSize * 2);
    }

    private void placeImpactMass(ServerLevel level, Random random, int x, int y, int z, int massRadius, int craterRadius) {
        int verticalRadius = this.getImpactVerticalRadius(massRadius);
        // Raises the core centre by min(craterRadius / 3, verticalRadius / 2), for example 1 block
        // for crater 3 and vertical 4.
        int centerY = y + Math.max(0, Math.min(craterRadius / 3, verticalRadius / 2));
        int placedBlocks = 0;

        for (int dy = -verticalRadius; dy <= verticalRadius; dy++) {
            for (int dx = -massRadius; dx <= massRadius; dx++) {
                for (int dz = -massRadius; dz <= massRadius; dz++) {
                    double horizontal = (double) (dx * dx + dz * dz) / (massRadius * massRadius);
                    double vertical = (double) (dy * dy) / (verticalRadius * verticalRadius);
                    // Ellipsoid test: a value of 1.0 lies on the surface with horizontal radius
                    // massRadius and vertical radius verticalRadius.
                    double normalizedDistance = horizontal + vertical;
                    if (normalizedDistance > 1.12D) {
                        continue;
                    }

                    double edge = 1.0D - Math.min(normalizedDistance, 1.0D);
                    // Noise of plus or minus 0.09 roughens the surface; points beyond 1.09 can
                    // never pass, so 1.12 is a cheaper early cut.
                    double noise = (random.nextDouble() - 0.5D) * 0.18D;
                    if (normalizedDistance + noise > 1.0D) {
                        continue;
                    }
                    // Points with normalized distance above 0.92 face both thinning checks and
                    // survive only 0.35 * 0.7 = 24.5% of the time; those between 0.8 and 0.92
                    // survive 70%.
                    if (edge < 0.08D && random.nextDouble() < 0.65D) {
                        continue;
                    }
                    if (edge < 0.20D && random.nextDouble() < 0.30D) {
                        continue;
                    }

                    BlockPos pos = new BlockPos(x + dx, centerY + dy, z + dz);
                    // Mass blocks may hang from neighbouring meteor blocks, but the column limit
                    // of 2 keeps the core from stacking tall spires.
                    if (this.canPlaceMeteorMassBlock(level, pos) && this.meteorsAboveAndBelow(level, pos) <= 2) {
                        level.m_7731_(pos, this.pickMeteorBlock(random).m_49966_(), 3);
                        placedBlocks++;
                    }
                }
            }
        }

        if (placedBlocks == 0) {
            // Guarantees at least a single block when the whole ellipsoid was rejected, unless
            // even the centre column has no valid spot.
            BlockPos fallbackPos = this.findPlacementPos(level, x, y, z, massRadius);
            if (fallbackPos != null) {
                level.m_7731_(fallbackPos, this.pickMeteorBlock(random).m_49966_(), 3);
            }
        }
    }

    private void scatterOuterFragments(ServerLevel level, Random random, int x, int y, int z, int massRadius, int impactRadius) {
        int fragmentCount = this.getFragmentCount(massRadius, impactRadius);
        // Example 17 fragments, radius 7: max(136, 98) = 136 tries.
        int attempts = Math.max(fragmentCount * 8, impactRadius * impactRadius * 2);
        int placements = 0;

        for (int i = 0; i < attempts && placements < fragmentCount; i++) {
            // The difference of two uniform draws gives a triangular spread, so offsets near the
            // centre are more likely than those near the edge.
            int dx = this.nextImpactOffset(random, impactRadius);
            int dz = this.nextImpactOffset(random, impactRadius);
            int distanceSq = dx * dx + dz * dz;
            // Keeps only the ring between massRadius and impactRadius.
            if (distanceSq > impactRadius * impactRadius || distanceSq < massRadius * massRadius) {
                continue;
            }

            double normalized = Math.sqrt(distanceSq) / impactRadius;
            // Thins the inner ring by 55% and the outer edge by 45%, leaving the middle band
            // densest.
            if (normalized < 0.45D && random.nextDouble() < 0.55D) {
                continue;
            }
            if (normalized > 0.92D && random.nextDouble() < 0.45D) {
                continue;
            }

            BlockPos pos = this.findPlacementPos(level, x + dx, y, z + dz, massRadius);
            if (pos != null && this.meteorsAboveAndBelow(level, pos) <= 0) {
                level.m_7731_(pos, this.pickMeteorBlock(random).m_49966_(), 3);
                placements++;
            }
        }
    }

    private BlockPos findPlacementPos(ServerLevel level, int x, int y, int z, int searchRadius) {
        int surfaceY = this.resolveGroundY(level, x, y, z);
        // The top is searched from just above the surface in that column, at least 2 blocks up,
        // and clamped below level.m_151558_().
        int topY = Math.min(level.m_151558_() - 1, surfaceY + Math.max(2, searchRadius / 2));
        // The bottom is measured from the caller's y, not from the column's own surface, and kept
        // above level.m_141937_().
        int bottomY = Math.max(level.m_141937_() + 1, y - searchRadius - 4);

        // Scans downward so the highest valid spot wins.
        for (int posY = topY; posY >= bottomY; posY--) {
            BlockPos pos = new BlockPos(x, posY, z);
            if (this.canPlaceMeteorBlock(level, pos)) {
                return pos;
            }
        }
        return null;
    }

    private boolean canPlaceMeteorMassBlock(Level level, BlockPos pos) {
        if (!this.canReplace(level, pos) || pos.m_123342_() <= level.m_141937_()) {
            return false;
        }

        // Any of the six neighbours holding a meteor block allows placement, so the core can grow
        // sideways and overhang.
        if (this.hasAdjacentMeteorBlock(level, pos)) {
            return true;
        }

        BlockState below = level.m_8055_(pos.m_7495_());
        Block belowBlock = below.m_60734_();
        return !below.m_60795_() && (below.m_60804_(level, pos.m_7495_()) || this.meteorDefinition.usesBlock(belowBlock));
    }

    private boolean hasAdjacentMeteorBlock(Level level, BlockPos pos) {
        for (BlockPos neighbor : new BlockPos[] {pos.m_7495_(), pos.m_7494_(), pos.m_122012_(), pos.m_122019_(), pos.m_122029_(), pos.m_122024_()}) {
            if (this.meteorDefinition.usesBlock(level.m_8055_(neighbor).m_60734_())) {
                return true;
            }
        }
        return false;
    }

    private boolean isPlayerTooClose(ServerLevel level, BlockPos pos, double minDistance) {
        double minDistanceSq = minDistance * minDistance;
        for (Player player : level.m_6907_()) {
            // Compares squared distances to the block centre, so no square root is needed.
            if (player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5) < minDistanceSq) {
                return true;
            }
        }
        return false;
    }

    private int nextImpactOffset(Random random, int radius) {
        // Range is -radius to radius, peaking at 0.
        return random.nextInt(radius + 1) - random.nextInt(radius + 1);
    }

    private BlockPos findSpawnableSurface(ServerLevel level, int x, int y, int z) {
        if (!MeteorTerrainHelper.isColumnLoaded(level, x, z)) {
            return null;
        }

        BlockPos pos = MeteorTerrainHelper.findSpawnSurface(level, x, y, z);
        BlockState below = level.m_8055_(pos.m_7495_());
        // Requires m_60804_ on the block below and m_46859_ true at both the spot and the block
        // above it.
        if (!below.m_60804_(level, pos.m_7495_())) {
            return null;
        }
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            return pos;
        }
        return null;
    }
}
