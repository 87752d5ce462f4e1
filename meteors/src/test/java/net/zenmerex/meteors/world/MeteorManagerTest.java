/*
 * Follows one naturally spawned meteor from start to crater. The config and climate goal are set
 * so that a meteor may fall at any time and kitty attacks and comets have zero chance. The test
 * ticks until a new ghost meteor appears near PLAYER, then checks the client copy and that saving
 * and reloading the saved data reproduces it. It then waits for the ghost to become a falling
 * MeteorEntity and checks the crater that meteor leaves. finally restores every config value, both
 * ghost lists and PLAYER, because LEVEL and ClientMeteorState are shared with other tests.
 */
package net.zenmerex.meteors.world;

import static net.zenmerex.meteors.TestGame.*;
import static net.zenmerex.meteors.world.crash.CrashTest.count;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;
import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.data.CrashLocation;
import net.zenmerex.meteors.data.GhostMeteor;
import net.zenmerex.meteors.data.MeteorSavedData;
import net.zenmerex.meteors.entity.MeteorEntity;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import org.junit.jupiter.api.Test;

class MeteorManagerTest {
    @Test
    void naturalMeteorIsQueuedSavedThenFallsIntoItsCrater() {
        MeteorSavedData data = MeteorSavedData.get(LEVEL);
        // Snapshot of the existing ghosts; anything not in it belongs to this test, and finally
        // removes only those.
        List<GhostMeteor> before = List.copyOf(data.ghostMeteors());
        boolean night = MeteorsConfig.meteorsOnlyFallAtNight.get();
        int deterrence = MeteorsConfig.meteorFallDeterrence.get(), kitty = MeteorsConfig.kittyAttackChance.get(), comet = MeteorsConfig.cometFallChance.get();
        double x = PLAYER.m_20185_(), y = PLAYER.m_20186_(), z = PLAYER.m_20189_();
        PLAYER.m_7678_(7000.5, 64, 0.5, 0.0F, 0.0F);
        MeteorsConfig.meteorsOnlyFallAtNight.set(false);
        MeteorsConfig.meteorFallDeterrence.set(1);
        MeteorsConfig.kittyAttackChance.set(0);
        MeteorsConfig.cometFallChance.set(0);
        data.setClimateTickGoal(-1);
        try {
            GhostMeteor ghost = null;
            // Up to 600 ticks for a new ghost; assertInstanceOf fails the test if the loop ended
            // with ghost still null.
            for (int t = 0; t < 600 && ghost == null; t++) {
                tick(1);
                ghost = data.ghostMeteors().stream().filter(g -> !before.contains(g)).findFirst().orElse(null);
            }
            GhostMeteor g = assertInstanceOf(GhostMeteor.class, ghost);
            // The ghost must lie within 128 blocks of 7000,0 on both axes.
            assertTrue(Math.abs(g.x() - 7000) <= 128 && Math.abs(g.z()) <= 128);
            assertTrue(ClientMeteorState.GHOST_METEORS.stream().anyMatch(c -> c.x() == g.x() && c.z() == g.z() && c.meteorId().equals(g.meteorId())));

            LEVEL.save();
            // A new DimensionDataStorage over the saves folder reads what LEVEL.save just wrote,
            // so matching position, size, id and remaining ticks show that these fields round-trip
            // through disk.
            MeteorSavedData loaded = new DimensionDataStorage(GAME_DIR.resolve("saves").toFile()).m_164858_(MeteorSavedData::load, MeteorSavedData.DATA_ID);
            assertTrue(loaded.ghostMeteors().stream().anyMatch(l -> l.x() == g.x() && l.z() == g.z() && l.size() == g.size()
                    && l.meteorId().equals(g.meteorId()) && l.getRemainingTicks() == g.getRemainingTicks()));

            // Up to 200 ticks for the ghost to leave the saved list; its client copy must then be
            // gone, and a meteor with its id must exist within 3 blocks of its x.
            for (int t = 0; t < 200 && data.ghostMeteors().contains(g); t++) tick(1);
            assertFalse(ClientMeteorState.GHOST_METEORS.stream().anyMatch(c -> c.x() == g.x() && c.z() == g.z()));
            MeteorEntity meteor = (MeteorEntity) LEVEL.entityList().stream()
                    .filter(e -> e instanceof MeteorEntity m && m.getMeteorId().equals(g.meteorId()) && Math.abs(e.m_20185_() - g.x()) < 3).findFirst().orElseThrow();
            // While the meteor falls, the client's last crash is in orbit; once the meteor is
            // gone, the saved crash is a landing and the client holds the same value.
            assertTrue(ClientMeteorState.lastCrashLocation.inOrbit());
            for (int t = 0; t < 200 && !meteor.m_213877_(); t++) tick(1);
            CrashLocation crash = data.lastCrash();
            assertFalse(crash.inOrbit());
            assertEquals(crash, ClientMeteorState.lastCrashLocation);
            MeteorDefinition type = MeteorDefinitionRegistry.forServer(SERVER).getOrDefault(g.meteorId());
            // The first count needs a block of the meteor's own type near the crash; the second
            // needs, within 10 blocks, a position with y from 56 to 63 whose state satisfies
            // m_60795_.
            assertTrue(count(crash.x(), crash.z(), 16, p -> type.usesBlock(LEVEL.m_8055_(p).m_60734_())) > 0);
            assertTrue(count(crash.x(), crash.z(), 10, p -> p.m_123342_() > 55 && p.m_123342_() < 64 && LEVEL.m_8055_(p).m_60795_()) > 0);
        } finally {
            MeteorsConfig.meteorsOnlyFallAtNight.set(night);
            MeteorsConfig.meteorFallDeterrence.set(deterrence);
            MeteorsConfig.kittyAttackChance.set(kitty);
            MeteorsConfig.cometFallChance.set(comet);
            data.setClimateTickGoal(-1);
            data.ghostMeteors().removeIf(g -> !before.contains(g));
            // Client ghosts are removed by the x band 6000 to 8000 rather than by identity, which
            // covers the area where these tests spawn meteors.
            ClientMeteorState.GHOST_METEORS.removeIf(g -> g.x() > 6000 && g.x() < 8000);
            PLAYER.m_21153_(PLAYER.m_21233_());
            PLAYER.m_20256_(new Vec3(0, 0, 0));
            PLAYER.m_7678_(x, y, z, 0.0F, 0.0F);
        }
    }
}
