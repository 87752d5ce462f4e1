/*
 * Defines a half-height block, full width and 8 of 16 units tall, that stores a POWER level and a
 * QUICK_MODE flag in its state and reports POWER as its signal on every side. Interacting with it
 * flips QUICK_MODE, writes the new state, updates neighbours and messages the player. Each block
 * gets a METEOR_TIMER block entity ticked by MeteorTimerBlockEntity::tick. The static computePower
 * turns a countdown into a level from 0 to 15.
 */
package net.zenmerex.meteors.block;

import net.zenmerex.meteors.block.entity.MeteorTimerBlockEntity;
import net.zenmerex.meteors.content.MeteorBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class MeteorTimerBlock extends BaseEntityBlock {
    public static final IntegerProperty POWER = BlockStateProperties.f_61426_;
    public static final BooleanProperty QUICK_MODE = BooleanProperty.m_61465_("quick_mode");
    /**
     * One box serves both shape methods, so the outline and the collision always match.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);

    public MeteorTimerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A placed block starts unpowered and in normal mode.
        m_49959_(this.f_49792_.m_61090_().m_61124_(POWER, 0).m_61124_(QUICK_MODE, false));
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    public boolean m_7899_(BlockState state) {
        return true;
    }

    /**
     * Direction is ignored here and in the next method; both return the stored POWER unchanged.
     */
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.m_61143_(POWER);
    }

    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.m_61143_(POWER);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The toggle runs only when f_46443_ is false, and the same flag picks the returned
        // result.
        if (!level.f_46443_) {
            boolean quickMode = !state.m_61143_(QUICK_MODE);
            level.m_7731_(pos, state.m_61124_(QUICK_MODE, quickMode), 3);
            level.m_46672_(pos, this);
            // The message key names the new mode: "two" for quick mode, "one" for normal mode.
            player.m_5661_(Component.m_237115_(quickMode ? "MeteorTimer.modeChange.two" : "MeteorTimer.modeChange.one"), false);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return MeteorBlockEntities.METEOR_TIMER.get().m_155264_(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only when type matches METEOR_TIMER; otherwise it may be null, as the
        // annotation allows.
        return m_152132_(type, MeteorBlockEntities.METEOR_TIMER.get(), MeteorTimerBlockEntity::tick);
    }

    /**
     * A negative ticksLeft means no countdown and yields 0. Power rises one step for each 30 ticks
     * below 450: ticksLeft 0 gives 15, 100 gives 15 - 3 = 12, and 450 or more gives 0.
     */
    public static int computePower(int ticksLeft, long dayTime, boolean nightOnly, boolean quickMode) {
        if (ticksLeft < 0) {
            return 0;
        }

        int measureTicks = ticksLeft;
        // With nightOnly and under 450 ticks left, waiting time is added, which holds the level
        // down. For example, dayTime 6000 with ticksLeft 100 adds 300, giving 400, 13 steps and
        // power 2. From time 12000 on, 600 is added when (24000 - time) / 20 is below ticksLeft,
        // which alone pushes the steps to the clamp of 15.
        if (ticksLeft < 450 && nightOnly) {
            long time = dayTime % 24000L;
            if (time < 12000L) {
                measureTicks += (int) ((12000L - time) / 20L);
            } else if ((24000L - time) / 20L < ticksLeft) {
                measureTicks += 600;
            }
        }

        int stepsLeft = Mth.m_14045_(measureTicks / 30, 0, 15);
        int power = Mth.m_14045_(15 - stepsLeft, 0, 15);
        // Quick mode drops every level except a full 15 to 0, so 12 becomes 0.
        return quickMode ? (power == 15 ? 15 : 0) : power;
    }

    /**
     * Both properties must be registered here, because the constructor's default state sets them.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POWER, QUICK_MODE);
    }
}
