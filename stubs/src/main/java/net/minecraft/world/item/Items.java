// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla items the mod names plus a block item for each vanilla block, registered under minecraft:.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A few vanilla items are registered by hand, then every other minecraft: block outside NO_ITEM
 * gets a plain BlockItem under its own id, even blocks that Minecraft leaves without an item.
 */
public class Items {
    private static final Set<String> NO_ITEM = Set.of("air", "cave_air", "void_air", "water", "lava", "fire", "soul_fire", "nether_portal", "end_portal");

    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42448_ = register("lava_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    static {
        Block air = Blocks.f_50016_;
        for (ResourceLocation id : new ArrayList<>(ForgeRegistries.BLOCKS.getKeys())) {
            if (id.m_135827_().equals("minecraft") && !NO_ITEM.contains(id.m_135815_()) && !ForgeRegistries.ITEMS.containsKey(id)) {
                ForgeRegistries.ITEMS.register(id, new BlockItem(ForgeRegistries.BLOCKS.getValue(id), new Item.Properties()));
            }
        }
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
