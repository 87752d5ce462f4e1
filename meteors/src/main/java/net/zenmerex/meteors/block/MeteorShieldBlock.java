/*
 * Horizontally facing block for the meteor shield, backed by a MeteorShieldBlockEntity that is
 * also its menu provider. FACING is added to the state definition, defaults to NORTH and is set on
 * placement from the placement context. A click opens the shield's screen through NetworkHooks,
 * and the entity's Container contents go to Containers.m_19002_ when the block is replaced by
 * another.
 */
package net.zenmerex.meteors.block;

import net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class MeteorShieldBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public MeteorShieldBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This default state can set FACING only because m_7926_ adds the property to the state
        // definition; NORTH holds until placement picks a facing.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The placed facing is the context's m_8125_ direction passed through m_122424_.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MeteorShieldBlockEntity(pos, state);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // All three checks must pass: f_46443_ false, a ServerPlayer, and a
        // MeteorShieldBlockEntity at pos; openScreen also sends pos along, which the menu type
        // created in MeteorMenus gets in its extra data.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof MeteorShieldBlockEntity shield) {
            NetworkHooks.openScreen(serverPlayer, shield, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Skipped when the new state keeps the block per m_60713_, so the inventory stays; the
        // container is looked up before super runs.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof Container container) {
            Containers.m_19002_(level, pos, container);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
