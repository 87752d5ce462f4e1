package net.zenmerex.meteors.content;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.util.Lazy;

public final class MeteorEquipment {
    public static final ArmorMaterial METEORITE_ARMOR = new SimpleArmorMaterial(
            "meteorite",
            new int[]{2, 7, 5, 2},
            36,
            15,
            1.0f,
            Lazy.of(() -> Ingredient.m_43929_(MeteorItems.METEORITE_INGOT.get()))
    );

    public static final ArmorMaterial FREZARITE_ARMOR = new SimpleArmorMaterial(
            "frezarite",
            new int[]{2, 5, 3, 1},
            7,
            20,
            0.0f,
            Lazy.of(() -> Ingredient.m_43929_(MeteorItems.FROZEN_IRON.get()))
    );

    public static final ArmorMaterial KREKNORITE_ARMOR = new SimpleArmorMaterial(
            "kreknorite",
            new int[]{3, 8, 6, 3},
            40,
            10,
            2.5f,
            Lazy.of(() -> Ingredient.m_43929_(MeteorItems.KREKNORITE_INGOT.get()))
    );

    public static final Tier METEORITE_TIER = new ForgeTier(
            3,
            900,
            10.0f,
            2.0f,
            15,
            BlockTags.f_144284_,
            () -> Ingredient.m_43929_(MeteorItems.METEORITE_INGOT.get())
    );

    public static final Tier FREZARITE_TIER = new ForgeTier(
            2,
            225,
            7.0f,
            2.0f,
            20,
            BlockTags.f_144285_,
            () -> Ingredient.m_43929_(MeteorItems.FROZEN_IRON.get())
    );

    public static final Tier KREKNORITE_TIER = new ForgeTier(
            3,
            1200,
            9.0f,
            3.0f,
            10,
            BlockTags.f_144284_,
            () -> Ingredient.m_43929_(MeteorItems.KREKNORITE_INGOT.get())
    );

    private MeteorEquipment() {
    }

    private record SimpleArmorMaterial(
            String name,
            int[] protections,
            int durabilityMultiplier,
            int enchantValue,
            float toughness,
            Lazy<Ingredient> repair
    ) implements ArmorMaterial {
        // Per-slot base durability, indexed by the equipment slot's index
        private static final int[] BASE_DURABILITY = new int[]{13, 15, 16, 11};

        @Override
        public int m_266425_(ArmorItem.Type type) {
            return BASE_DURABILITY[type.m_266308_().m_20749_()] * durabilityMultiplier;
        }

        @Override
        public int m_7366_(ArmorItem.Type type) {
            return protections[type.m_266308_().m_20749_()];
        }

        @Override
        public int m_6646_() {
            return enchantValue;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11677_;
        }

        @Override
        public Ingredient m_6230_() {
            return repair.get();
        }

        @Override
        public String m_6082_() {
            return "meteors:" + name;
        }

        @Override
        public float m_6651_() {
            return toughness;
        }

        @Override
        public float m_6649_() {
            return 0.0f;
        }
    }
}
