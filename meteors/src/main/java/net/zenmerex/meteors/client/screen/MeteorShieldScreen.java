/*
 * Draws the meteor shield's container screen on the client. It shows a background panel with
 * status icons, a scaled block of text lines taken from the shield's getDisplayInfo list, a toggle
 * button whose label follows isBlockingComets, and a comet-type tooltip. Pressing the button only
 * sends a ToggleShieldModeC2SPacket with the menu's block position. The label changes only when
 * the shield state reported by the menu changes, because m_88315_ rebuilds it on every call.
 */
package net.zenmerex.meteors.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.zenmerex.meteors.MeteorsMod;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.menu.MeteorShieldMenu;
import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.network.MeteorsNetwork;
import net.zenmerex.meteors.network.packet.ToggleShieldModeC2SPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class MeteorShieldScreen extends AbstractContainerScreen<MeteorShieldMenu> {
    private static final ResourceLocation TEXTURE = MeteorsMod.id("textures/gui/container/meteor_shield.png");
    private Button toggleButton;

    public MeteorShieldScreen(MeteorShieldMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Panel size is 176 by 166, and the texture row at v 166 used in m_7286_ sits just past
        // this area.
        f_97726_ = 176;
        f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The button is f_97726_ minus 4 wide (172 here), starts 2 in from f_97735_ and sits 22
        // above f_97736_, which leaves a gap of 2 beside its 20-high body.
        toggleButton = m_142416_(Button.m_253074_(getToggleLabel(), button ->
                        MeteorsNetwork.CHANNEL.sendToServer(new ToggleShieldModeC2SPacket(f_97732_.getBlockPos())))
                .m_252987_(f_97735_ + 2, f_97736_ - 22, f_97726_ - 4, 20)
                .m_253136_());
    }

    private Component getToggleLabel() {
        Component status = f_97732_.getShield().isBlockingComets()
                ? Component.m_237115_("options.on").m_130940_(ChatFormatting.GREEN)
                : Component.m_237115_("options.off").m_130940_(ChatFormatting.RED);
        return Component.m_237110_("gui.toggleCometButton", status);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Centres the panel: with an f_96543_ of 480, x = (480 - 176) / 2 = 152.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        graphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);
        // With power above zero, a 16 by 16 tile from row 166 of the texture is shown; at zero,
        // the METEOR_CHIPS item is drawn in the same spot instead.
        if (f_97732_.getShield().getPowerLevel() > 0) {
            graphics.m_280218_(TEXTURE, x + 47, y + 60, 0, 166, 16, 16);
        } else {
            graphics.m_280203_(new ItemStack(MeteorItems.METEOR_CHIPS.get()), x + 47, y + 60);
        }
        // Four gem icons are spaced 29 apart, at x + 67, 96, 125 and 154.
        for (int i = 0; i < 4; i++) {
            graphics.m_280203_(new ItemStack(MeteorItems.RED_METEOR_GEM.get()), x + 67 + i * 29, y + 60);
        }
        // This condition matches the tooltip check in m_88315_, and the icon's 148, 37 position
        // matches its 16 by 16 hover area, so change them together.
        if (f_97732_.getShield().getPowerLevel() > 0 && !f_97732_.getShield().isBlockingComets() && f_97732_.getShield().getDisplayInfo().size() > 5) {
            graphics.m_280203_(f_97732_.getShield().getCometDefinition().getDisplayStack(), x + 148, y + 37);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        List<Component> info = f_97732_.getShield().getDisplayInfo();
        float scale = 0.65F;
        // Everything up to the matching pop at the end is drawn at 0.65 scale, so the coordinates
        // below are in scaled units: 74 lands about 48 across. Without the pop, the scale would
        // carry into later drawing.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // The first three lines at most stack one font line apart, starting at 12. A shorter list
        // draws only what it has, and an empty list draws nothing.
        for (int i = 0; i < Math.min(3, info.size()); i++) {
            graphics.m_280614_(f_96547_, info.get(i), 74, 4 + (i * f_96547_.f_92710_) + 8, 0xFFFFFF, false);
        }
        // Entries 3 to 5 each have a fixed spot and are drawn only when the list is long enough to
        // hold them.
        if (info.size() > 3) {
            graphics.m_280614_(f_96547_, info.get(3), 74, 50, 0xFFFFFF, false);
        }
        if (info.size() > 4) {
            graphics.m_280614_(f_96547_, info.get(4), 80, 67, 0xFFFFFF, false);
        }
        if (info.size() > 5) {
            graphics.m_280614_(f_96547_, info.get(5), 150, 67, 0xFFFFFF, false);
        }
        graphics.m_280168_().m_85849_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Rebuilt on every call so the on/off text follows the shield state; the null check covers
        // calls made before toggleButton is assigned.
        if (toggleButton != null) {
            toggleButton.m_93666_(getToggleLabel());
        }
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
        // The comet-type tooltip appears only over the comet icon, and only under the same three
        // conditions that draw it.
        if (m_6774_(148, 37, 16, 16, mouseX, mouseY)
                && f_97732_.getShield().getPowerLevel() > 0
                && !f_97732_.getShield().isBlockingComets()
                && f_97732_.getShield().getDisplayInfo().size() > 5) {
            MeteorDefinition type = f_97732_.getShield().getCometDefinition();
            List<Component> info = new ArrayList<>();
            info.add(Component.m_237115_("info.meteorShield.cometType"));
            info.add(type.getDisplayNameComponent().m_6881_().m_130940_(type.getDisplayColor()));
            graphics.m_280677_(f_96547_, info, Optional.empty(), mouseX, mouseY);
        }
    }
}
