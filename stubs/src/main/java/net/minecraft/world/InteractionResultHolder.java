// Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder: an InteractionResult with the resulting object (a stack).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    /**
     * Both arguments are dropped, unlike Minecraft, which keeps the result and object for reading
     * back.
     */
    public InteractionResultHolder(InteractionResult result, T object) {
    }

    public static <T> InteractionResultHolder<T> m_19090_(T object) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, object); }
    public static <T> InteractionResultHolder<T> m_19096_(T object) { return new InteractionResultHolder<>(InteractionResult.CONSUME, object); }
    public static <T> InteractionResultHolder<T> m_19098_(T object) { return new InteractionResultHolder<>(InteractionResult.PASS, object); }
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) { return clientSide ? m_19090_(object) : m_19096_(object); }
}
