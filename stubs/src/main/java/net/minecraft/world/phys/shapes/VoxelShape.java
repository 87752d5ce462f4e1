// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape: a block-local shape as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

    public boolean m_83281_() { return boxes.isEmpty(); }

    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        double x1 = b.f_82288_, y1 = b.f_82289_, z1 = b.f_82290_, x2 = b.f_82291_, y2 = b.f_82292_, z2 = b.f_82293_;
        for (AABB o : boxes) {
            x1 = Math.min(x1, o.f_82288_); y1 = Math.min(y1, o.f_82289_); z1 = Math.min(z1, o.f_82290_);
            x2 = Math.max(x2, o.f_82291_); y2 = Math.max(y2, o.f_82292_); z2 = Math.max(z2, o.f_82293_);
        }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }
}
