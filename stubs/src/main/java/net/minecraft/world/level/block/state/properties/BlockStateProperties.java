// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties: shared property constants
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    public static final IntegerProperty f_61426_ = IntegerProperty.m_61631_("power", 0, 15);
    /**
     * Orders values north, south, west, east; Minecraft orders them north, east, south, west.
     */
    public static final DirectionProperty f_61374_ = DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final EnumProperty<Half> f_61402_ = EnumProperty.m_61587_("half", Half.class);
    public static final EnumProperty<StairsShape> f_61398_ = EnumProperty.m_61587_("shape", StairsShape.class);
}
