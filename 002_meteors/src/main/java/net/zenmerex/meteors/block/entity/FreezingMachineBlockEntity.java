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

    private static final int[] ACCESSIBLE = new int[] { 0, 1, 2, 3, 4 };
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(5, ItemStack.f_41583_);
    private final FluidTank tank = new FluidTank(10000);
    private FreezerRecipes.RecipeType acceptedRecipeType = FreezerRecipes.RecipeType.EITHER;
    public int cookTime;
    public int burnTime;
    public int currentItemBurnTime;
    public final ContainerData data = new ContainerData() {
        public int m_6413_(int index) {
            switch (index) {
                case 0:
                    return FreezingMachineBlockEntity.this.cookTime;
                case 1:
                    return FreezingMachineBlockEntity.this.burnTime;
                case 2:
                    return FreezingMachineBlockEntity.this.currentItemBurnTime;
                case 3:
                    return FreezingMachineBlockEntity.this.tank.getFluidAmount();
                case 4:
                    return FreezingMachineBlockEntity.this.acceptedRecipeType.ordinal();
                default:
                    return 0;
            }
        }

        public void m_8050_(int index, int value) {
            switch (index) {
                case 0:
                    FreezingMachineBlockEntity.this.cookTime = value;
                    break;
                case 1:
                    FreezingMachineBlockEntity.this.burnTime = value;
                    break;
                case 2:
                    FreezingMachineBlockEntity.this.currentItemBurnTime = value;
                    break;
                case 4:
                    FreezingMachineBlockEntity.this.acceptedRecipeType = FreezerRecipes.RecipeType.values()[value];
            }

        }

        public int m_6499_() {
            return 5;
        }
    };

    public FreezingMachineBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(MeteorBlockEntities.FREEZING_MACHINE.get(), pPos, pBlockState);
    }

    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, FreezingMachineBlockEntity pBlockEntity) {
        boolean changed = false;
        if (pBlockEntity.burnTime > 0) {
            --pBlockEntity.burnTime;
        }

        pBlockEntity.checkFluidContainer();

        if (pBlockEntity.burnTime == 0 && pBlockEntity.canFreeze()) {
            pBlockEntity.currentItemBurnTime = pBlockEntity.burnTime = getItemFreezeTime(pBlockEntity.items.get(1));
            if (pBlockEntity.burnTime > 0) {
                changed = true;
                pBlockEntity.items.get(1).m_41774_(1);
                if (pBlockEntity.items.get(1).m_41619_()) {
                    pBlockEntity.items.set(1, ItemStack.f_41583_);
                }
            }
        }

        if (pBlockEntity.burnTime > 0 && pBlockEntity.canFreeze()) {
            ++pBlockEntity.cookTime;
            if (pBlockEntity.cookTime >= 200) {
                pBlockEntity.cookTime = 0;
                pBlockEntity.freezeItem();
                changed = true;
            }
        } else if (pBlockEntity.cookTime != 0) {
            pBlockEntity.cookTime = 0;
            changed = true;
        }

        if (changed) pBlockEntity.sync();
    }

    private void checkFluidContainer() {
        ItemStack fluidContainer = this.items.get(3);
        if (fluidContainer.m_41619_()) return;

        if (fluidContainer.m_150930_(Items.f_42447_)) {
            if (this.tank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.SIMULATE) == 1000) {
                this.tank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
                this.items.set(3, ItemStack.f_41583_);
                this.items.set(4, new ItemStack(Items.f_42446_));
            }
        } else if (fluidContainer.m_150930_(Items.f_42448_)) {
            if (this.tank.fill(new FluidStack(Fluids.f_76195_, 1000), IFluidHandler.FluidAction.SIMULATE) == 1000) {
                this.tank.fill(new FluidStack(Fluids.f_76195_, 1000), IFluidHandler.FluidAction.EXECUTE);
                this.items.set(3, ItemStack.f_41583_);
                this.items.set(4, new ItemStack(Items.f_42446_));
            }
        } else if (fluidContainer.m_150930_(Items.f_42446_)) {
            if (this.tank.getFluidAmount() >= 1000) {
                if (this.tank.getFluid().getFluid() == Fluids.f_76193_) {
                    this.tank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                    this.items.set(3, ItemStack.f_41583_);
                    this.items.set(4, new ItemStack(Items.f_42447_));
                } else if (this.tank.getFluid().getFluid() == Fluids.f_76195_) {
                    this.tank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                    this.items.set(3, ItemStack.f_41583_);
                    this.items.set(4, new ItemStack(Items.f_42448_));
                }
            }
        }
    }

    public static int getItemFreezeTime(ItemStack pFuel) {
        if (pFuel.m_41619_()) return 0;
        if (pFuel.m_150930_(MeteorItems.FREZA_CRYSTAL.get())) return 1600;
        if (pFuel.m_150930_(Blocks.f_50126_.m_5456_())) return 200;
        if (pFuel.m_150930_(Blocks.f_50354_.m_5456_())) return 400;
        return 0;
    }

    public FreezerRecipes.RecipeType getRecipeMode() {
        return this.acceptedRecipeType;
    }

    public void cycleRecipeMode() {
        this.acceptedRecipeType = FreezerRecipes.RecipeType.values()[(this.acceptedRecipeType.ordinal() + 1) % FreezerRecipes.RecipeType.values().length];
        sync();
    }

    public FluidTank getTank() {
        return this.tank;
    }

    private boolean canFreeze() {
        FreezerRecipes.FreezerRecipe recipe = FreezerRecipes.instance().getFreezingResult(this.items.get(0), this.tank.getFluid(), this.acceptedRecipeType);
        if (recipe == null) return false;
        ItemStack result = recipe.getResult(this.items.get(0));
        if (this.items.get(2).m_41619_()) return true;
        if (!ItemStack.m_150942_(this.items.get(2), result)) return false;
        if (this.items.get(2).m_41613_() + result.m_41613_() > this.items.get(2).m_41741_())
            return false;

        return true;
    }

    private void freezeItem() {
        FreezerRecipes.FreezerRecipe recipe = FreezerRecipes.instance().getFreezingResult(this.items.get(0), this.tank.getFluid(), this.acceptedRecipeType);
        if (recipe == null) return;

        ItemStack result = recipe.getResult(this.items.get(0)).m_41777_();
        if (this.items.get(2).m_41619_()) {
            this.items.set(2, result);
        } else {
            this.items.get(2).m_41769_(result.m_41613_());
        }

        if (recipe.requiresItem()) {
            this.items.get(0).m_41774_(1);
            if (this.items.get(0).m_41619_()) {
                this.items.set(0, ItemStack.f_41583_);
            }
        }

        if (recipe.requiresFluid())
            this.tank.drain(recipe.getFluidAmount(), IFluidHandler.FluidAction.EXECUTE);
    }

    public int[] m_7071_(Direction sides) {
        return ACCESSIBLE;
    }

    public boolean m_7155_(int index, ItemStack itemStack, @Nullable Direction direction) {
        return this.m_7013_(index, itemStack);
    }

    public boolean m_7157_(int index, ItemStack itemStack, Direction direction) {
        return index == 2 || index == 4;
    }

    @Override
    public int m_6643_() {
        return this.items.size();
    }

    @Override
    public boolean m_7983_() {
        return this.items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int pSlot) {
        return this.items.get(pSlot);
    }

    @Override
    public ItemStack m_7407_(int pSlot, int pAmount) {
        ItemStack stack = ContainerHelper.m_18969_(this.items, pSlot, pAmount);
        if (!stack.m_41619_()) {
            sync();
        }
        return stack;
    }

    @Override
    public ItemStack m_8016_(int pSlot) {
        return ContainerHelper.m_18966_(this.items, pSlot);
    }

    @Override
    public void m_6836_(int pSlot, ItemStack pStack) {
        this.items.set(pSlot, pStack);
        sync();
    }

    @Override
    public boolean m_6542_(Player pPlayer) {
        return this.f_58857_ != null
                && this.f_58857_.m_7702_(this.f_58858_) == this
                && pPlayer.m_20238_(this.f_58858_.m_252807_()) <= 64.0D;
    }

    @Override
    public boolean m_7013_(int pSlot, ItemStack pStack) {
        if (pSlot == 3) return true;
        if (pSlot == 1) return getItemFreezeTime(pStack) > 0;
        return pSlot != 2 && pSlot != 4;
    }

    @Override
    public void m_6211_() {
        this.items.clear();
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("BurnTime", this.burnTime);
        pTag.m_128405_("CookTime", this.cookTime);
        pTag.m_128405_("ItemFreezeTime", this.currentItemBurnTime);
        pTag.m_128405_("acceptedRecipeType", this.acceptedRecipeType.ordinal());
        pTag.m_128365_("tank", this.tank.writeToNBT(new CompoundTag()));
        ContainerHelper.m_18973_(pTag, this.items);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        this.burnTime = pTag.m_128451_("BurnTime");
        this.cookTime = pTag.m_128451_("CookTime");
        this.currentItemBurnTime = pTag.m_128451_("ItemFreezeTime");
        this.acceptedRecipeType = FreezerRecipes.RecipeType.values()[pTag.m_128451_("acceptedRecipeType")];
        if (pTag.m_128441_("tank")) {
            this.tank.readFromNBT(pTag.m_128469_("tank"));
        }
        ContainerHelper.m_18980_(pTag, this.items);
    }

    private void sync() {
        m_6596_();
        if (f_58857_ != null) {
            final BlockState state = this.m_58900_();
            this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        this.m_183515_(tag);
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket packet) {
        if (packet.m_131708_() != null)
            this.m_142466_(packet.m_131708_());
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Freezer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        return new FreezingMachineMenu(pContainerId, pInventory, this);
    }

    @Override
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
