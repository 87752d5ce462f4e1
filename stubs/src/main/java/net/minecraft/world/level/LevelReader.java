// Stand-in for Minecraft's net.minecraft.world.level.LevelReader: block reads plus heights, biomes and build limits
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_6924_(Heightmap.Types type, int x, int z);

    Holder<Biome> m_204166_(BlockPos pos);

    int m_141937_();

    int m_151558_();

    int m_5736_();

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /**
     * Always true here; Minecraft checks whether the chunk holding pos is loaded.
     */
    default boolean m_46805_(BlockPos pos) {
        return true;
    }
}
