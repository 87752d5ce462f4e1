// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag: whether tooltips show advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = new Default(false, false);
    TooltipFlag f_256730_ = new Default(true, false);

    boolean m_7050_();

    default boolean m_257552_() { return false; }

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        public boolean m_7050_() { return advanced; }
        public boolean m_257552_() { return creative; }
    }
}
