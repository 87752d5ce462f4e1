/*
 * Holds client-side meteor data in static fields and decides from the last recorded crash whether
 * crash effects should show.
 */
package net.zenmerex.meteors.client;

import java.util.ArrayList;
import java.util.List;

import net.zenmerex.meteors.data.CrashLocation;
import net.zenmerex.meteors.data.GhostMeteor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class ClientMeteorState {
    private static final long CRASH_EFFECT_DURATION_TICKS = 20 * 60;
    public static final List<GhostMeteor> GHOST_METEORS = new ArrayList<>();
    public static GhostMeteor nearestTimeMeteor;
    public static CrashLocation lastCrashLocation;

    private ClientMeteorState() {
    }

    public static boolean shouldShowCrashEffects(Level level, BlockPos pos) {
        var crash = lastCrashLocation;
        if (crash == null || crash.inOrbit()) {
            return false;
        }
        // Age is level time minus crash time, so a crash at 1000 shows effects through 2200, and a
        // negative age hides them.
        long age = level.m_46467_() - crash.gameTime();
        return age >= 0 && age <= CRASH_EFFECT_DURATION_TICKS;
    }
}
