/*
 * Builds and draws a blocky meteor in three sizes from fifteen identical cubes. createBodyLayer
 * defines the named parts at fixed offsets. The constructor looks those names up in the root part
 * and splits them into one small cube, an eight-cube medium group and six extras. renderMeteor
 * then picks among these groups by size, and LAYER is the key under which ClientSetup registers
 * createBodyLayer.
 */
package net.zenmerex.meteors.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.zenmerex.meteors.MeteorsMod;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;

/**
 * Meteor model.
 * <p>
 * The body is built from multiple 16×16×16 cubes arranged at sub-offsets.
 * {@link #renderMeteor} selects which cubes to draw based on size.
 */
public class MeteorModel extends Model
{
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(MeteorsMod.id("meteor"), "main");

    private final ModelPart smallMeteor;
    private final List<ModelPart> mediumMeteor;
    /**
     * These six cubes are only drawn together with mediumMeteor, never alone, and the two groups
     * together form the large meteor.
     */
    private final List<ModelPart> largeMeteorExtras;

    public MeteorModel(ModelPart root)
    {
        super(RenderType::m_110458_);
        // These names must match the ones added in createBodyLayer: medium takes block_1 to
        // block_8, and the extras take block_9 to block_14.
        this.smallMeteor = root.m_171324_("small_meteor");
        this.mediumMeteor = List.of(root.m_171324_("block_1"), root.m_171324_("block_2"),
                                    root.m_171324_("block_3"), root.m_171324_("block_4"),
                                    root.m_171324_("block_5"), root.m_171324_("block_6"),
                                    root.m_171324_("block_7"), root.m_171324_("block_8"));
        this.largeMeteorExtras = List.of(root.m_171324_("block_9"), root.m_171324_("block_10"),
                                         root.m_171324_("block_11"), root.m_171324_("block_12"),
                                         root.m_171324_("block_13"), root.m_171324_("block_14"));
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition root = meshdefinition.m_171576_();
        // A cube spans 8 units either side of its offset, so the small meteor at (0, 16, 0) covers
        // x -8..8, y 8..24 and z -8..8.
        addCube(root, "small_meteor", 0.0F, 16.0F, 0.0F);
        // block_1 to block_8 take every mix of ±8 on x and z with 0 or 16 on y. Together they form
        // a 2×2×2 stack covering x -16..16, y -8..24 and z -16..16, centered at (0, 8, 0).
        addCube(root, "block_1", 8.0F, 16.0F, 8.0F);
        addCube(root, "block_2", 8.0F, 0.0F, 8.0F);
        addCube(root, "block_3", -8.0F, 0.0F, -8.0F);
        addCube(root, "block_4", 8.0F, 0.0F, -8.0F);
        addCube(root, "block_5", -8.0F, 16.0F, -8.0F);
        addCube(root, "block_6", 8.0F, 16.0F, -8.0F);
        addCube(root, "block_7", -8.0F, 0.0F, 8.0F);
        addCube(root, "block_8", -8.0F, 16.0F, 8.0F);
        // block_9 to block_14 each sit 16 units from (0, 8, 0) along one axis direction. For
        // example, block_12 at y 24 spans y 16..32 and sticks 8 units out of the medium stack's
        // top face at y 24.
        addCube(root, "block_9", 0.0F, 8.0F, 16.0F);
        addCube(root, "block_10", 0.0F, 8.0F, -16.0F);
        addCube(root, "block_11", 0.0F, -8.0F, 0.0F);
        addCube(root, "block_12", 0.0F, 24.0F, 0.0F);
        addCube(root, "block_13", 16.0F, 8.0F, 0.0F);
        addCube(root, "block_14", -16.0F, 8.0F, 0.0F);
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    /**
     * Every part gets the same cube running from -8 to +8 on each axis, so the x, y, z passed in
     * mark the cube's center.
     */
    private static void addCube(PartDefinition root, String name, float x, float y, float z)
    {
        root.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171481_(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F),
                PartPose.m_171419_(x, y, z));
    }

    /**
     * The colour arguments are ignored, and this path always draws the full large meteor (size 3).
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha)
    {
        renderMeteor(poseStack, buffer, packedLight, packedOverlay, 3);
    }

    public void renderMeteor(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                             int packedOverlay, int size)
    {
        // A size of 1, 0 or any negative value draws only the small cube and returns, so the small
        // cube is never mixed with the other groups.
        if (size <= 1)
        {
            // Colour and alpha are fixed at 1.0, so this path applies no tint.
            smallMeteor.m_104306_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F,
                                  1.0F);
            return;
        }

        // For size 2 the method ends after these eight cubes.
        for (ModelPart part : mediumMeteor)
        {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Size 3 or more adds the six extras on top of the medium stack, for 14 cubes in total.
        if (size >= 3)
        {
            for (ModelPart part : largeMeteorExtras)
            {
                part.m_104306_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F,
                               1.0F);
            }
        }
    }
}
