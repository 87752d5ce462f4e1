/*
 * Draws the freezing machine screen from values its menu exposes: fluid amount, cook and burn
 * times, recipe mode, and the freezer's slot 0 and tank. The background pass paints the tank fill,
 * the fuel and progress sprites and the mode icon. The label pass adds the title and a status line
 * taken from a freezer recipe lookup. The main render refreshes the mode button's tooltip and
 * shows hover tooltips. A click on the mode button only sends a packet to the server, and the new
 * mode is read back from the menu on later frames.
 */
package net.zenmerex.meteors.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.zenmerex.meteors.MeteorsMod;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.menu.FreezingMachineMenu;
import net.zenmerex.meteors.network.MeteorsNetwork;
import net.zenmerex.meteors.network.packet.ToggleMachineModeC2SPacket;
import net.zenmerex.meteors.recipe.FreezerRecipes;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

public class FreezingMachineScreen extends AbstractContainerScreen<FreezingMachineMenu> {
    private static final ResourceLocation TEXTURE = MeteorsMod.id("textures/gui/container/freezing_machine.png");
    /**
     * The tank rectangle is in panel-relative pixels and serves both drawing and the hover test,
     * which keeps the two aligned.
     */
    private static final int TANK_X = 13;
    private static final int TANK_Y = 7;
    private static final int TANK_WIDTH = 20;
    private static final int TANK_HEIGHT = 69;

    private Button modeButton;

    public FreezingMachineScreen(FreezingMachineMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The button carries no text. Its look comes from the mode icon drawn at the same spot in
        // the background pass, and its tooltip is rebuilt every frame.
        modeButton = this.m_142416_(
            Button.m_253074_(Component.m_237119_(), button ->
                MeteorsNetwork.CHANNEL.sendToServer(new ToggleMachineModeC2SPacket(this.f_97732_.getBlockPos()))
            ).m_252987_(this.f_97735_ + 149, this.f_97736_ + 60, 20, 20).m_253136_()
        );
        modeButton.m_257544_(Tooltip.m_257550_(getModeName()));
    }

    /**
     * Modes 0 to 2 get fixed icons, and any other mode value falls to the default icon, matching
     * the either-mode name.
     */
    private ItemStack modeIcon() {
        return switch (this.f_97732_.getRecipeMode()) {
            case 0 -> new ItemStack(MeteorItems.FROZEN_IRON.get());
            case 1 -> new ItemStack(Items.f_42447_);
            case 2 -> new ItemStack(Blocks.f_50069_);
            default -> new ItemStack(Items.f_42448_);
        };
    }

    /**
     * Greedy word wrap at 150 pixels: a word starts a new line only when adding it after a space
     * would pass 150, so one word wider than that stays on its own over-long line. Empty text
     * gives an empty list.
     */
    private List<Component> wrapTooltip(Component component) {
        List<Component> lines = new ArrayList<>();
        String text = component.getString();
        StringBuilder current = new StringBuilder();
        for (String word : text.split(" ")) {
            if (!current.isEmpty() && this.f_96547_.m_92895_(current + " " + word) > 150) {
                lines.add(Component.m_237113_(current.toString()));
                current.setLength(0);
            }
            if (!current.isEmpty()) {
                current.append(' ');
            }
            current.append(word);
        }
        if (!current.isEmpty()) {
            lines.add(Component.m_237113_(current.toString()));
        }
        return lines;
    }

    private Component getModeName() {
        return switch (this.f_97732_.getRecipeMode()) {
            case 0 -> Component.m_237115_("info.freezer.itemMode");
            case 1 -> Component.m_237115_("info.freezer.fluidMode");
            case 2 -> Component.m_237115_("info.freezer.bothMode");
            default -> Component.m_237115_("info.freezer.eitherMode");
        };
    }

    /**
     * The menu's mode number is used directly as an enum ordinal, so it must stay within
     * RecipeType's constants.
     */
    private FreezerRecipes.RecipeType getRecipeModeEnum() {
        return FreezerRecipes.RecipeType.values()[this.f_97732_.getRecipeMode()];
    }

    /**
     * The fill color is fixed per case: one for an empty tank, one for Fluids.f_76195_, and one
     * for any other fluid.
     */
    private int getFluidColor() {
        FluidStack stack = this.f_97732_.getFreezer().getTank().getFluid();
        if (stack.isEmpty()) {
            return 0xFF9BB7D1;
        }
        if (stack.getFluid() == Fluids.f_76195_) {
            return 0xFFE37B2C;
        }
        return 0xFF4BA3FF;
    }

