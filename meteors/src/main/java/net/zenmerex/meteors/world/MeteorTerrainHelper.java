/*
 * Finds ground and spawn heights for a meteor's column. findImpactSurface scans downward from
 * above the higher of two heightmaps until isStableGround accepts a block. It falls back to the
 * clamped hint when the column's chunk is not loaded, and to the minimum height when nothing
 * qualifies. getMeteorSpawnY places spawns 72 blocks over the surface, kept 24 blocks inside both
 * height bounds. shouldNormalizeMeteorSpawnY compares a current height against it with a one-block
 * tolerance.
 */
package net.zenmerex.meteors.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class MeteorTerrainHelper
{
	private static final int METEOR_SPAWN_ABOVE_GROUND = 72;
	private static final int MIN_SKY_CLEARANCE = 24;

	private MeteorTerrainHelper()
	{
	}

	public static BlockPos findImpactSurface(ServerLevel level, int x, int hintY, int z)
	{
		if (!isColumnLoaded(level, x, z))
		{
			return new BlockPos(x, Mth.m_14045_(hintY, level.m_141937_(), level.m_151558_() - 1), z);
		}

		int motionBlockingY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
		int worldSurfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
		// Example: hint 64 and surface 70 give max(72, 86) = 86 as the starting height, capped one
		// below the m_151558_ value.
		int startY = Math.min(level.m_151558_() - 1, Math.max(hintY + 8, Math.max(motionBlockingY, worldSurfaceY) + 16));
		int minY = level.m_141937_();

		for (int y = startY; y >= minY; y--)
		{
			BlockPos pos = new BlockPos(x, y, z);
			if (isStableGround(level, pos, level.m_8055_(pos)))
			{
				return pos;
			}
		}

		// Reached when no block in the column passes isStableGround.
		return new BlockPos(x, minY, z);
	}

	public static BlockPos findSpawnSurface(ServerLevel level, int x, int hintY, int z)
	{
		BlockPos ground = findImpactSurface(level, x, hintY, z);
		return ground.m_7494_();
	}

	public static double getMeteorSpawnY(Level level, int x, int z)
	{
		// Unloaded columns fall back to sea level instead of the heightmap
		if (level instanceof ServerLevel serverLevel && !isColumnLoaded(serverLevel, x, z))
		{
			int maxSpawnY = level.m_151558_() - MIN_SKY_CLEARANCE;
			int minSpawnY = level.m_141937_() + MIN_SKY_CLEARANCE;
			return Mth.m_14045_(level.m_5736_() + METEOR_SPAWN_ABOVE_GROUND, minSpawnY, maxSpawnY);
		}

		int motionBlockingY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
		int worldSurfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
		int surfaceY = Math.max(motionBlockingY, worldSurfaceY);
		int maxSpawnY = level.m_151558_() - MIN_SKY_CLEARANCE;
		int minSpawnY = level.m_141937_() + MIN_SKY_CLEARANCE;
		// Example: a surface at 70 targets 142, then is clamped 24 blocks inside both height
		// bounds.
		return Mth.m_14045_(surfaceY + METEOR_SPAWN_ABOVE_GROUND, minSpawnY, maxSpawnY);
	}

	public static boolean shouldNormalizeMeteorSpawnY(Level level, double currentY, int x, int z)
	{
		double expectedY = getMeteorSpawnY(level, x, z);
		// Differences of up to one block count as already correct.
		return Math.abs(currentY - expectedY) > 1.0D;
	}

	public static boolean isColumnLoaded(ServerLevel level, int x, int z)
	{
		return level.m_7726_().m_5563_(x >> 4, z >> 4);
	}

	public static boolean isAreaLoaded(ServerLevel level, int minX, int minZ, int maxX, int maxZ)
	{
		// Returns true only if every chunk column in the rectangle passes the load check; the
		// shifts map block coordinates to chunk coordinates, flooring negatives.
		int minChunkX = minX >> 4;
		int maxChunkX = maxX >> 4;
		int minChunkZ = minZ >> 4;
		int maxChunkZ = maxZ >> 4;

		for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++)
		{
			for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++)
			{
				if (!level.m_7726_().m_5563_(chunkX, chunkZ))
				{
					return false;
				}
			}
		}

		return true;
	}

	// Solid, non-replaceable, fluid-free blocks that are not part of trees
	private static boolean isStableGround(ServerLevel level, BlockPos pos, BlockState state)
	{
		if (
				state.m_60795_()
						|| !state.m_60819_().m_76178_()
						|| state.m_247087_()
						|| state.m_204336_(BlockTags.f_13035_)
						|| state.m_204336_(BlockTags.f_13106_)
		)
		{
			return false;
		}

		return !state.m_60812_(level, pos).m_83281_();
	}
}
