package net.zenmerex.meteors.client;

import java.util.ArrayList;
import java.util.List;

import net.zenmerex.meteors.data.CrashLocation;
import net.zenmerex.meteors.data.GhostMeteor;

/**
 * Client-side holder for meteor data.
 */
public final class ClientMeteorState
{
    public static final List<GhostMeteor> GHOST_METEORS = new ArrayList<>();
    public static GhostMeteor nearestTimeMeteor;
    public static CrashLocation lastCrashLocation;

    private ClientMeteorState()
    {
    }
}
