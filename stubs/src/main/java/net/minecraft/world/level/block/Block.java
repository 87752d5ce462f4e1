// Stand-in for Minecraft's net.minecraft.world.level.block.Block: a block type with its states, item, drops and placement hooks
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    public static final VoxelShape FULL_SHAPE = Shapes.m_83144_();
    public static final VoxelShape EMPTY_SHAPE = Shapes.m_83040_();
    /**
     * Tag contents are fixed in code in this stub; in Minecraft, they load from data packs.
     */
    public static final Map<TagKey<Block>, Set<Block>> TAG_MEMBERS = new HashMap<>();
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        synchronized (STATE_IDS) {
            STATE_IDS.addAll(f_49792_.m_61056_());
        }
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public static int m_49956_(BlockState state) {
        int id = state == null ? -1 : STATE_IDS.indexOf(state);
        return Math.max(id, 0);
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /**
     * Only the bounding box is compared, so a shape with gaps whose box fills the unit cube counts
     * as full; Minecraft's isShapeFullBlock compares the whole shape.
     */
    public static boolean isFullBlock(VoxelShape shape) {
        if (shape == FULL_SHAPE) return true;
        if (shape.m_83281_()) return false;
        AABB b = shape.m_83215_();
        return b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1;
    }

    @Override
    public Item m_5456_() {
        if (item == null) {
            for (Item candidate : ForgeRegistries.ITEMS.getValues()) {
                if (candidate instanceof BlockItem blockItem && blockItem.m_40614_() == this) {
                    item = candidate;
                    break;
                }
            }
            if (item == null) return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "air"));
        }
        return item;
    }

    public float m_49958_() {
        return properties.friction;
    }

    public float m_7325_() {
        return properties.explosionResistance;
    }

    public boolean isAirBlock() {
        return properties.isAir;
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "block.unregistered" : "block." + id.toString().replace(':', '.');
    }

    public String getIdString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static List<ItemStack> m_49869_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) {
        LootParams.Builder builder = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5))
                .m_287289_(LootContextParams.f_81462_, blockEntity)
                .m_287289_(LootContextParams.f_81461_, state);
        return state.m_287290_(builder);
    }

    /**
     * Unlike Minecraft, this stub makes no spawnAfterBreak call after the drops.
     */
    public static void m_49892_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity) {
        if (level instanceof ServerLevel serverLevel) {
            for (ItemStack stack : m_49869_(state, serverLevel, pos, blockEntity)) {
                m_49840_(level, pos, stack);
            }
        }
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        // The item appears at the exact block centre, with no doTileDrops check. Minecraft instead
        // moves the spawn point by a small random offset, skips drops when that game rule is off,
        // and sets a pickup delay.
        ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        level.m_7967_(entity);
    }

    @Override
    public String toString() {
        return "Block{" + getIdString() + "}";
    }
}
