/*
 * Registers one creative tab for the meteors namespace and fills it with the mod's items, blocks,
 * stairs and enchanted books. Each entry is read from MeteorItems or MeteorEnchantments inside the
 * display-items lambda, so registry objects are only resolved when the tab contents are built, not
 * when this class loads. Most entries are plain items, but the four slippery stairs get a preset
 * tag and the two books carry their enchantment at its highest level. The entries appear in the
 * tab in the order they are added.
 */
package net.zenmerex.meteors.content;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.zenmerex.meteors.item.SlipperyBlockItem;

public final class MeteorCreativeTabs {
   /**
    * The tab registry is addressed by the vanilla "creative_mode_tab" registry name and owned by
    * the "meteors" namespace; TABS must be registered on the mod event bus for MAIN to exist.
    */
   public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(new ResourceLocation("minecraft", "creative_mode_tab"), "meteors");
   /**
    * The builder chain sets the translated title "itemGroup.meteors", an icon supplier producing a
    * meteor chips stack, and the contents lambda before building; the icon is a supplier so the
    * item is looked up lazily.
    */
   public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
      .m_257941_(Component.m_237115_("itemGroup.meteors"))
      .m_257737_(() -> new ItemStack(MeteorItems.METEOR_CHIPS.get()))
      .m_257501_((parameters, output) -> {
         // Every get() here requires MeteorItems to have finished registration, which holds
         // because the lambda runs only when the tab is populated.
         output.m_246326_(MeteorItems.METEOR_CHIPS.get());
         output.m_246326_(MeteorItems.RED_METEOR_GEM.get());
         output.m_246326_(MeteorItems.FREZA_CRYSTAL.get());
         output.m_246326_(MeteorItems.KREKNO_CHIP.get());
         output.m_246326_(MeteorItems.METEORITE_INGOT.get());
         output.m_246326_(MeteorItems.FROZEN_IRON.get());
         output.m_246326_(MeteorItems.KREKNORITE_INGOT.get());
         output.m_246326_(MeteorItems.VANILLA_ICE_CREAM.get());
         output.m_246326_(MeteorItems.CHOCOLATE_ICE_CREAM.get());
         output.m_246326_(MeteorItems.PROXIMITY_DETECTOR.get());
         output.m_246326_(MeteorItems.TIME_DETECTOR.get());
         output.m_246326_(MeteorItems.CRASH_DETECTOR.get());
         output.m_246326_(MeteorItems.METEOR_SUMMONER.get());
         output.m_246326_(MeteorItems.SUMMONER_METEORITE.get());
         output.m_246326_(MeteorItems.SUMMONER_FREZARITE.get());
         output.m_246326_(MeteorItems.SUMMONER_KREKNORITE.get());
         output.m_246326_(MeteorItems.SUMMONER_UNKNOWN.get());
         output.m_246326_(MeteorItems.SUMMONER_KITTY.get());
         output.m_246326_(MeteorItems.METEORITE_HELMET.get());
         output.m_246326_(MeteorItems.METEORITE_CHESTPLATE.get());
         output.m_246326_(MeteorItems.METEORITE_LEGGINGS.get());
         output.m_246326_(MeteorItems.METEORITE_BOOTS.get());
         output.m_246326_(MeteorItems.METEORITE_SWORD.get());
         output.m_246326_(MeteorItems.METEORITE_PICKAXE.get());
         output.m_246326_(MeteorItems.METEORITE_AXE.get());
         output.m_246326_(MeteorItems.METEORITE_SHOVEL.get());
         output.m_246326_(MeteorItems.METEORITE_HOE.get());
         output.m_246326_(MeteorItems.FREZARITE_HELMET.get());
         output.m_246326_(MeteorItems.FREZARITE_CHESTPLATE.get());
         output.m_246326_(MeteorItems.FREZARITE_LEGGINGS.get());
         output.m_246326_(MeteorItems.FREZARITE_BOOTS.get());
         output.m_246326_(MeteorItems.FREZARITE_SWORD.get());
         output.m_246326_(MeteorItems.FREZARITE_PICKAXE.get());
         output.m_246326_(MeteorItems.FREZARITE_AXE.get());
         output.m_246326_(MeteorItems.FREZARITE_SHOVEL.get());
         output.m_246326_(MeteorItems.FREZARITE_HOE.get());
         output.m_246326_(MeteorItems.KREKNORITE_HELMET.get());
         output.m_246326_(MeteorItems.KREKNORITE_CHESTPLATE.get());
         output.m_246326_(MeteorItems.KREKNORITE_LEGGINGS.get());
         output.m_246326_(MeteorItems.KREKNORITE_BOOTS.get());
         output.m_246326_(MeteorItems.KREKNORITE_SWORD.get());
         output.m_246326_(MeteorItems.METEOR_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.RARE_METEOR_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.METEOR_ORE_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.FREZARITE_ORE_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.FREZARITE_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.KREKNORITE_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.METEOR_SHIELD_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.FREEZING_MACHINE_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.RED_METEOR_GEM_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.METEORITE_DECOR_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.FREZARITE_DECOR_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.KREKNORITE_DECOR_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.METEOR_TIMER_BLOCK_ITEM.get());
         output.m_246326_(MeteorItems.SLIPPERY_BLOCK_ITEM_1.get());
         output.m_246326_(MeteorItems.SLIPPERY_BLOCK_ITEM_2.get());
         output.m_246326_(MeteorItems.SLIPPERY_BLOCK_ITEM_3.get());
         output.m_246326_(MeteorItems.SLIPPERY_BLOCK_ITEM_4.get());
         // Stairs are added as full stacks rather than items so that each carries the facade tag
         // written by getSlipperyStairItemStack.
         output.m_246342_(getSlipperyStairItemStack(MeteorItems.SLIPPERY_STAIRS_ITEM_1.get()));
         output.m_246342_(getSlipperyStairItemStack(MeteorItems.SLIPPERY_STAIRS_ITEM_2.get()));
         output.m_246342_(getSlipperyStairItemStack(MeteorItems.SLIPPERY_STAIRS_ITEM_3.get()));
         output.m_246342_(getSlipperyStairItemStack(MeteorItems.SLIPPERY_STAIRS_ITEM_4.get()));
         // Each book is built from an enchantment instance at that enchantment's maximum level, so
         // a three-level enchantment yields a level three book.
         output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(MeteorEnchantments.COLD_TOUCH.get(), MeteorEnchantments.COLD_TOUCH.get().m_6586_())));
         output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(MeteorEnchantments.MAGNETIZATION.get(), MeteorEnchantments.MAGNETIZATION.get().m_6586_())));
      })
      .m_257652_()
   );

   /**
    * Private constructor keeps this holder class from being instantiated.
    */
   private MeteorCreativeTabs() {
   }

   /**
    * Builds a single-count stack of the given stairs item whose tag names packed ice as its facade
    * block, giving the creative entry a default appearance.
    */
   private static ItemStack getSlipperyStairItemStack(Item item) {
      ItemStack stack = new ItemStack(item);
      // The value is written under the key SlipperyBlockItem defines, so reading code there finds
      // it; changing either side alone would break the lookup.
      stack.m_41784_().m_128359_(SlipperyBlockItem.FACADE_BLOCK_KEY, "minecraft:packed_ice");
      return stack;
   }
}
