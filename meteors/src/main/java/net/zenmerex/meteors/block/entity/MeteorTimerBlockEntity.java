/*
 * Block entity behind the meteor timer: on each server tick it asks the level's
 * MeteorLevelRegistry for the meteor nearest in time and lets MeteorTimerBlock.computePower turn
 * that meteor's remaining ticks, the level's m_46468_ value, the night-only config flag and the
 * block's QUICK_MODE into a POWER value.
 */
package net.zenmerex.meteors.block.entity;

import net.zenmerex.meteors.block.MeteorTimerBlock;
import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.content.MeteorBlockEntities;
import net.zenmerex.meteors.data.GhostMeteor;
import net.zenmerex.meteors.world.MeteorLevelRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MeteorTimerBlockEntity extends BlockEntity {
    public MeteorTimerBlockEntity(BlockPos pos, BlockState state) {
        super(MeteorBlockEntities.METEOR_TIMER.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MeteorTimerBlockEntity be) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        GhostMeteor meteor = MeteorLevelRegistry.get(serverLevel).getNearestTimeMeteor();
        // With no pending meteor, computePower receives -1 as the remaining ticks.
        int power = MeteorTimerBlock.computePower(meteor == null ? -1 : meteor.getRemainingTicks(), level.m_46468_(),
                MeteorsConfig.meteorsOnlyFallAtNight.get(), state.m_61143_(MeteorTimerBlock.QUICK_MODE));
        // The state is rewritten and m_46672_ called only when POWER differs, so neither happens
        // on ticks where nothing changed.
        if (state.m_61143_(MeteorTimerBlock.POWER) != power) {
            level.m_7731_(pos, state.m_61124_(MeteorTimerBlock.POWER, power), 3);
            level.m_46672_(pos, state.m_60734_());
        }
    }
}
