/*
 * Checks that a placed meteor block gives off display particles on a client tick only while the
 * last crash is at most 1200 ticks old, is not in orbit and is not in the future. The client crash
 * state, the player position and the block are put back in finally.
 */
package net.zenmerex.meteors.block;

import static net.zenmerex.meteors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.data.CrashLocation;
import org.junit.jupiter.api.Test;

class SimpleMeteorBlockTest {
    @Test
    void meteorBlocksGiveOffParticlesOnlyWithinAMinuteOfACrash() {
        Vec3 from = PLAYER.m_20182_();
        CrashLocation before = ClientMeteorState.lastCrashLocation;
        BlockPos pos = new BlockPos(-6098, 65, 6100);
        PLAYER.m_6034_(-6099.5, 64, 6100.5);
        LEVEL.m_46597_(pos, MeteorBlocks.FREZARITE.get().m_49966_());
        long now = LEVEL.m_46467_();
        List<Integer> counts = new ArrayList<>();
        try {
            // the client's display ticks around the player: a crash 1200 ticks ago, 1201 ago, one in orbit, one to come
            for (CrashLocation crash : List.of(new CrashLocation(0, 64, 0, false, now - 1200), new CrashLocation(0, 64, 0, false, now - 1201),
                    new CrashLocation(0, 64, 0, true, now), new CrashLocation(0, 64, 0, false, now + 5))) {
                ClientMeteorState.lastCrashLocation = crash;
                // The counter is reset before each client tick, so each entry counts only that
                // crash's particles.
                LEVEL.particleCount = 0;
                Minecraft.m_91087_().tick();
                counts.add(LEVEL.particleCount);
            }
            // Only the crash exactly 1200 ticks old gives a particle. 1201 ticks is one too many,
            // and the orbit flag and a time 5 ticks ahead give none.
            assertEquals(List.of(1, 0, 0, 0), counts);
        } finally {
            ClientMeteorState.lastCrashLocation = before;
            LEVEL.m_46597_(pos, Blocks.f_50016_.m_49966_());
            PLAYER.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);
        }
    }
}
