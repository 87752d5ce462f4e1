/*
 * Declares every item of the mod in one deferred register under the "meteors" namespace:
 * materials, two foods, detectors, summoners, armour, tools and block items. Each field holds a
 * RegistryObject whose supplier runs only when Forge registers items, so the blocks and equipment
 * it refers to are read then, not when the class loads. Small factory methods build the repeated
 * kinds, and plain block items take their id from their block, so the item and the block share a
 * name. The shield block item and the eight slippery block items also install a shared client-side
 * renderer through SpecialRenderer.
 */
package net.zenmerex.meteors.content;

import java.util.function.Consumer;

import net.zenmerex.meteors.client.renderer.item.MeteorSpecialItemRenderer;
import net.zenmerex.meteors.item.MeteorDetectorItem;
import net.zenmerex.meteors.item.MeteorSummonerItem;
import net.zenmerex.meteors.item.SlipperyBlockItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class MeteorItems {
    /**
     * This must stay the first static field, because the fields below call register on it during
     * class initialisation, which runs in text order; declared later, it would still be null when
     * they run.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "meteors");

    // MATERIALS
    public static final RegistryObject<Item> METEOR_CHIPS = item("meteor_chips");
    /**
     * The meteor shield takes METEOR_CHIPS in slot 0 and this gem in slots 1 to 4, and each gem
     * there raises its power level by one, up to four.
     */
    public static final RegistryObject<Item> RED_METEOR_GEM = item("red_meteor_gem");
    public static final RegistryObject<Item> FREZA_CRYSTAL = item("freza_crystal");
    public static final RegistryObject<Item> KREKNO_CHIP = item("krekno_chip");
    public static final RegistryObject<Item> METEORITE_INGOT = item("meteorite_ingot");
    public static final RegistryObject<Item> FROZEN_IRON = item("frozen_iron");
    public static final RegistryObject<Item> KREKNORITE_INGOT = item("kreknorite_ingot");

    // FOOD
    public static final RegistryObject<Item> VANILLA_ICE_CREAM = ITEMS.register("vanilla_ice_cream", () ->
            new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_())));
    /**
     * Uses the same builder as the vanilla ice cream with larger values, 5 and 0.4F against 4 and
     * 0.3F.
     */
    public static final RegistryObject<Item> CHOCOLATE_ICE_CREAM = ITEMS.register("chocolate_ice_cream", () ->
            new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.4F).m_38767_())));

    // DETECTORS AND SUMMONERS
    public static final RegistryObject<Item> PROXIMITY_DETECTOR = ITEMS.register("proximity_detector", () ->
            new MeteorDetectorItem(MeteorDetectorItem.Kind.PROXIMITY, new Item.Properties().m_41487_(1)));
    /**
     * The three detectors differ only in their MeteorDetectorItem.Kind, and all three use
     * m_41487_(1).
     */
    public static final RegistryObject<Item> TIME_DETECTOR = ITEMS.register("time_detector", () ->
            new MeteorDetectorItem(MeteorDetectorItem.Kind.TIME, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CRASH_DETECTOR = ITEMS.register("crash_detector", () ->
            new MeteorDetectorItem(MeteorDetectorItem.Kind.CRASH, new Item.Properties().m_41487_(1)));
    /**
     * This is the one summoner built with a null type; the other five each pass a fixed
     * EnumMeteor.
     */
    public static final RegistryObject<Item> METEOR_SUMMONER = summoner("meteor_summoner", null);
    public static final RegistryObject<Item> SUMMONER_METEORITE = summoner("summoner_meteorite", EnumMeteor.METEORITE);
    public static final RegistryObject<Item> SUMMONER_FREZARITE = summoner("summoner_frezarite", EnumMeteor.FREZARITE);
    public static final RegistryObject<Item> SUMMONER_KREKNORITE = summoner("summoner_kreknorite", EnumMeteor.KREKNORITE);
    public static final RegistryObject<Item> SUMMONER_UNKNOWN = summoner("summoner_unknown", EnumMeteor.UNKNOWN);
    public static final RegistryObject<Item> SUMMONER_KITTY = summoner("summoner_kitty", EnumMeteor.KITTY);

    // ARMOUR AND TOOLS
    public static final RegistryObject<Item> METEORITE_HELMET = armor("meteorite_helmet", MeteorEquipment.METEORITE_ARMOR, ArmorItem.Type.HELMET);
    /**
     * Each armour set is four armor() calls that share one material and differ only in
     * ArmorItem.Type.
     */
    public static final RegistryObject<Item> METEORITE_CHESTPLATE = armor("meteorite_chestplate", MeteorEquipment.METEORITE_ARMOR, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> METEORITE_LEGGINGS = armor("meteorite_leggings", MeteorEquipment.METEORITE_ARMOR, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> METEORITE_BOOTS = armor("meteorite_boots", MeteorEquipment.METEORITE_ARMOR, ArmorItem.Type.BOOTS);
    /**
     * The numbers after the tier are the attack damage and attack speed modifiers of the vanilla
     * tool constructors; 3 and -2.4F recur for all three swords.
     */
    public static final RegistryObject<Item> METEORITE_SWORD = ITEMS.register("meteorite_sword", () -> new SwordItem(MeteorEquipment.METEORITE_TIER, 3, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> METEORITE_PICKAXE = ITEMS.register("meteorite_pickaxe", () -> new PickaxeItem(MeteorEquipment.METEORITE_TIER, 1, -2.8F, new Item.Properties()));
    public static final RegistryObject<Item> METEORITE_AXE = ITEMS.register("meteorite_axe", () -> new AxeItem(MeteorEquipment.METEORITE_TIER, 5.0F, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> METEORITE_SHOVEL = ITEMS.register("meteorite_shovel", () -> new ShovelItem(MeteorEquipment.METEORITE_TIER, 1.5F, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> METEORITE_HOE = ITEMS.register("meteorite_hoe", () -> new HoeItem(MeteorEquipment.METEORITE_TIER, -3, 0.0F, new Item.Properties()));
    public static final RegistryObject<Item> FREZARITE_HELMET = armor("frezarite_helmet", MeteorEquipment.FREZARITE_ARMOR, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> FREZARITE_CHESTPLATE = armor("frezarite_chestplate", MeteorEquipment.FREZARITE_ARMOR, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> FREZARITE_LEGGINGS = armor("frezarite_leggings", MeteorEquipment.FREZARITE_ARMOR, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> FREZARITE_BOOTS = armor("frezarite_boots", MeteorEquipment.FREZARITE_ARMOR, ArmorItem.Type.BOOTS);
    public static final RegistryObject<Item> FREZARITE_SWORD = ITEMS.register("frezarite_sword", () -> new SwordItem(MeteorEquipment.FREZARITE_TIER, 3, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> FREZARITE_PICKAXE = ITEMS.register("frezarite_pickaxe", () -> new PickaxeItem(MeteorEquipment.FREZARITE_TIER, 1, -2.8F, new Item.Properties()));
    /**
     * The frezarite axe uses 6.0F and -3.1F where the meteorite axe uses 5.0F and -3.0F.
     */
    public static final RegistryObject<Item> FREZARITE_AXE = ITEMS.register("frezarite_axe", () -> new AxeItem(MeteorEquipment.FREZARITE_TIER, 6.0F, -3.1F, new Item.Properties()));
    public static final RegistryObject<Item> FREZARITE_SHOVEL = ITEMS.register("frezarite_shovel", () -> new ShovelItem(MeteorEquipment.FREZARITE_TIER, 1.5F, -3.0F, new Item.Properties()));
    /**
     * The frezarite hoe uses -2 and -1.0F where the meteorite hoe uses -3 and 0.0F.
     */
    public static final RegistryObject<Item> FREZARITE_HOE = ITEMS.register("frezarite_hoe", () -> new HoeItem(MeteorEquipment.FREZARITE_TIER, -2, -1.0F, new Item.Properties()));
    public static final RegistryObject<Item> KREKNORITE_HELMET = armor("kreknorite_helmet", MeteorEquipment.KREKNORITE_ARMOR, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> KREKNORITE_CHESTPLATE = armor("kreknorite_chestplate", MeteorEquipment.KREKNORITE_ARMOR, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> KREKNORITE_LEGGINGS = armor("kreknorite_leggings", MeteorEquipment.KREKNORITE_ARMOR, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> KREKNORITE_BOOTS = armor("kreknorite_boots", MeteorEquipment.KREKNORITE_ARMOR, ArmorItem.Type.BOOTS);
    /**
     * Kreknorite gets armour and a sword only; no other kreknorite tool is registered here.
     */
    public static final RegistryObject<Item> KREKNORITE_SWORD = ITEMS.register("kreknorite_sword", () -> new SwordItem(MeteorEquipment.KREKNORITE_TIER, 3, -2.4F, new Item.Properties()));

    // BLOCK ITEMS (each under its block's id)
    public static final RegistryObject<Item> METEOR_BLOCK_ITEM = block(MeteorBlocks.METEOR);
    public static final RegistryObject<Item> RARE_METEOR_BLOCK_ITEM = block(MeteorBlocks.RARE_METEOR);
    public static final RegistryObject<Item> METEOR_ORE_BLOCK_ITEM = block(MeteorBlocks.METEOR_ORE);
    public static final RegistryObject<Item> FREZARITE_ORE_BLOCK_ITEM = block(MeteorBlocks.FREZARITE_ORE);
    public static final RegistryObject<Item> FREZARITE_BLOCK_ITEM = block(MeteorBlocks.FREZARITE);
    public static final RegistryObject<Item> KREKNORITE_BLOCK_ITEM = block(MeteorBlocks.KREKNORITE);
    /**
     * Registered under a literal name instead of the block-derived one that block() would use,
     * because it needs an anonymous BlockItem that overrides initializeClient.
     */
    public static final RegistryObject<Item> METEOR_SHIELD_BLOCK_ITEM = ITEMS.register("meteor_shield", () ->
            new BlockItem(MeteorBlocks.METEOR_SHIELD.get(), new Item.Properties()) {
                @Override
                public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                    // Each call makes a new SpecialRenderer, but all of them hand back the one
                    // shared renderer.
                    consumer.accept(new SpecialRenderer());
                }
            });
    /**
     * The remaining plain block items are registered in field order, the same as the entries
     * above.
     */
    public static final RegistryObject<Item> FREEZING_MACHINE_BLOCK_ITEM = block(MeteorBlocks.FREEZING_MACHINE);
    public static final RegistryObject<Item> RED_METEOR_GEM_BLOCK_ITEM = block(MeteorBlocks.RED_METEOR_GEM_BLOCK);
    public static final RegistryObject<Item> METEORITE_DECOR_BLOCK_ITEM = block(MeteorBlocks.METEORITE_DECOR);
    public static final RegistryObject<Item> FREZARITE_DECOR_BLOCK_ITEM = block(MeteorBlocks.FREZARITE_DECOR);
    public static final RegistryObject<Item> KREKNORITE_DECOR_BLOCK_ITEM = block(MeteorBlocks.KREKNORITE_DECOR);
    public static final RegistryObject<Item> METEOR_TIMER_BLOCK_ITEM = block(MeteorBlocks.METEOR_TIMER);
    /**
     * slippery() follows block()'s naming but builds a SlipperyBlockItem with the special
     * renderer, here for four blocks and four stairs.
     */
    public static final RegistryObject<Item> SLIPPERY_BLOCK_ITEM_1 = slippery(MeteorBlocks.SLIPPERY_BLOCK_1);
    public static final RegistryObject<Item> SLIPPERY_BLOCK_ITEM_2 = slippery(MeteorBlocks.SLIPPERY_BLOCK_2);
    public static final RegistryObject<Item> SLIPPERY_BLOCK_ITEM_3 = slippery(MeteorBlocks.SLIPPERY_BLOCK_3);
    public static final RegistryObject<Item> SLIPPERY_BLOCK_ITEM_4 = slippery(MeteorBlocks.SLIPPERY_BLOCK_4);
    public static final RegistryObject<Item> SLIPPERY_STAIRS_ITEM_1 = slippery(MeteorBlocks.SLIPPERY_STAIRS_1);
    public static final RegistryObject<Item> SLIPPERY_STAIRS_ITEM_2 = slippery(MeteorBlocks.SLIPPERY_STAIRS_2);
    public static final RegistryObject<Item> SLIPPERY_STAIRS_ITEM_3 = slippery(MeteorBlocks.SLIPPERY_STAIRS_3);
    public static final RegistryObject<Item> SLIPPERY_STAIRS_ITEM_4 = slippery(MeteorBlocks.SLIPPERY_STAIRS_4);

    /**
     * The class only holds static registrations and is never instantiated.
     */
    private MeteorItems() {
    }

    /**
     * Builds a plain item with default properties, used for the seven materials.
     */
    private static RegistryObject<Item> item(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Every summoner gets m_41487_(16), and type may be null, as it is for METEOR_SUMMONER.
     */
    private static RegistryObject<Item> summoner(String name, EnumMeteor type) {
        return ITEMS.register(name, () -> new MeteorSummonerItem(type, new Item.Properties().m_41487_(16)));
    }

    private static RegistryObject<Item> armor(String name, ArmorMaterial material, ArmorItem.Type type) {
        return ITEMS.register(name, () -> new ArmorItem(material, type, new Item.Properties()));
    }

    private static RegistryObject<Item> block(RegistryObject<Block> block) {
        // block.getId() is usable before the block exists, while block.get() stays inside the
        // supplier, because the block only exists once the block register has run.
        return ITEMS.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
    }

    private static RegistryObject<Item> slippery(RegistryObject<Block> block) {
        // Uses the same id rule as block(); the anonymous subclass only adds the client renderer
        // hook.
        return ITEMS.register(block.getId().m_135815_(), () -> new SlipperyBlockItem(block.get(), new Item.Properties()) {
            @Override
            public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                consumer.accept(new SpecialRenderer());
            }
        });
    }

    // Hands MeteorSpecialItemRenderer (one shared instance, made on first use) to Forge
    private static final class SpecialRenderer implements IClientItemExtensions {
        /**
         * Static, so all SpecialRenderer instances and the items using them share a single
         * renderer.
         */
        private static BlockEntityWithoutLevelRenderer renderer;

        @Override
        public BlockEntityWithoutLevelRenderer getCustomRenderer() {
            // Built on first request instead of at class load, because it needs two values from
            // the running Minecraft client.
            if (renderer == null) {
                renderer = new MeteorSpecialItemRenderer(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
            }
            return renderer;
        }
    }
}