    /**
     * Maps cook time onto the 24-pixel arrow for a 200-tick cook. For example, 100 ticks gives 12
     * pixels, and anything past 200 clamps to 24.
     */
    private int getCookProgressWidth() {
        return Mth.m_14045_(this.f_97732_.getCookTime() * 24 / 200, 0, 24);
    }

    /**
     * Scales the remaining burn onto the 12-pixel flame against the current fuel's full burn time,
     * so 400 of 1600 gives 3. The max of 1 avoids a division by zero when no fuel burn time is
     * recorded.
     */
    private int getBurnProgressHeight() {
        int itemBurn = Math.max(1, this.f_97732_.getItemBurnTime());
        return Mth.m_14045_(this.f_97732_.getBurnTime() * 12 / itemBurn, 0, 12);
    }

    /**
     * Scales against a capacity of 10000 mB with rounding, so 5000 mB gives 34.5, which rounds to
     * 35 of 69 pixels.
     */
    private int getTankFillHeight() {
        return Mth.m_14045_((int) Math.round(this.f_97732_.getFluidAmount() * (double) TANK_HEIGHT / 10000.0), 0, TANK_HEIGHT);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Centers the 176 by 166 panel in the window.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        graphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        int tankFill = getTankFillHeight();
        if (tankFill > 0) {
            // The fluid grows upward from the tank's bottom, inset one pixel at the sides and
            // bottom, and a one-pixel translucent line marks its surface.
            int fluidTop = y + TANK_Y + TANK_HEIGHT - tankFill;
            graphics.m_280509_(x + TANK_X + 1, fluidTop, x + TANK_X + TANK_WIDTH - 1, y + TANK_Y + TANK_HEIGHT - 1, getFluidColor());
            graphics.m_280509_(x + TANK_X + 1, fluidTop, x + TANK_X + TANK_WIDTH - 1, fluidTop + 1, 0xAFFFFFFF);
        }

        int burn = getBurnProgressHeight();
        if (burn > 0) {
            // The flame sprite is cut from the texture bottom-up, so the visible part sinks toward
            // the bottom as burn time runs down.
            graphics.m_280218_(TEXTURE, x + 74, y + 35 + 12 - burn, 176, 12 - burn, 14, burn + 1);
        }
        int cook = getCookProgressWidth();
        if (cook > 0) {
            graphics.m_280218_(TEXTURE, x + 97, y + 34, 176, 14, cook + 1, 16);
        }

        // The tank frame is drawn after the fluid so that its overlay covers the fill.
        graphics.m_280218_(TEXTURE, x + TANK_X, y + TANK_Y, 176, 31, TANK_WIDTH, TANK_HEIGHT);

        graphics.m_280509_(x + 148, y + 59, x + 170, y + 81, 0x6612181F);
        graphics.m_280203_(modeIcon(), x + 151, y + 62);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Fuel"), x + 67, y + 57, 0x7F8FA6, false);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label coordinates are relative to the panel, and the title is right-aligned 8 pixels
        // from the right edge.
        Component title = Component.m_237115_("block.meteors.freezing_machine");
        graphics.m_280614_(this.f_96547_, title, this.f_97726_ - 8 - this.f_96547_.m_92852_(title), 6, 0xEAF4FF, false);

        // The status line appears only when slot 0, the tank fluid and the current mode make a
        // valid recipe.
        FreezerRecipes.FreezerRecipe recipe = FreezerRecipes.instance().getFreezingResult(
            this.f_97732_.getFreezer().m_8020_(0),
            this.f_97732_.getFreezer().getTank().getFluid(),
            getRecipeModeEnum()
        );
        if (recipe != null) {
            Component status = Component.m_237113_(this.f_97732_.getCookTime() > 0 ? "Freezing" : "Ready")
                .m_130940_(this.f_97732_.getCookTime() > 0 ? ChatFormatting.AQUA : ChatFormatting.GREEN);
            graphics.m_280614_(this.f_96547_, status, 8, 67, 0xCFEFFF, false);
        }
        if (this.f_97732_.getCookTime() > 0) {
            // Integer percent of a 200-tick cook, so 50 ticks shows 25%.
            String progress = (this.f_97732_.getCookTime() * 100 / 200) + "%";
            graphics.m_280056_(this.f_96547_, progress, 96, 24, 0xCFEFFF, false);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The message and tooltip are reset each frame, so the tooltip follows mode changes that
        // arrive from the server after a click.
        if (modeButton != null) {
            modeButton.m_93666_(Component.m_237119_());
            modeButton.m_257544_(Tooltip.m_257550_(getModeName()));
        }
        // The custom hover tooltips are drawn after the inherited background, container and
        // tooltip calls, so they appear over the rest.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);

        if (this.m_6774_(TANK_X, TANK_Y, TANK_WIDTH, TANK_HEIGHT, mouseX, mouseY)) {
            List<Component> info = new ArrayList<>();
            FluidStack stack = this.f_97732_.getFreezer().getTank().getFluid();
            if (!stack.isEmpty()) {
                info.add(stack.getDisplayName().m_6881_().m_130940_(ChatFormatting.AQUA));
            } else {
                info.add(Component.m_237113_("No fluid").m_130940_(ChatFormatting.GRAY));
            }
            info.add(Component.m_237113_(this.f_97732_.getFluidAmount() + " / 10000 mB"));
            // Integer division truncates, so 2555 mB shows 25% full.
            info.add(Component.m_237113_((this.f_97732_.getFluidAmount() * 100 / 10000) + "% full").m_130940_(ChatFormatting.GRAY));
            graphics.m_280677_(this.f_96547_, info, Optional.empty(), mouseX, mouseY);
        }

        if (this.m_6774_(97, 34, 24, 16, mouseX, mouseY)) {
            List<Component> info = new ArrayList<>();
            FreezerRecipes.FreezerRecipe recipe = FreezerRecipes.instance().getFreezingResult(
                this.f_97732_.getFreezer().m_8020_(0),
                this.f_97732_.getFreezer().getTank().getFluid(),
                getRecipeModeEnum()
            );
            if (recipe == null) {
                info.add(Component.m_237113_("No valid recipe").m_130940_(ChatFormatting.GRAY));
            } else {
                info.add(Component.m_237113_("Freezing progress").m_130940_(ChatFormatting.AQUA));
                info.add(Component.m_237113_(this.f_97732_.getCookTime() + " / 200 ticks"));
                // Fluid use is listed only for recipes that need fluid.
                if (recipe.requiresFluid()) {
                    info.add(Component.m_237113_("Consumes " + recipe.getFluidAmount() + " mB").m_130940_(ChatFormatting.GRAY));
                }
            }
            graphics.m_280677_(this.f_96547_, info, Optional.empty(), mouseX, mouseY);
        }

        if (this.m_6774_(74, 35, 14, 14, mouseX, mouseY)) {
            List<Component> info = new ArrayList<>();
            if (this.f_97732_.getBurnTime() > 0) {
                info.add(Component.m_237113_("Cooling fuel").m_130940_(ChatFormatting.AQUA));
                info.add(Component.m_237113_(this.f_97732_.getBurnTime() + " ticks remaining"));
            } else {
                info.add(Component.m_237113_("Insert ice or a Frezarite Crystal").m_130940_(ChatFormatting.GRAY));
            }
            graphics.m_280677_(this.f_96547_, info, Optional.empty(), mouseX, mouseY);
        }

        if (this.m_6774_(149, 60, 20, 20, mouseX, mouseY)) {
            List<Component> info = new ArrayList<>();
            info.add(getModeName().m_6881_().m_130940_(ChatFormatting.AQUA));
            switch (this.f_97732_.getRecipeMode()) {
                // Each description key gets one empty argument and is wrapped to 150 pixels before
                // it is added.
                case 0 -> info.addAll(wrapTooltip(Component.m_237110_("info.freezer.itemMode.desc", "")));
                case 1 -> info.addAll(wrapTooltip(Component.m_237110_("info.freezer.fluidMode.desc", "")));
                case 2 -> info.addAll(wrapTooltip(Component.m_237110_("info.freezer.bothMode.desc", "")));
                default -> info.addAll(wrapTooltip(Component.m_237110_("info.freezer.eitherMode.desc", "")));
            }
            info.add(Component.m_237113_("Click to cycle mode").m_130940_(ChatFormatting.GRAY));
            graphics.m_280677_(this.f_96547_, info, Optional.empty(), mouseX, mouseY);
        }
    }
}
