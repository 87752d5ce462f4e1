// Stand-in for Minecraft's net.minecraft.world.WorldlyContainer: a container whose slots depend on the side (hoppers).
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public interface WorldlyContainer extends Container {
    int[] m_7071_(Direction side);
    boolean m_7155_(int slot, ItemStack stack, @Nullable Direction side);
    boolean m_7157_(int slot, ItemStack stack, Direction side);
}
