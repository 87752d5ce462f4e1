/*
 * Declares the mod's block entity types through a Forge DeferredRegister in the "meteors"
 * namespace, and binds each type to the MeteorBlocks entries that may hold it. Each entry is a
 * supplier, so a type and its block lookups are built only when Forge fires registration for this
 * register, which comes after blocks are registered.
 */
package net.zenmerex.meteors.content;

import net.zenmerex.meteors.block.entity.FreezingMachineBlockEntity;
import net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity;
import net.zenmerex.meteors.block.entity.MeteorTimerBlockEntity;
import net.zenmerex.meteors.block.entity.SlipperyBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class MeteorBlockEntities {
    /**
     * Entries take effect only once this register is attached to the mod event bus; the string is
     * the namespace of each id, e.g. "meteors:meteor_timer".
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "meteors");

    /**
     * The block's .get() runs inside the supplier, because calling it at class load, before block
     * registration, would throw.
     */
    public static final RegistryObject<BlockEntityType<MeteorShieldBlockEntity>> METEOR_SHIELD =
            BLOCK_ENTITY_TYPES.register("meteor_shield", () ->
                    BlockEntityType.Builder.m_155273_(MeteorShieldBlockEntity::new, MeteorBlocks.METEOR_SHIELD.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<FreezingMachineBlockEntity>> FREEZING_MACHINE =
            BLOCK_ENTITY_TYPES.register("freezing_machine", () ->
                    BlockEntityType.Builder.m_155273_(FreezingMachineBlockEntity::new, MeteorBlocks.FREEZING_MACHINE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<MeteorTimerBlockEntity>> METEOR_TIMER =
            BLOCK_ENTITY_TYPES.register("meteor_timer", () ->
                    BlockEntityType.Builder.m_155273_(MeteorTimerBlockEntity::new, MeteorBlocks.METEOR_TIMER.get()).m_58966_(null));


    /**
     * All eight slippery blocks and stairs share this one type, so a block left out of this list
     * is not a valid holder of a SlipperyBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<SlipperyBlockEntity>> SLIPPERY =
            BLOCK_ENTITY_TYPES.register("slippery", () ->
                    BlockEntityType.Builder.m_155273_(
                            SlipperyBlockEntity::new,
                            MeteorBlocks.SLIPPERY_BLOCK_1.get(),
                            MeteorBlocks.SLIPPERY_BLOCK_2.get(),
                            MeteorBlocks.SLIPPERY_BLOCK_3.get(),
                            MeteorBlocks.SLIPPERY_BLOCK_4.get(),
                            MeteorBlocks.SLIPPERY_STAIRS_1.get(),
                            MeteorBlocks.SLIPPERY_STAIRS_2.get(),
                            MeteorBlocks.SLIPPERY_STAIRS_3.get(),
                            MeteorBlocks.SLIPPERY_STAIRS_4.get()
                            ).m_58966_(null));

    /**
     * Only holds static registry fields and is never instantiated.
     */
    private MeteorBlockEntities() {}
}
