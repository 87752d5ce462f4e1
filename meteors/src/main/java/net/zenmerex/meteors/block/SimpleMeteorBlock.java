/*
 * Spawns particles around this block after running the superclass behaviour. It does so only when
 * the hasVisibleFace check passes and ClientMeteorState allows crash effects at this position. The
 * particle types are chosen by the name taken from the block's registry key.
 */
package net.zenmerex.meteors.block;

import net.zenmerex.meteors.client.ClientMeteorState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class SimpleMeteorBlock extends Block {
    public SimpleMeteorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Particles appear at a point offset from pos by three random.m_188500_ values. The branches
     * differ in particle type, vertical offset and the motion they pass.
     */
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.m_214162_(state, level, pos, random);
        // Either check failing ends the method before any registry lookup or random draw is made.
        if (!hasVisibleFace(level, pos) || !ClientMeteorState.shouldShowCrashEffects(level, pos)) {
            return;
        }

        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        // A block without a key in ForgeRegistries.BLOCKS has no name to match, so nothing is
        // spawned.
        if (key == null) {
            return;
        }

        double x = pos.m_123341_() + random.m_188500_();
        double y = pos.m_123342_() + random.m_188500_();
        double z = pos.m_123343_() + random.m_188500_();

        // "meteor" and "rare_meteor" share a branch. Any name other than the four listed spawns
        // nothing.
        switch (key.m_135815_()) {
            case "meteor", "rare_meteor" -> {
                if (random.m_188503_(6) == 0) {
                    level.m_7106_(ParticleTypes.f_123756_, x, y + 0.5D, z, 0.0D, 0.0D, 0.0D);
                }
                if (random.m_188503_(10) == 0) {
                    level.m_7106_(ParticleTypes.f_123762_, x, y + 0.75D, z, 0.0D, 0.02D, 0.0D);
                }
            }
            // Unlike the other branches, this one spawns its particle on every call, with no
            // m_188503_ gate.
            case "frezarite" -> level.m_7106_(ParticleTypes.f_175821_, x, y, z, 0.0D, 0.02D, 0.0D);
            case "kreknorite" -> {
                level.m_7106_(ParticleTypes.f_123755_, x, y + 0.5D, z, 0.0D, 0.02D, 0.0D);
                if (random.m_188503_(5) == 0) {
                    level.m_7106_(ParticleTypes.f_123744_, x, y + 0.25D, z, 0.0D, 0.01D, 0.0D);
                }
            }
        }
    }

    /**
     * Checks six positions derived from pos and returns true at the first whose state's m_60795_
     * is true.
     */
    private static boolean hasVisibleFace(Level level, BlockPos pos) {
        return level.m_8055_(pos.m_7494_()).m_60795_()
                || level.m_8055_(pos.m_7495_()).m_60795_()
                || level.m_8055_(pos.m_122012_()).m_60795_()
                || level.m_8055_(pos.m_122019_()).m_60795_()
                || level.m_8055_(pos.m_122029_()).m_60795_()
                || level.m_8055_(pos.m_122024_()).m_60795_();
    }
}
