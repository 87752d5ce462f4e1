/*
 * A single-size comet crash. It does nothing unless the area within its load radius of 3 around
 * (x, z) is loaded. It then scatters a few blocks of its material through a 5×5 column up to five
 * layers tall around the impact surface, and the odds fall with each block placed. A KITTY comet
 * also spawns one cat through CrashKitty.spawnCats. If the rolls choose no cell, one block still
 * goes down, at the last replaceable cell or, when none was replaceable, at the impact position.
 */
package net.zenmerex.meteors.world.crash;

import java.util.Random;

import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.world.MeteorTerrainHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class CrashComet extends CrashMeteorite {
    public CrashComet(EnumMeteor meteorType) {
        super(1, meteorType);
    }

    public CrashComet(MeteorDefinition meteorDefinition) {
        super(1, meteorDefinition);
    }

    @Override
    public boolean generate(ServerLevel level, Random random, int x, int y, int z) {
        // Returning false leaves the world untouched; the check spans x±3 and z±3, taken from
        // getRequiredLoadRadius.
        if (!MeteorTerrainHelper.isAreaLoaded(level, x - getRequiredLoadRadius(), z - getRequiredLoadRadius(),
                x + getRequiredLoadRadius(), z + getRequiredLoadRadius())) {
            return false;
        }
        BlockPos impactPos = MeteorTerrainHelper.findImpactSurface(level, x, y, z);
        int placedBlocks = 0;
        BlockPos fallbackPos = impactPos;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // The vertical span is impactY−2 to impactY+2, clamped by m_141937_ and m_151558_() - 1,
        // so near those bounds it has fewer than five layers.
        int minY = Math.max(level.m_141937_(), impactPos.m_123342_() - 2);
        int maxY = Math.min(level.m_151558_() - 1, impactPos.m_123342_() + 2);
        if (meteorType == EnumMeteor.KITTY) {
            CrashKitty.spawnCats(level, x, z, 1);
        }

        for (int posY = minY; posY <= maxY; posY++) {
            for (int posX = x - 2; posX <= x + 2; posX++) {
                for (int posZ = z - 2; posZ <= z + 2; posZ++) {
                    cursor.m_122178_(posX, posY, posZ);
                    if (!canReplace(level, cursor)) {
                        continue;
                    }
                    // The position is copied out of the mutable cursor, because the cursor keeps
                    // moving after this cell.
                    fallbackPos = cursor.m_7949_();
                    // every block already placed makes another one less likely
                    if (random.nextInt(100) + 1 > 15 + 20 * placedBlocks) {
                        level.m_7731_(cursor, getRenderableMaterial().m_49966_(), 3);
                        placedBlocks++;
                    }
                }
            }
        }

        if (placedBlocks == 0) {
            level.m_7731_(fallbackPos, getRenderableMaterial().m_49966_(), 3);
        }
        return true;
    }

    @Override
    public int getRequiredLoadRadius() {
        return 3;
    }

    private Block getRenderableMaterial() {
        Block block = meteorDefinition.getRenderableBlock();
        // A definition whose renderable block is Blocks.f_50016_ falls back to the METEORITE
        // material.
        return block == Blocks.f_50016_ ? EnumMeteor.METEORITE.getMaterial() : block;
    }
}
