/*
 * A machine that turns an input item into an output using a fluid tank, a countdown of freeze time
 * and a selectable recipe mode. It has five slots: 0 input, 1 freeze-time item, 2 output, 3 fluid
 * container, 4 container result. The static tick runs only when level.f_46443_ is false. Each run
 * counts down the freeze time, moves fluid between slot 3 and the tank, and spends a slot-1 item
 * when time runs out and a recipe is available. After 200 ticks of progress it calls freezeItem.
 * Changes go out through sync, and the update tag carries the full saved state.
 */
package net.zenmerex.meteors.block.entity;

import net.zenmerex.meteors.content.MeteorBlockEntities;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.menu.FreezingMachineMenu;
import net.zenmerex.meteors.recipe.FreezerRecipes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.Nullable;

public class FreezingMachineBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider {
    /**
     * Every side sees all five slots; m_7155_ and m_7157_ decide which way items may move.
     */
    private static final int[] ACCESSIBLE = {0, 1, 2, 3, 4};

    private final NonNullList<ItemStack> items = NonNullList.m_122780_(5, ItemStack.f_41583_);
    /**
     * Holds up to 10000 of one fluid. checkFluidContainer moves it in steps of 1000, and
     * freezeItem drains recipe amounts.
     */
    private final FluidTank tank = new FluidTank(10000);
    private FreezerRecipes.RecipeType acceptedRecipeType = FreezerRecipes.RecipeType.EITHER;

    public int cookTime;
    public int burnTime;
    /**
     * Set to the same value as burnTime when a slot-1 item is spent, so it keeps the full length
     * of the current countdown.
     */
    public int currentItemBurnTime;

