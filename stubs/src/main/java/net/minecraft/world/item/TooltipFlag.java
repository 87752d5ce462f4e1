// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag: whether tooltips show advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = new Default(false);

    boolean m_7050_();

    record Default(boolean advanced) implements TooltipFlag {
        public boolean m_7050_() { return advanced; }
    }
}
