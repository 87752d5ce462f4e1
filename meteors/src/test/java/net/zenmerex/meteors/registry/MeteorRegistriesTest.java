/*
 * Smoke test for mod startup. It checks that every deferred register is filled and resolved,
 * spot-checks ids in the Forge registries, and requires each BlockItem to share its id with its
 * block. It then reads the meteors:main creative tab for order and content, and checks the common
 * config file, two game rules and attribute entries for two entities. Finally it sends a
 * LastCrashS2CPacket to PLAYER and expects ClientMeteorState to hold the value at once. has
 * asserts ids under the meteors namespace and passes each id as the failure message.
 */
package net.zenmerex.meteors.registry;

import static net.zenmerex.meteors.TestGame.PLAYER;
import static net.zenmerex.meteors.TestGame.SERVER;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryManager;
import net.minecraftforge.registries.RegistryObject;
import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.content.*;
import net.zenmerex.meteors.data.CrashLocation;
import net.zenmerex.meteors.network.MeteorsNetwork;
import net.zenmerex.meteors.network.packet.LastCrashS2CPacket;
import org.junit.jupiter.api.Test;

class MeteorRegistriesTest {
    @Test
    void bootRegistersContentConfigRulesChannelAndAttributes() {
        assertNotNull(SERVER);
        for (DeferredRegister<?> register : List.of(MeteorBlocks.BLOCKS, MeteorItems.ITEMS, MeteorEntities.ENTITY_TYPES,
                MeteorBlockEntities.BLOCK_ENTITY_TYPES, MeteorMenus.MENUS, MeteorEnchantments.ENCHANTMENTS, MeteorCreativeTabs.TABS)) {
            // An empty register would pass the inner loop trivially, so emptiness is checked
            // first; the message names the entry that did not resolve.
            assertFalse(register.getEntries().isEmpty());
            for (RegistryObject<?> entry : register.getEntries()) assertTrue(entry.isPresent(), entry.getId().toString());
        }
        has(ForgeRegistries.BLOCKS, "meteor_timer", "slippery_stairs_four");
        has(ForgeRegistries.ITEMS, "meteor_shield", "frezarite_pickaxe", "vanilla_ice_cream", "summoner_kitty");
        has(ForgeRegistries.ENTITY_TYPES, "falling_meteor", "meteor_summoner_entity", "comet_kitty");
        has(ForgeRegistries.BLOCK_ENTITY_TYPES, "meteor_shield", "slippery");
        has(ForgeRegistries.MENU_TYPES, "meteor_shield", "freezing_machine");
        has(ForgeRegistries.ENCHANTMENTS, "cold_touch", "magnetization");
        // Each block item must have the same registry id as the block returned by m_40614_.
        for (RegistryObject<?> entry : MeteorItems.ITEMS.getEntries())
            if (entry.get() instanceof BlockItem item) assertEquals(entry.getId(), ForgeRegistries.BLOCKS.getKey(item.m_40614_()));

        // Copied into an ArrayList in the tab's display order, so positions and sublists below can
        // be checked.
        List<ItemStack> stacks = new ArrayList<>(RegistryManager.ACTIVE.getRegistry(Registries.f_279569_)
                .getValue(new ResourceLocation("meteors", "main")).m_261235_());
        assertEquals(MeteorItems.METEOR_CHIPS.get(), stacks.get(0).m_41720_());
        // Exactly four stacks carry packed_ice as FacadeBlock, and they must be stairs items 1 to
        // 4 in that order.
        assertEquals(List.of(MeteorItems.SLIPPERY_STAIRS_ITEM_1.get(), MeteorItems.SLIPPERY_STAIRS_ITEM_2.get(), MeteorItems.SLIPPERY_STAIRS_ITEM_3.get(),
                MeteorItems.SLIPPERY_STAIRS_ITEM_4.get()), stacks.stream().filter(s -> s.m_41783_() != null
                && "minecraft:packed_ice".equals(s.m_41783_().m_128461_("FacadeBlock"))).map(ItemStack::m_41720_).toList());
        // The last two stacks must be Items.f_42690_ whose first stored entry has these ids; any
        // other item maps to an empty string and fails the comparison. The count below then
        // requires every other stack to be a different item.
        List<ItemStack> books = stacks.subList(stacks.size() - 2, stacks.size());
        assertEquals(List.of("meteors:cold_touch", "meteors:magnetization"), books.stream()
                .map(s -> s.m_41720_() == Items.f_42690_ ? EnchantedBookItem.m_41163_(s).m_128728_(0).m_128461_("id") : "").toList());
        assertEquals(stacks.size() - 2, stacks.stream().filter(s -> s.m_41720_() != Items.f_42690_).count());

        assertTrue(Files.isRegularFile(FMLPaths.CONFIGDIR.get().resolve("meteors-common.toml")));
        for (String rule : List.of("meteorsFall", "summonMeteors"))
            assertTrue(SERVER.m_129900_().m_46207_(new GameRules.Key<>(rule, GameRules.Category.MISC)), rule);
        assertTrue(ForgeHooks.getAttributesView().containsKey(MeteorEntities.COMET_KITTY.get()));
        assertTrue(ForgeHooks.getAttributesView().containsKey(MeteorEntities.ALIEN_CREEPER.get()));

        // ClientMeteorState is static and shared across tests, so its value is saved here and put
        // back in finally.
        CrashLocation before = ClientMeteorState.lastCrashLocation;
        CrashLocation sent = new CrashLocation(1, 2, 3, false, 4L);
        try {
            MeteorsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> PLAYER), new LastCrashS2CPacket(sent));
            // Checked right after send with no tick in between, so delivery must happen during the
            // send call.
            assertEquals(sent, ClientMeteorState.lastCrashLocation);
        } finally {
            ClientMeteorState.lastCrashLocation = before;
        }
    }

    private static void has(IForgeRegistry<?> registry, String... ids) {
        for (String id : ids) assertTrue(registry.containsKey(new ResourceLocation("meteors", id)), id);
    }
}
