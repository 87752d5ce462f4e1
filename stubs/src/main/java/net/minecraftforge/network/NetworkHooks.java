// Stand-in for Forge's net.minecraftforge.network.NetworkHooks: opens a menu on the server and its screen on the client, in this process.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    /** Server menu from the provider becomes the player's open menu; the client menu is built from the extra data and its screen shown. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        int id = player.m_9217_();
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
        try {
            extraDataWriter.accept(extra);
            openClient(menu.m_6772_(), id, containerSupplier.m_5446_(), extra);
        } finally {
            extra.release();
        }
    }

    private static <T extends AbstractContainerMenu> void openClient(MenuType<T> type, int id, Component title, FriendlyByteBuf extra) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        MenuScreens.getScreenFactory(type, mc, id, title).ifPresent(factory -> {
            Inventory inventory = mc.f_91074_.m_150109_();
            mc.m_91152_(factory.m_96214_(type.create(id, inventory, extra), inventory, title));
        });
    }
}
