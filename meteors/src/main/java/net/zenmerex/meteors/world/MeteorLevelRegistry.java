/*
 * Keeps one MeteorManager per server level in a static WeakHashMap keyed by level: get builds it
 * from the level on first lookup, and unload drops it.
 */
package net.zenmerex.meteors.world;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

public final class MeteorLevelRegistry {
    private static final Map<ServerLevel, MeteorManager> MANAGERS = new WeakHashMap<>();

    private MeteorLevelRegistry() {
    }

    public static MeteorManager get(ServerLevel level) {
        return MANAGERS.computeIfAbsent(level, MeteorManager::new);
    }

    public static void unload(ServerLevel level) {
        MANAGERS.remove(level);
    }
}
