/*
 * Defines the three armor materials and three tool tiers used by the mod's equipment, all repaired
 * with one of the mod's ingots. Armor materials are built from a small record that scales a shared
 * base durability table by a per-material multiplier and reads protection from per-type arrays.
 * Repair ingredients are wrapped in suppliers so MeteorItems is only read when an ingredient is
 * first requested.
 */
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
   /**
    * Protection arrays are boots, leggings, chestplate, helmet; meteorite gives 2, 5, 7, 2, and
    * its 36 multiplier makes helmet durability 11 × 36 = 396.
    */
   public static final ArmorMaterial METEORITE_ARMOR = new SimpleArmorMaterial("meteorite", new int[]{2, 5, 7, 2}, 36, 15, 1.0F, Lazy.of(() -> Ingredient.m_43929_(MeteorItems.METEORITE_INGOT.get())));
   public static final ArmorMaterial FREZARITE_ARMOR = new SimpleArmorMaterial("frezarite", new int[]{1, 3, 5, 2}, 7, 20, 0.0F, Lazy.of(() -> Ingredient.m_43929_(MeteorItems.FROZEN_IRON.get())));
   public static final ArmorMaterial KREKNORITE_ARMOR = new SimpleArmorMaterial("kreknorite", new int[]{3, 6, 8, 3}, 40, 10, 2.5F, Lazy.of(() -> Ingredient.m_43929_(MeteorItems.KREKNORITE_INGOT.get())));
   /**
    * ForgeTier arguments are level, uses, speed, attack damage bonus, enchantment value, block tag
    * and repair ingredient supplier.
    */
   public static final Tier METEORITE_TIER = new ForgeTier(3, 900, 10.0F, 2.0F, 15, BlockTags.f_144284_, () -> Ingredient.m_43929_(MeteorItems.METEORITE_INGOT.get()));
   public static final Tier FREZARITE_TIER = new ForgeTier(2, 225, 7.0F, 2.0F, 20, BlockTags.f_144285_, () -> Ingredient.m_43929_(MeteorItems.FROZEN_IRON.get()));
   public static final Tier KREKNORITE_TIER = new ForgeTier(3, 1200, 9.0F, 3.0F, 10, BlockTags.f_144284_, () -> Ingredient.m_43929_(MeteorItems.KREKNORITE_INGOT.get()));

   private MeteorEquipment() {
   }

   /**
    * Record fields are copied into the material getters; repair is Lazy so the ingredient is built
    * once on first use and reused.
    */
   private record SimpleArmorMaterial(String name, int[] protections, int durabilityMultiplier, int enchantValue, float toughness, Lazy<Ingredient> repair) implements ArmorMaterial {
      private static final int[] BASE_DURABILITY = new int[]{13, 15, 16, 11};

      public int m_266425_(ArmorItem.Type type) {
         // Durability is base times multiplier, e.g. frezarite chestplate is 16 × 7 = 112.
         return getValueForType(BASE_DURABILITY, type) * this.durabilityMultiplier;
      }

      public int m_7366_(ArmorItem.Type type) {
         return getValueForType(this.protections, type);
      }

      public int m_6646_() {
         return this.enchantValue;
      }

      public SoundEvent m_7344_() {
         return SoundEvents.f_11677_;
      }

      public Ingredient m_6230_() {
         return this.repair.get();
      }

      public String m_6082_() {
         // Name is prefixed with the "meteors" namespace so armor assets resolve under that
         // namespace.
         return "meteors:" + this.name;
      }

      public float m_6651_() {
         return this.toughness;
      }

      public float m_6649_() {
         // This float property is fixed at zero for every material, independent of the record
         // fields.
         return 0.0F;
      }

      // Per-type arrays are ordered boots, leggings, chestplate, helmet.
      private static int getValueForType(int[] values, ArmorItem.Type type) {
         // Exhaustive over the four armor types, so adding a type would fail to compile rather
         // than fall through.
         return switch (type) {
            case BOOTS -> values[0];
            case LEGGINGS -> values[1];
            case CHESTPLATE -> values[2];
            case HELMET -> values[3];
         };
      }
   }
}
