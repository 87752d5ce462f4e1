// Stand-in for Minecraft's net.minecraft.world.level.block.StairBlock: stairs with facing, half, shape and waterlogged
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StairBlock extends Block {
    public static final DirectionProperty f_56841_ = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<Half> f_56842_ = BlockStateProperties.f_61402_;
    public static final EnumProperty<StairsShape> f_56843_ = BlockStateProperties.f_61398_;
    public static final BooleanProperty f_56844_ = BlockStateProperties.f_61362_;
    private static final VoxelShape BOTTOM = m_49796_(0, 0, 0, 16, 8, 16);
    private static final VoxelShape TOP = m_49796_(0, 8, 0, 16, 16, 16);

    public StairBlock(Supplier<BlockState> baseState, Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_56841_, Direction.NORTH).m_61124_(f_56842_, Half.BOTTOM)
                .m_61124_(f_56843_, StairsShape.STRAIGHT).m_61124_(f_56844_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56841_, f_56842_, f_56843_, f_56844_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // This is only a half-height slab with no step. Minecraft's stair shape adds the step
        // according to facing and corner shape.
        return state.m_61143_(f_56842_) == Half.TOP ? TOP : BOTTOM;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only facing is set. Minecraft also picks the half from the clicked face, the shape from
        // neighbouring stairs, and waterlogged from the fluid.
        return m_49966_().m_61124_(f_56841_, context.m_8125_());
    }
}
