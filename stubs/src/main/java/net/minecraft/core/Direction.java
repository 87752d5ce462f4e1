// Stand-in for Minecraft's net.minecraft.core.Direction: the six block faces with their axis and plane helpers.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, 0, -1, 0, Axis.Y),
    UP(1, 0, -1, 0, 1, 0, Axis.Y),
    NORTH(2, 3, 2, 0, 0, -1, Axis.Z),
    SOUTH(3, 2, 0, 0, 0, 1, Axis.Z),
    WEST(4, 5, 1, -1, 0, 0, Axis.X),
    EAST(5, 4, 3, 1, 0, 0, Axis.X);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int data3d, opposite, data2d;
    private final Vec3i normal;
    private final Axis axis;

    Direction(int data3d, int opposite, int data2d, int sx, int sy, int sz, Axis axis) {
        this.data3d = data3d;
        this.opposite = opposite;
        this.data2d = data2d;
        this.normal = new Vec3i(sx, sy, sz);
        this.axis = axis;
    }

    public int m_122411_() { return data3d; }

    public int m_122416_() { return data2d; }

    public static Direction m_122376_(int i) { return values()[Math.floorMod(i, 6)]; }

    public static Direction m_122407_(int i) { return BY_2D[Math.floorMod(i, 4)]; }

    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    public float m_122435_() { return (data2d & 3) * 90; }

    public Direction m_122424_() { return values()[opposite]; }

    public Direction m_122427_() {
        return axis == Axis.Y ? this : m_122407_(data2d + 1);
    }

    public Direction m_122428_() {
        return axis == Axis.Y ? this : m_122407_(data2d + 3);
    }

    public Axis m_122434_() { return axis; }

    public int m_122429_() { return normal.m_123341_(); }

    public int m_122430_() { return normal.m_123342_(); }

    public int m_122431_() { return normal.m_123343_(); }

    public Vec3i m_122436_() { return normal; }

    public String m_122433_() { return name().toLowerCase(); }

    @Override public String m_7912_() { return m_122433_(); }

    public static Direction m_122402_(String name) {
        for (Direction d : values()) if (d.m_122433_().equals(name)) return d;
        return null;
    }

    @Override public String toString() { return m_122433_(); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        public boolean m_122478_() { return this == Y; }

        public boolean m_122479_() { return this != Y; }

        @Override public String m_7912_() { return name().toLowerCase(); }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);

        private final Direction[] faces;

        Plane(Direction... faces) { this.faces = faces; }

        public Direction m_235690_(RandomSource random) { return faces[random.m_188503_(faces.length)]; }

        public Stream<Direction> m_122557_() { return Arrays.stream(faces); }

        @Override public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
    }
}
