/*
 * Declares the mod's blocks by adding one named supplier per block to a single Forge
 * DeferredRegister and keeping the RegistryObject handle that each registration returns. No block
 * object is built while this class initializes. Each supplier runs only when the deferred register
 * fires during block registration, and the handles resolve only after that. Every entry starts
 * from the same BlockBehaviour.Properties builder chain, and entries of one family differ only in
 * the values passed to it.
 */
package net.zenmerex.meteors.content;

import net.zenmerex.meteors.block.FreezingMachineBlock;
import net.zenmerex.meteors.block.MeteorShieldBlock;
import net.zenmerex.meteors.block.MeteorTimerBlock;
import net.zenmerex.meteors.block.SimpleMeteorBlock;
import net.zenmerex.meteors.block.SlipperyBlock;
import net.zenmerex.meteors.block.SlipperyStairBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry handles, so other code reaches each block through these fields rather
 * than by constructing it.
 */
public final class MeteorBlocks {
    /**
     * The owner string "meteors" becomes the namespace of every id below, so "meteor" is stored as
     * "meteors:meteor". Changing it changes every block id that saved data refers to.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "meteors");

    // METEORS
    public static final RegistryObject<Block> METEOR = BLOCKS.register("meteor", () ->
            new SimpleMeteorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(10.0F, 200.0F).m_60918_(SoundType.f_56742_).m_60953_((blockState) -> 8).m_60999_()));
    /**
     * The rare variant is built with exactly the same class and arguments as the plain meteor
     * above, so only its registry name tells the two apart.
     */
    public static final RegistryObject<Block> RARE_METEOR = BLOCKS.register("rare_meteor", () ->
            new SimpleMeteorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(10.0F, 200.0F).m_60918_(SoundType.f_56742_).m_60953_((blockState) -> 8).m_60999_()));

    // ORES
    public static final RegistryObject<Block> METEOR_ORE = BLOCKS.register("meteor_ore", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(10.0F, 200.0F).m_60918_(SoundType.f_56742_).m_60999_()));
    /**
     * Unlike the meteor entries, these plain Block instances get no per-state lambda, and the two
     * ores differ only in their map color and sound arguments.
     */
    public static final RegistryObject<Block> FREZARITE_ORE = BLOCKS.register("frezarite_ore", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60913_(10.0F, 200.0F).m_60918_(SoundType.f_56744_).m_60999_()));

    // BLOCKS
    public static final RegistryObject<Block> FREZARITE = BLOCKS.register("frezarite", () ->
            new SimpleMeteorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60913_(8.5F, 150.0F).m_60918_(SoundType.f_56744_).m_60953_((blockState) -> 4).m_60999_()));
    /**
     * These state lambdas ignore the state they are given and return a constant, for example 11
     * for every kreknorite state, so the value never varies with any block property.
     */
    public static final RegistryObject<Block> KREKNORITE = BLOCKS.register("kreknorite", () ->
            new SimpleMeteorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283820_).m_60913_(11.0F, 350.0F).m_60918_(SoundType.f_56742_).m_60953_((blockState) -> 11).m_60999_()));
    public static final RegistryObject<Block> METEOR_SHIELD = BLOCKS.register("meteor_shield", () ->
            new MeteorShieldBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60978_(2.5F).m_60918_(SoundType.f_56742_).m_60953_((blockState) -> 8).m_60955_()));
    /**
     * This is the only entry whose chain ends without a call to either m_60999_ or m_60955_.
     */
    public static final RegistryObject<Block> FREEZING_MACHINE = BLOCKS.register("freezing_machine", () ->
            new FreezingMachineBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(3.5F).m_60918_(SoundType.f_56743_)));
    public static final RegistryObject<Block> RED_METEOR_GEM_BLOCK = BLOCKS.register("red_meteor_gem_block", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60913_(5.0F, 10.0F).m_60918_(SoundType.f_56743_).m_60999_()));
    /**
     * The gem block and the three decor entries all pass 5.0F and 10.0F to m_60913_. The frezarite
     * and kreknorite decors reuse the color and sound of their solid blocks, while the meteorite
     * decor takes the pair given to the freezing machine.
     */
    public static final RegistryObject<Block> METEORITE_DECOR = BLOCKS.register("meteorite_decor", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0F, 10.0F).m_60918_(SoundType.f_56743_).m_60999_()));
    public static final RegistryObject<Block> FREZARITE_DECOR = BLOCKS.register("frezarite_decor", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60913_(5.0F, 10.0F).m_60918_(SoundType.f_56744_).m_60999_()));
    public static final RegistryObject<Block> KREKNORITE_DECOR = BLOCKS.register("kreknorite_decor", () ->
            new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283820_).m_60913_(5.0F, 10.0F).m_60918_(SoundType.f_56742_).m_60999_()));
    /**
     * Like the shield, the timer's chain ends with m_60955_, the same call that every slippery
     * block and stair ends with.
     */
    public static final RegistryObject<Block> METEOR_TIMER = BLOCKS.register("meteor_timer", () ->
            new MeteorTimerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_60955_()));

    // SLIPPERY BLOCKS
    public static final RegistryObject<Block> SLIPPERY_BLOCK_1 = BLOCKS.register("slippery_block", () ->
            new SlipperyBlock(0.980F, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_()));
    /**
     * The four slippery blocks differ only in their leading float, which rises from 0.980 through
     * 1.030 and 1.070 to 1.100. The first registry name has no suffix, so "slippery_block" belongs
     * to SLIPPERY_BLOCK_1.
     */
    public static final RegistryObject<Block> SLIPPERY_BLOCK_2 = BLOCKS.register("slippery_block_two", () ->
            new SlipperyBlock(1.030F, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_()));
    public static final RegistryObject<Block> SLIPPERY_BLOCK_3 = BLOCKS.register("slippery_block_three", () ->
            new SlipperyBlock(1.070F, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_()));
    public static final RegistryObject<Block> SLIPPERY_BLOCK_4 = BLOCKS.register("slippery_block_four", () ->
            new SlipperyBlock(1.100F, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_()));

    // SLIPPERY STAIRS
    public static final RegistryObject<Block> SLIPPERY_STAIRS_1 = BLOCKS.register("slippery_stairs", () ->
            new SlipperyStairBlock(Blocks.f_50354_.m_49966_(), 0.980F, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_()));
    /**
     * Each stair repeats the float of the slippery block with the same number, for example 1.030F
     * for both _2 entries, so a tier's value lives in two places.
     */
    public static final RegistryObject<Block> SLIPPERY_STAIRS_2 = BLOCKS.register("slippery_stairs_two", () ->
            new SlipperyStairBlock(Blocks.f_50354_.m_49966_(), 1.030F, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_()));
    public static final RegistryObject<Block> SLIPPERY_STAIRS_3 = BLOCKS.register("slippery_stairs_three", () ->
            new SlipperyStairBlock(Blocks.f_50354_.m_49966_(), 1.070F, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_()));
    /**
     * All four stairs pass the same first argument, the state returned by
     * Blocks.f_50354_.m_49966_(), and differ from one another only in the float and the name.
     */
    public static final RegistryObject<Block> SLIPPERY_STAIRS_4 = BLOCKS.register("slippery_stairs_four", () ->
            new SlipperyStairBlock(Blocks.f_50354_.m_49966_(), 1.100F, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_()));

    /**
     * The private constructor blocks instantiation. Because the fields are static, the suppliers
     * are added to BLOCKS only when something first references this class, which must happen
     * before the register fires.
     */
    private MeteorBlocks() {}
}
