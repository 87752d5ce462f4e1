// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacements: where and when an entity kind may spawn naturally.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Object[]> DATA = new HashMap<>();

    public static <T extends Entity> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // Registering a type a second time overwrites the entry here, whereas Minecraft throws an
        // IllegalStateException.
        DATA.put(type, new Object[]{placement, heightmap, predicate});
    }

    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
