/*
 * Checks the meteor timer block. Its output level tracks how soon a queued meteor lands, and a
 * right click switches it into a quick mode that outputs only full power or nothing. place and
 * restore share the timer position and the saved config flag. Both tests queue a meteor 150 blocks
 * east of the timer through queue, then read the level back through signal.
 */
package net.zenmerex.meteors.block;

import static net.zenmerex.meteors.TestGame.LEVEL;
import static net.zenmerex.meteors.TestGame.PLAYER;
import static net.zenmerex.meteors.TestGame.tick;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.zenmerex.meteors.TestGame;
import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.entity.MeteorEntity;
import net.zenmerex.meteors.world.MeteorLevelRegistry;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MeteorTimerTest {
    private static final BlockPos POS = new BlockPos(4000, 64, -100);
    /**
     * Holds the config value found before the tests switch it off, so restore can put it back.
     */
    private static boolean nightOnly;

    @BeforeAll
    static void place() {
        tick(1);
        nightOnly = MeteorsConfig.meteorsOnlyFallAtNight.get();
        MeteorsConfig.meteorsOnlyFallAtNight.set(false);
        TestGame.near(POS);
        LEVEL.m_46597_(POS, MeteorBlocks.METEOR_TIMER.get().m_49966_());
    }

    @AfterAll
    static void restore() {
        MeteorsConfig.meteorsOnlyFallAtNight.set(nightOnly);
        // Removes any meteor entities the queued meteors left behind, so later tests start without
        // them.
        LEVEL.entityList().stream().filter(e -> e instanceof MeteorEntity).forEach(Entity::m_146870_);
    }

    /**
     * Reads the block at POS on every call, so a state change from a toggle is seen. The level is
     * asked for the UP side.
     */
    private static int signal() {
        BlockState state = LEVEL.m_8055_(POS);
        return state.m_60734_().m_6378_(state, LEVEL, POS, Direction.UP);
    }

    /**
     * The tick delay is the last-but-one argument, and the calls to tick count it down.
     */
    private static void queue(int ticks) {
        MeteorLevelRegistry.get(LEVEL).readyNewMeteor(POS.m_123341_() + 150, POS.m_123343_(), 1, ticks, EnumMeteor.FREZARITE);
    }

    @Test
    void powerRisesAsMeteorNearsAndFallsToZeroAfterIt() {
        // Trace with a 300-tick delay: after one tick the level is 5, after 241 ticks it is 13,
        // and after 300 it reaches 15. One tick later the meteor is gone and the level drops back
        // to 0.
        tick(1);
        assertEquals(0, signal());
        queue(300);
        tick(1);
        assertEquals(5, signal());
        tick(240);
        assertEquals(13, signal());
        tick(59);
        assertEquals(15, signal());
        tick(1);
        assertEquals(0, signal());
    }

    @Test
    void rightClickTogglesQuickModeWhichGivesFullPowerOnly() {
        TestGame.use(POS);
        assertEquals("Meteor Timer: quick mode", PLAYER.messages.get(PLAYER.messages.size() - 1).getString());
        queue(40);
        // In quick mode with a 40-tick delay, the level stays 0 at 11 ticks and jumps straight to
        // 15 at 12. The next 29 ticks carry it past the landing before the mode is toggled back.
        tick(11);
        assertEquals(0, signal());
        tick(1);
        assertEquals(15, signal());
        tick(29);
        TestGame.use(POS);
        assertEquals("Meteor Timer: normal mode", PLAYER.messages.get(PLAYER.messages.size() - 1).getString());
        // The second click must also clear the QUICK_MODE property, leaving the block in normal
        // mode.
        assertFalse(LEVEL.m_8055_(POS).m_61143_(MeteorTimerBlock.QUICK_MODE));
    }
}
