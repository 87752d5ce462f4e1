package net.zenmerex.meteors.block;

import static net.zenmerex.meteors.TestGame.LEVEL;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.data.CrashLocation;
import org.junit.jupiter.api.Test;

class SimpleMeteorBlockTest {
    @Test
    void meteorBlocksGiveOffParticlesOnlyWithinAMinuteOfACrash() {
        // The stand-in level drops particles, so a client level that counts them (its game time is 0)
        var client = new Level(Level.f_46428_, LEVEL.m_6042_(), true) {
            int particles;

            @Override
            public List<? extends Player> m_6907_() {
                return List.of();
            }

            @Override
            public void m_7106_(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) {
                particles++;
            }
        };
        BlockPos pos = new BlockPos(-6000, 64, 6000);
        BlockState state = MeteorBlocks.FREZARITE.get().m_49966_();
        client.m_46597_(pos, state);
        CrashLocation before = ClientMeteorState.lastCrashLocation;
        try {
            for (CrashLocation crash : List.of(new CrashLocation(0, 64, 0, false, -1200), new CrashLocation(0, 64, 0, false, -1201),
                    new CrashLocation(0, 64, 0, true, 0), new CrashLocation(0, 64, 0, false, 5))) {
                ClientMeteorState.lastCrashLocation = crash;
                state.m_60734_().m_214162_(state, client, pos, RandomSource.m_216327_());
            }
            assertEquals(1, client.particles);
        } finally {
            ClientMeteorState.lastCrashLocation = before;
        }
    }
}
