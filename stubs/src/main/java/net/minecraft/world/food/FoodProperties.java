// Stand-in for Minecraft's net.minecraft.world.food.FoodProperties: nutrition and saturation of a food item.
package net.minecraft.world.food;

public class FoodProperties {
    /**
     * The values are dropped here. Minecraft's constructor keeps them for its getters.
     */
    FoodProperties(int nutrition, float saturationModifier) {
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }
        public Builder m_38758_(float saturation) { this.saturationModifier = saturation; return this; }
        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier); }
    }
}
