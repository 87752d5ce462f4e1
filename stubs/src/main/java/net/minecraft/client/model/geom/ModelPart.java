// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart: a baked part tree with pose fields; render walks it
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_;
        f_104204_ = pose.f_171409_;
        f_104205_ = pose.f_171410_;
    }

    public void m_233560_(PartPose pose) {
        initialPose = pose;
    }

    public void m_233569_() {
        m_171322_(initialPose);
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    /** Walks the tree and sends each cube's eight corners, posed, to the buffer. */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (!f_104207_) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        for (Cube cube : cubes) {
            for (int i = 0; i < 8; i++) {
                Vector3f v = matrix.transformPosition(new Vector3f(
                        (i & 1) == 0 ? cube.minX : cube.maxX, (i & 2) == 0 ? cube.minY : cube.maxY,
                        (i & 4) == 0 ? cube.minZ : cube.maxZ).div(16.0F));
                // Each corner goes out as one vertex with UV 0,0 and normal 0,1,0, whereas the
                // game emits four textured vertices per face with that face's normal.
                buffer.m_5954_(v.x, v.y, v.z, red, green, blue, alpha, 0, 0, packedOverlay, packedLight, 0, 1, 0);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    public static final class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;

        public Cube(float x, float y, float z, float width, float height, float depth) {
            minX = x;
            minY = y;
            minZ = z;
            maxX = x + width;
            maxY = y + height;
            maxZ = z + depth;
        }
    }
}
