// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: one block with one set of property values
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(values);
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.m_61709_().cast(value);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return owner.m_49965_().lookup(copy);
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return Block.TAG_MEMBERS.getOrDefault(tag, Set.of()).contains(owner);
    }

    public boolean m_60795_() {
        return owner.isAirBlock();
    }

    public FluidState m_60819_() {
        return owner.m_5888_(this);
    }

    public boolean m_247087_() {
        return owner.properties().replaceable;
    }

    public boolean m_155947_() {
        return owner instanceof EntityBlock;
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        // The collision context is passed as null here, whereas Minecraft's two-argument form
        // passes the empty collision context.
        return owner.m_5939_(this, level, pos, (CollisionContext) null);
    }

    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return !m_60795_() && Block.isFullBlock(m_60812_(level, pos));
    }

    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
        // The direction is ignored, so every face gives the same answer; Minecraft judges the
        // sturdiness of the given face alone.
        return m_60804_(level, pos);
    }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moved) {
        owner.m_6810_(this, level, pos, newState, moved);
    }

    public List<ItemStack> m_287290_(LootParams.Builder builder) {
        return owner.m_49635_(this, builder);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Block{").append(owner.getIdString()).append('}');
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                sb.append(e.getKey().m_61708_()).append('=').append(String.valueOf(e.getValue()).toLowerCase(java.util.Locale.ROOT));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