    /**
     * Five values are exposed to the menu. Index 3 (the tank amount) cannot be written, since the
     * setter ignores it. Index 4 is the recipe mode's ordinal.
     */
    public final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> cookTime;
                case 1 -> burnTime;
                case 2 -> currentItemBurnTime;
                case 3 -> tank.getFluidAmount();
                case 4 -> acceptedRecipeType.ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> cookTime = value;
                case 1 -> burnTime = value;
                case 2 -> currentItemBurnTime = value;
                // The value must be a valid RecipeType ordinal, or the array lookup throws.
                case 4 -> acceptedRecipeType = FreezerRecipes.RecipeType.values()[value];
            }
        }

        @Override
        public int m_6499_() {
            return 5;
        }
    };

    public FreezingMachineBlockEntity(BlockPos pos, BlockState state) {
        super(MeteorBlockEntities.FREEZING_MACHINE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FreezingMachineBlockEntity be) {
        if (level.f_46443_) {
            return;
        }

        boolean dirty = false;
        // This counts down on every tick, whether or not anything can freeze, so unused freeze
        // time runs out anyway.
        if (be.burnTime > 0) {
            be.burnTime--;
        }

        // Container handling comes before the fuel check, so fluid poured in this tick can already
        // let canFreeze pass.
        dirty |= be.checkFluidContainer();

        // Refuelling happens in the same tick that burnTime reaches 0, so a steady supply of
        // slot-1 items leaves no idle tick. An item worth 0 is not spent, and burnTime stays 0.
        if (be.burnTime == 0 && be.canFreeze()) {
            be.currentItemBurnTime = be.burnTime = getItemFreezeTime(be.items.get(1));
            if (be.burnTime > 0) {
                be.items.get(1).m_41774_(1);
                if (be.items.get(1).m_41619_()) {
                    be.items.set(1, ItemStack.f_41583_);
                }
                dirty = true;
            }
        }

        // Example: a FREZA_CRYSTAL sets burnTime to 1600 and gives 1600 ticks of progress, enough
        // for 1600 / 200 = 8 freezes if canFreeze holds throughout.
        if (be.burnTime > 0 && be.canFreeze()) {
            be.cookTime++;
            if (be.cookTime >= 200) {
                be.cookTime = 0;
                be.freezeItem();
                dirty = true;
            }
        } else if (be.cookTime != 0) {
            be.cookTime = 0;
            dirty = true;
        }

        // All changes above lead to at most one sync per tick.
        if (dirty) {
            be.sync();
        }
    }

    /**
     * Returns true only when fluid moved, which tick treats as a change to sync.
     */
    private boolean checkFluidContainer() {
        ItemStack stack = items.get(3);
        if (stack.m_41619_()) {
            return false;
        }

        if (stack.m_150930_(Items.f_42447_)) {
            // The SIMULATE call checks that the tank takes the full 1000 first. For example, with
            // 9500 stored it returns 500 and nothing changes.
            if (canStoreContainerResult(new ItemStack(Items.f_42446_))
                    && tank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.SIMULATE) == 1000) {
                tank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
                // The filled container is removed outright rather than shrunk by one.
                items.set(3, ItemStack.f_41583_);
                storeContainerResult(new ItemStack(Items.f_42446_));
                return true;
            }
        } else if (stack.m_150930_(Items.f_42448_)) {
            if (canStoreContainerResult(new ItemStack(Items.f_42446_))
                    && tank.fill(new FluidStack(Fluids.f_76195_, 1000), IFluidHandler.FluidAction.SIMULATE) == 1000) {
                tank.fill(new FluidStack(Fluids.f_76195_, 1000), IFluidHandler.FluidAction.EXECUTE);
                items.set(3, ItemStack.f_41583_);
                storeContainerResult(new ItemStack(Items.f_42446_));
                return true;
            }
        } else if (stack.m_150930_(Items.f_42446_) && tank.getFluidAmount() >= 1000) {
            if (tank.getFluid().getFluid() == Fluids.f_76193_) {
                ItemStack result = new ItemStack(Items.f_42447_);
                if (canStoreContainerResult(result)) {
                    tank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                    stack.m_41774_(1);
                    storeContainerResult(result);
                    return true;
                }
            } else if (tank.getFluid().getFluid() == Fluids.f_76195_) {
                ItemStack result = new ItemStack(Items.f_42448_);
                if (canStoreContainerResult(result)) {
                    tank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                    stack.m_41774_(1);
                    storeContainerResult(result);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The empty stack and unlisted items give 0. This keeps them out of slot 1 through m_7013_ and
     * stops tick from spending them.
     */
    public static int getItemFreezeTime(ItemStack stack) {
        if (stack.m_41619_()) {
            return 0;
        }
        if (stack.m_150930_(MeteorItems.FREZA_CRYSTAL.get())) {
            return 1600;
        }
        if (stack.m_150930_(Blocks.f_50126_.m_5456_())) {
            return 200;
        }
        if (stack.m_150930_(Blocks.f_50354_.m_5456_())) {
            return 400;
        }
        return 0;
    }

    public FreezerRecipes.RecipeType getRecipeMode() {
        return acceptedRecipeType;
    }

    public void cycleRecipeMode() {
        // Steps to the next ordinal, wrapping the last one back to the first, then syncs so
        // clients see the new mode.
        acceptedRecipeType = FreezerRecipes.RecipeType.values()[(acceptedRecipeType.ordinal() + 1) % FreezerRecipes.RecipeType.values().length];
        sync();
    }

    public FluidTank getTank() {
        return tank;
    }

    /**
     * True when a recipe matches the input, tank fluid and mode, and its result fits in slot 2.
     * For example, with 60 already in slot 2, a result of 8 and a limit of 64, the total is 68, so
     * this returns false.
     */
    private boolean canFreeze() {
        FreezerRecipes.FreezerRecipe recipe = FreezerRecipes.instance().getFreezingResult(items.get(0), tank.getFluid(), acceptedRecipeType);
        if (recipe == null) {
            return false;
        }

        ItemStack result = recipe.getResult(items.get(0));
        if (items.get(2).m_41619_()) {
            return true;
        }
        return ItemStack.m_150942_(items.get(2), result)
                && items.get(2).m_41613_() + result.m_41613_() <= items.get(2).m_41741_();
    }

    private void freezeItem() {
        // The recipe is looked up again instead of relying on canFreeze; if none matches, nothing
        // changes.
        FreezerRecipes.FreezerRecipe recipe = FreezerRecipes.instance().getFreezingResult(items.get(0), tank.getFluid(), acceptedRecipeType);
        if (recipe == null) {
            return;
        }

        ItemStack result = recipe.getResult(items.get(0)).m_41777_();
        if (items.get(2).m_41619_()) {
            items.set(2, result);
        } else {
            // The count is added without its own fit check; tick only calls this after canFreeze
            // has passed.
            items.get(2).m_41769_(result.m_41613_());
        }

        // Input and fluid are each used only when the recipe requires them, so a recipe can
        // consume one without the other.
        if (recipe.requiresItem()) {
            items.get(0).m_41774_(1);
            if (items.get(0).m_41619_()) {
                items.set(0, ItemStack.f_41583_);
            }
        }

        if (recipe.requiresFluid()) {
            tank.drain(recipe.getFluidAmount(), IFluidHandler.FluidAction.EXECUTE);
        }
    }

    private boolean canStoreContainerResult(ItemStack result) {
        ItemStack output = items.get(4);
        // This reads as empty OR (same item AND fits), since && binds tighter than ||.
        return output.m_41619_() || ItemStack.m_150942_(output, result)
                && output.m_41613_() + result.m_41613_() <= output.m_41741_();
    }

    private void storeContainerResult(ItemStack result) {
        ItemStack output = items.get(4);
        if (output.m_41619_()) {
            items.set(4, result);
        } else {
            output.m_41769_(result.m_41613_());
        }
    }

    @Override
    public int[] m_7071_(Direction direction) {
        return ACCESSIBLE;
    }

    @Override
    public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction direction) {
        // Automated insertion follows the same slot rules as m_7013_, whichever side it comes
        // from.
        return m_7013_(slot, stack);
    }

    @Override
    public boolean m_7157_(int slot, ItemStack stack, Direction direction) {
        // Only the two result slots can be pulled out automatically.
        return slot == 2 || slot == 4;
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = ContainerHelper.m_18969_(items, slot, amount);
        // Syncs only when something was actually removed; m_8016_ below changes the slot without
        // syncing.
        if (!stack.m_41619_()) {
            sync();
        }
        return stack;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        sync();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Fails once this entity is no longer the one at its position, or when m_20238_ from the
        // player exceeds 64.0.
        return f_58857_ != null && f_58857_.m_7702_(f_58858_) == this
                && player.m_20238_(f_58858_.m_252807_()) <= 64.0D;
    }

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        // Slot 3 takes any item, and checkFluidContainer ignores the ones it doesn't handle. Slot
        // 1 needs a positive freeze time, slot 0 takes anything, and result slots 2 and 4 take
        // nothing.
        if (slot == 3) {
            return true;
        }
        if (slot == 1) {
            return getItemFreezeTime(stack) > 0;
        }
        return slot != 2 && slot != 4;
    }

    @Override
    public void m_6211_() {
        items.clear();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("BurnTime", burnTime);
        tag.m_128405_("CookTime", cookTime);
        tag.m_128405_("ItemFreezeTime", currentItemBurnTime);
        // The mode is stored as its ordinal, and loading indexes RecipeType.values() with it.
        tag.m_128405_("acceptedRecipeType", acceptedRecipeType.ordinal());
        tag.m_128365_("tank", tank.writeToNBT(new CompoundTag()));
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        burnTime = tag.m_128451_("BurnTime");
        cookTime = tag.m_128451_("CookTime");
        currentItemBurnTime = tag.m_128451_("ItemFreezeTime");
        acceptedRecipeType = FreezerRecipes.RecipeType.values()[tag.m_128451_("acceptedRecipeType")];
        // Without a "tank" key, the tank keeps whatever it already holds.
        if (tag.m_128441_("tank")) {
            tank.readFromNBT(tag.m_128469_("tank"));
        }
        // Cleared first so slots missing from the tag end up empty instead of keeping old stacks.
        items.clear();
        ContainerHelper.m_18980_(tag, items);
    }

    private void sync() {
        // Called after each change that must be saved and seen by clients. It notifies the level
        // with the current state as both old and new, using flag 3.
        m_6596_();
        if (f_58857_ != null) {
            BlockState state = m_58900_();
            f_58857_.m_7260_(f_58858_, state, state, 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries every saved field, so the client copy also gets the tank, the
        // mode and the slots.
        m_183515_(tag);
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // On the receiving side, both the initial tag and later packets are loaded through
        // m_142466_.
        m_142466_(tag);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        if (packet.m_131708_() != null) {
            m_142466_(packet.m_131708_());
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Freezer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // The menu receives this entity itself along with the player's inventory.
        return new FreezingMachineMenu(containerId, inventory, this);
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
