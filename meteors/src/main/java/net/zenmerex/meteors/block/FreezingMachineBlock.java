/*
 * Block for the freezing machine; each placed block gets a FreezingMachineBlockEntity, which does
 * the work in its static tick and is also the menu provider. The ticker is only wired up when
 * level.f_46443_ is false, a click on that side opens the entity's screen through NetworkHooks,
 * and the entity's Container contents go to Containers.m_19002_ when the block gives way to a
 * different block.
 */
package net.zenmerex.meteors.block;

import net.zenmerex.meteors.block.entity.FreezingMachineBlockEntity;
import net.zenmerex.meteors.content.MeteorBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class FreezingMachineBlock extends BaseEntityBlock {
    public FreezingMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FreezingMachineBlockEntity(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // m_152132_ is given the registered FREEZING_MACHINE type next to the requested one, so
        // the tick method reference is only bound to this mod's freezer entity; null means no
        // ticker at all.
        return level.f_46443_ ? null : m_152132_(type, MeteorBlockEntities.FREEZING_MACHINE.get(), FreezingMachineBlockEntity::tick);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof FreezingMachineBlockEntity freezer) {
            NetworkHooks.openScreen(serverPlayer, freezer, pos);
        }
        // The result depends only on f_46443_, not on whether a screen opened, so a click where
        // the entity is missing returns the same result.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Runs only when the new state fails state.m_60713_ for its block, so a change that keeps
        // the block leaves the inventory alone.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof Container container) {
            Containers.m_19002_(level, pos, container);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
