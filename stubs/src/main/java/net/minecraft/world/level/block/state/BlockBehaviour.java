// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: block properties and the overridable per-state behaviour
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moved) {
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.isAir ? Block.EMPTY_SHAPE : Block.FULL_SHAPE;
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Block.EMPTY_SHAPE;
    }

    public boolean m_7899_(BlockState state) {
        return false;
    }

    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // This drops one of the block's own item and ignores the builder, whereas Minecraft rolls
        // the block's loot table.
        if (properties.noDrops || !(this instanceof Block block)) return List.of();
        ItemStack stack = new ItemStack(block.m_5456_());
        return stack.m_41619_() ? List.of() : List.of(stack);
    }

    public static class Properties {
        public float explosionResistance;
        public boolean hasCollision = true;
        public boolean replaceable;
        public boolean isAir;
        public boolean noDrops;
        public float friction = 0.6F;

        public static Properties m_284310_() {
            return new Properties();
        }

        /**
         * The colour is ignored here, while Minecraft stores it on the properties.
         */
        public Properties m_284180_(MapColor color) {
            return this;
        }

        /**
         * destroyTime is discarded here. Only explosion resistance is kept, clamped at 0 as in
         * Minecraft.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60918_(SoundType sound) {
            return this;
        }

        /**
         * The light function is ignored here, while Minecraft stores it to give each state its
         * light level.
         */
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            return this;
        }

        public Properties m_60999_() {
            return this;
        }

        public Properties m_60955_() {
            return this;
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            return this;
        }

        public Properties m_60911_(float friction) {
            this.friction = friction;
            return this;
        }

        public Properties m_280170_() {
            this.replaceable = true;
            return this;
        }

        public Properties m_222994_() {
            this.noDrops = true;
            return this;
        }

        /**
         * This also clears collision and sets replaceable and no drops. In Minecraft, air() only
         * marks the block as air and leaves those to other setters.
         */
        public Properties air() {
            this.isAir = true;
            this.hasCollision = false;
            this.replaceable = true;
            this.noDrops = true;
            return this;
        }
    }
}
