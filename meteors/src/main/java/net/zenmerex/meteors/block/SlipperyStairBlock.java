/*
 * A stair variant of SlipperyBlock with the same per-instance friction and facade handling. The
 * base stair state is wrapped in a supplier for StairBlock. EntityBlock is implemented directly
 * because the class extends StairBlock rather than BaseEntityBlock. Its block entity is of the
 * shared SLIPPERY type, and the facade name moves through the same steps: item tag to entity on
 * m_6402_, then entity back to a fresh stack on m_7397_ and m_49635_.
 */
package net.zenmerex.meteors.block;

import java.util.List;

import net.zenmerex.meteors.block.entity.SlipperyBlockEntity;
import net.zenmerex.meteors.content.MeteorBlockEntities;
import net.zenmerex.meteors.item.SlipperyBlockItem;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.Nullable;

public class SlipperyStairBlock extends StairBlock implements EntityBlock {
    private final float frictionValue;

    public SlipperyStairBlock(BlockState baseState, float frictionValue, BlockBehaviour.Properties properties) {
        // The baseState captured by the lambda is fixed at construction, and the friction is
        // applied to the properties before they reach StairBlock.
        super(() -> baseState, properties.m_60911_(frictionValue));
        this.frictionValue = frictionValue;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public float m_49958_() {
        return frictionValue;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // This is the same block entity type as SlipperyBlock, so both share the
        // SlipperyBlockEntity facade storage.
        return MeteorBlockEntities.SLIPPERY.get().m_155264_(pos, state);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // The placed stack goes through ensureFacadeTag before its facade string is read and
        // handed to the entity.
        SlipperyBlockItem.ensureFacadeTag(stack);
        if (level.m_7702_(pos) instanceof SlipperyBlockEntity slippery) {
            slippery.setFacadeBlockName(stack.m_41784_().m_128461_(SlipperyBlockItem.FACADE_BLOCK_KEY));
        }
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        ItemStack stack = new ItemStack(m_5456_());
        SlipperyBlockItem.ensureFacadeTag(stack);
        if (level.m_7702_(pos) instanceof SlipperyBlockEntity slippery) {
            // The facade name only reaches the stack when a SlipperyBlockEntity sits at pos;
            // otherwise the stack has only what ensureFacadeTag added.
            stack.m_41784_().m_128359_(SlipperyBlockItem.FACADE_BLOCK_KEY, slippery.getFacadeBlockName());
        }
        return stack;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        ItemStack stack = new ItemStack(m_5456_());
        SlipperyBlockItem.ensureFacadeTag(stack);
        // If the loot context has no block entity, the single drop still gets the tag from
        // ensureFacadeTag but no stored name.
        if (builder.m_287159_(LootContextParams.f_81462_) instanceof SlipperyBlockEntity slippery) {
            stack.m_41784_().m_128359_(SlipperyBlockItem.FACADE_BLOCK_KEY, slippery.getFacadeBlockName());
        }
        return List.of(stack);
    }
}
