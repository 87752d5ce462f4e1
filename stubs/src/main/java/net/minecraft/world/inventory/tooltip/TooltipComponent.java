// Stand-in for Minecraft's net.minecraft.world.inventory.tooltip.TooltipComponent: an image part of an item tooltip.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {}
