/*
 * A Kreknorite crash runs the normal crater step. When the crash is large enough, it then stacks a
 * column at (x, z): Blocks.f_50083_ at y+1 and Blocks.f_50080_ at y+2 through y+4.
 */
package net.zenmerex.meteors.world.crash;

import java.util.Random;

import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public class CrashKreknorite extends CrashMeteorite {
    public CrashKreknorite(int crashSize, EnumMeteor meteorType) {
        super(crashSize, meteorType);
    }

    public CrashKreknorite(int crashSize, MeteorDefinition meteorDefinition) {
        super(crashSize, meteorDefinition);
    }

    @Override
    protected void afterCraterFormed(ServerLevel level, Random random, int x, int y, int z) {
        super.afterCraterFormed(level, random, x, y, z);
        // The threshold is read from MeteorsConfig.minimumMeteorSizeToSpawnNetherPortal on each
        // crash. With a value of 3, a size-2 crash skips the column, while sizes 3 and above get
        // it.
        if (crashSize >= MeteorsConfig.minimumMeteorSizeToSpawnNetherPortal.get()) {
            level.m_7731_(new BlockPos(x, y + 1, z), Blocks.f_50083_.m_49966_(), 3);
            level.m_7731_(new BlockPos(x, y + 2, z), Blocks.f_50080_.m_49966_(), 3);
            level.m_7731_(new BlockPos(x, y + 3, z), Blocks.f_50080_.m_49966_(), 3);
            level.m_7731_(new BlockPos(x, y + 4, z), Blocks.f_50080_.m_49966_(), 3);
        }
    }
}
