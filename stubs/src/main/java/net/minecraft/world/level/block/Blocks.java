// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: the vanilla blocks the mod and the flat world use, registered as minecraft:<id>
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    /**
     * In this stub, grass_block, fire, snow and ice are plain Block instances. Minecraft gives
     * each of them its own block class with its own behaviour.
     */
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F).m_222994_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_60910_().m_280170_().m_60978_(100.0F).m_222994_()));
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.f_76195_, Properties.m_284310_().m_60910_().m_280170_().m_60978_(100.0F).m_222994_()));
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F)));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_280170_().m_60910_().m_222994_()));
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50086_ = register("oak_stairs", new StairBlock(() -> f_50705_.m_49966_(), Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_().m_60978_(2.5F)));
    public static final Block f_50125_ = register("snow", new Block(Properties.m_284310_().m_280170_().m_60910_().m_60978_(0.1F)));
    public static final Block f_50126_ = register("ice", new Block(Properties.m_284310_().m_60911_(0.98F).m_60978_(0.5F)));
    public static final Block f_50141_ = register("glowstone", new Block(Properties.m_284310_().m_60978_(0.3F)));
    public static final Block f_50354_ = register("packed_ice", new Block(Properties.m_284310_().m_60911_(0.98F).m_60978_(0.5F)));

    static {
        // In this stub, tag membership is only these hand-written lists. In Minecraft, tag
        // contents load from data packs.
        tag(BlockTags.f_144282_, f_50069_, f_50080_, f_50126_, f_50354_);
        tag(BlockTags.f_144283_, f_50440_, f_50493_, f_50125_);
        tag(BlockTags.f_144280_, f_50705_, f_50086_, f_50087_);
        tag(BlockTags.f_144284_, f_50080_);
    }

    private static void tag(TagKey<Block> tag, Block... blocks) {
        Block.TAG_MEMBERS.computeIfAbsent(tag, k -> new HashSet<>()).addAll(List.of(blocks));
    }

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
