/*
 * A Frezarite crash runs CrashMeteorite's crater step, then scatters Blocks.f_50125_ over a 9×9
 * square one layer above y, centred on (x, z).
 */
package net.zenmerex.meteors.world.crash;

import java.util.Random;

import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public class CrashFrezarite extends CrashMeteorite {
    public CrashFrezarite(int crashSize, EnumMeteor meteorType) {
        super(crashSize, meteorType);
    }

    public CrashFrezarite(int crashSize, MeteorDefinition meteorDefinition) {
        super(crashSize, meteorDefinition);
    }

    @Override
    protected void afterCraterFormed(ServerLevel level, Random random, int x, int y, int z) {
        super.afterCraterFormed(level, random, x, y, z);

        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                BlockPos pos = new BlockPos(x + dx, y + 1, z + dz);
                // Each of the 81 cells qualifies only if m_46859_ holds there and the block below
                // passes m_60783_ for its UP face. A random.nextInt(2) coin flip then keeps about
                // half of the qualifying cells, so the cover is patchy.
                if (level.m_46859_(pos)
                        && level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)
                        && random.nextInt(2) == 0) {
                    level.m_7731_(pos, Blocks.f_50125_.m_49966_(), 3);
                }
            }
        }
    }
}
