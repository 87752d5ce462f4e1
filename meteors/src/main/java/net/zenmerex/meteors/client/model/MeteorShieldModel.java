/*
 * Builds and draws a shield model whose parts are declared once in createBodyLayer, fetched by
 * name into fields by the constructor, and drawn by renderShield. The constructor records each of
 * the three layers' f_104201_ value as baked, and animate restores those values before each draw,
 * then adds a shared time-based offset. The integer power both picks which layers are drawn and
 * scales how fast each layer's f_104204_ grows with age, while the rest of the frame is drawn on
 * every call. The plain Model entry point draws at power 5 with zero time.
 */
package net.zenmerex.meteors.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Layered meteor shield model.
 * <p>
 * Has flat top/middle/bottom layers, four side walls, four corner legs with small feet,
 * four inner angled slopes, and two side panels.
 * The top/middle/bottom layers are shown and animated depending on shield power.
 */
public class MeteorShieldModel extends Model
{
    /**
     * Layer key built from the meteors namespace, the meteor_shield path and the main layer name.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("meteors", "meteor_shield"), "main");

    /**
     * Every part added in createBodyLayer has a field here; the three layer parts are the only
     * ones animate changes, and the others keep their baked pose.
     */
    private final ModelPart baseShape;
    private final ModelPart topLayer;
    private final ModelPart middleLayer;
    private final ModelPart bottomLayer;
    private final ModelPart side1;
    private final ModelPart side2;
    private final ModelPart side3;
    private final ModelPart side4;
    private final ModelPart leg1;
    private final ModelPart leg2;
    private final ModelPart leg3;
    private final ModelPart leg4;
    private final ModelPart foot1;
    private final ModelPart foot2;
    private final ModelPart foot3;
    private final ModelPart foot4;
    private final ModelPart innerSlope1;
    private final ModelPart innerSlope2;
    private final ModelPart innerSlope3;
    private final ModelPart innerSlope4;
    private final ModelPart sidePanel1;
    private final ModelPart sidePanel2;

    /**
     * Values of f_104201_ captured from the three layers at construction; animate writes them back
     * every frame so the offset is applied to a fixed base instead of piling up across frames.
     */
    private final float topY;
    private final float midY;
    private final float botY;

    public MeteorShieldModel(ModelPart root)
    {
        // Passes RenderType::m_110458_ to the Model constructor as its render type function.
        super(RenderType::m_110458_);
        // Each lookup uses the same string createBodyLayer passed when adding the part, so
        // renaming a part means changing both places.
        this.baseShape = root.m_171324_("base_shape");
        this.topLayer = root.m_171324_("top_layer");
        this.middleLayer = root.m_171324_("middle_layer");
        this.bottomLayer = root.m_171324_("bottom_layer");
        this.side1 = root.m_171324_("side1");
        this.side2 = root.m_171324_("side2");
        this.side3 = root.m_171324_("side3");
        this.side4 = root.m_171324_("side4");
        this.leg1 = root.m_171324_("leg1");
        this.leg2 = root.m_171324_("leg2");
        this.leg3 = root.m_171324_("leg3");
        this.leg4 = root.m_171324_("leg4");
        this.foot1 = root.m_171324_("foot1");
        this.foot2 = root.m_171324_("foot2");
        this.foot3 = root.m_171324_("foot3");
        this.foot4 = root.m_171324_("foot4");
        this.innerSlope1 = root.m_171324_("inner_slope1");
        this.innerSlope2 = root.m_171324_("inner_slope2");
        this.innerSlope3 = root.m_171324_("inner_slope3");
        this.innerSlope4 = root.m_171324_("inner_slope4");
        this.sidePanel1 = root.m_171324_("side_panel1");
        this.sidePanel2 = root.m_171324_("side_panel2");
        // Read after the lookups, before any animation has run, so they hold each layer's value as
        // baked from the root.
        this.topY = topLayer.f_104201_;
        this.midY = middleLayer.f_104201_;
        this.botY = bottomLayer.f_104201_;
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition root = meshdefinition.m_171576_();
        // base_shape is a 12 by 12 sheet with zero height, spanning -6 to 6 on x and z.
        root.m_171599_("base_shape", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171481_(-6.0F, 0.0F, -6.0F, 12.0F, 0.0F, 12.0F),
                PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        // The layers shrink as their cube y offset grows more negative: top_layer is 10 by 10 at
        // -8, middle_layer 8 by 8 at -10 and bottom_layer 6 by 6 at -12, each one unit thick and
        // sharing the same pose.
        root.m_171599_("top_layer", CubeListBuilder.m_171558_().m_171514_(0, 14)
                        .m_171481_(-5.0F, -8.0F, -5.0F, 10.0F, 1.0F, 10.0F),
                PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        root.m_171599_("middle_layer", CubeListBuilder.m_171558_().m_171514_(0, 26)
                        .m_171481_(-4.0F, -10.0F, -4.0F, 8.0F, 1.0F, 8.0F),
                PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        root.m_171599_("bottom_layer", CubeListBuilder.m_171558_().m_171514_(0, 35)
                        .m_171481_(-3.0F, -12.0F, -3.0F, 6.0F, 1.0F, 6.0F),
                PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        // The four sides form a closed 14 by 14 ring: side1 and side2 sit at z -7 and z 6, side3
        // and side4 at x -7 and x 6, each one unit thick, and opposite walls share texture offset
        // (66, 0) or (83, 0).
        root.m_171599_("side1", CubeListBuilder.m_171558_().m_171514_(66, 0)
                        .m_171481_(-7.0F, -7.0F, -7.0F, 14.0F, 10.0F, 1.0F),
                PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        root.m_171599_("side2", CubeListBuilder.m_171558_().m_171514_(66, 0)
                        .m_171481_(-7.0F, -7.0F, 6.0F, 14.0F, 10.0F, 1.0F),
                PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        root.m_171599_("side3", CubeListBuilder.m_171558_().m_171514_(83, 0)
                        .m_171481_(-7.0F, -7.0F, -7.0F, 1.0F, 10.0F, 14.0F),
                PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        root.m_171599_("side4", CubeListBuilder.m_171558_().m_171514_(83, 0)
                        .m_171481_(6.0F, -7.0F, -7.0F, 1.0F, 10.0F, 14.0F),
                PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        // Legs are 1 by 6 by 1 posts at the (±6, ±6) corners; the x rotation is positive for the
        // two legs at z 6 and negative for the two at z -6, and the y rotation alternates sign by
        // corner so each post turns 0.7853982 radians about y.
        root.m_171599_("leg1", CubeListBuilder.m_171558_().m_171514_(48, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
                PartPose.m_171423_(-6.0F, 18.0F, 6.0F, 0.2617994F, -0.7853982F, 0.0F));
        root.m_171599_("leg2", CubeListBuilder.m_171558_().m_171514_(48, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
                PartPose.m_171423_(6.0F, 18.0F, 6.0F, 0.2617994F, 0.7853982F, 0.0F));
        root.m_171599_("leg3", CubeListBuilder.m_171558_().m_171514_(48, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
                PartPose.m_171423_(6.0F, 18.0F, -6.0F, -0.2617994F, -0.7853982F, 0.0F));
        root.m_171599_("leg4", CubeListBuilder.m_171558_().m_171514_(48, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
                PartPose.m_171423_(-6.0F, 18.0F, -6.0F, -0.2617994F, 0.7853982F, 0.0F));
        // Feet sit one unit further out than the legs, at (±7, ±7) and pose y 23, turned about y
        // by ±0.7853982 for the z 7 pair and ±2.356194 for the z -7 pair.
        root.m_171599_("foot1", CubeListBuilder.m_171558_().m_171514_(52, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 1.0F, 2.0F),
                PartPose.m_171423_(-7.0F, 23.0F, 7.0F, 0.0F, -0.7853982F, 0.0F));
        root.m_171599_("foot2", CubeListBuilder.m_171558_().m_171514_(52, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 1.0F, 2.0F),
                PartPose.m_171423_(7.0F, 23.0F, 7.0F, 0.0F, 0.7853982F, 0.0F));
        root.m_171599_("foot3", CubeListBuilder.m_171558_().m_171514_(52, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 1.0F, 2.0F),
                PartPose.m_171423_(-7.0F, 23.0F, -7.0F, 0.0F, -2.356194F, 0.0F));
        root.m_171599_("foot4", CubeListBuilder.m_171558_().m_171514_(52, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 1.0F, 2.0F),
                PartPose.m_171423_(7.0F, 23.0F, -7.0F, 0.0F, 2.356194F, 0.0F));
        // Inner slopes are zero-thickness 12 by 7 sheets; slopes 1 and 2 mirror each other across
        // z and tilt about x by opposite signs of 0.8203047, and slopes 3 and 4 do the same across
        // x and about z.
        root.m_171599_("inner_slope1", CubeListBuilder.m_171558_().m_171514_(32, 26)
                        .m_171481_(-6.0F, 1.0F, 1.0F, 12.0F, 0.0F, 7.0F),
                PartPose.m_171423_(0.0F, 15.0F, 0.0F, 0.8203047F, 0.0F, 0.0F));
        root.m_171599_("inner_slope2", CubeListBuilder.m_171558_().m_171514_(32, 26)
                        .m_171481_(-6.0F, 1.0F, -8.0F, 12.0F, 0.0F, 7.0F),
                PartPose.m_171423_(0.0F, 15.0F, 0.0F, -0.8203047F, 0.0F, 0.0F));
        root.m_171599_("inner_slope3", CubeListBuilder.m_171558_().m_171514_(32, 14)
                        .m_171481_(-8.0F, 1.0F, -6.0F, 7.0F, 0.0F, 12.0F),
                PartPose.m_171423_(0.0F, 15.0F, 0.0F, 0.0F, 0.0F, 0.8203047F));
        root.m_171599_("inner_slope4", CubeListBuilder.m_171558_().m_171514_(32, 14)
                        .m_171481_(1.0F, 1.0F, -6.0F, 7.0F, 0.0F, 12.0F),
                PartPose.m_171423_(0.0F, 15.0F, 0.0F, 0.0F, 0.0F, -0.8203047F));
        // Side panels are mirrored 1 by 4 by 4 blocks at x 6 and x -7 with opposite z rotations,
        // using a pose y of 12 rather than the 15 shared by the sides, layers and slopes.
        root.m_171599_("side_panel1", CubeListBuilder.m_171558_().m_171514_(32, 34)
                        .m_171481_(6.0F, 1.0F, -2.0F, 1.0F, 4.0F, 4.0F),
                PartPose.m_171423_(0.0F, 12.0F, 0.0F, 0.0F, 0.0F, -0.2617994F));
        root.m_171599_("side_panel2", CubeListBuilder.m_171558_().m_171514_(32, 34)
                        .m_171481_(-7.0F, 1.0F, -2.0F, 1.0F, 4.0F, 4.0F),
                PartPose.m_171423_(0.0F, 12.0F, 0.0F, 0.0F, 0.0F, 0.2617994F));
        // The texture is declared as 128 by 64; the offsets used above fall inside it, the largest
        // being 83 on x and 35 on y.
        return LayerDefinition.m_171565_(meshdefinition, 128, 64);
    }

    /**
     * Draws at power 5, partial tick 0 and age 0, so all three layers appear and animate sets
     * f_104204_ to 0 on each.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha)
    {
        renderShield(poseStack, buffer, packedLight, packedOverlay, 5, 0.0F, 0, red, green, blue,
                     alpha);
    }

    public void renderShield(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                             int packedOverlay, int power, float partialTick, int age,
                             float red, float green, float blue, float alpha)
    {
        // animate must run before any part is drawn, since it sets the layer values the draws
        // below read.
        animate(power, partialTick, age);
        baseShape.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);

        // Each switch adds one layer as power rises: 2 or more draws top_layer, 3 or more adds
        // middle_layer, and 4 or 5 adds bottom_layer. Power 0, 1 or any value outside 0 to 5 draws
        // none of the three; power 7, for example, draws only the base and frame.
        switch (power)
        {
            case 4, 5 -> bottomLayer.m_104306_(poseStack, buffer, packedLight, packedOverlay,
                    red, green, blue, alpha);
            default -> {}
        }

        switch (power)
        {
            case 3, 4, 5 -> middleLayer.m_104306_(poseStack, buffer, packedLight, packedOverlay,
                    red, green, blue, alpha);
            default -> {}
        }

        switch (power)
        {
            case 2, 3, 4, 5 -> topLayer.m_104306_(poseStack, buffer, packedLight, packedOverlay,
                    red, green, blue, alpha);
            default -> {}
        }

        // The walls, legs, feet, slopes and panels are drawn on every call regardless of power.
        side1.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        side2.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        side3.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        side4.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leg1.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leg2.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leg3.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leg4.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        foot1.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        foot2.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        foot3.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        foot4.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        innerSlope1.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        innerSlope2.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        innerSlope3.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        innerSlope4.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        sidePanel1.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        sidePanel2.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Spins the layers faster at higher power and bobs them up and down.
     */
    private void animate(int power, float partialTick, int age)
    {
        // m_233569_ runs on each layer and f_104201_ is restored from the captured values before
        // anything else, so even the power 0 path leaves the layers at their stored values.
        topLayer.m_233569_();
        middleLayer.m_233569_();
        bottomLayer.m_233569_();
        topLayer.f_104201_ = topY;
        middleLayer.f_104201_ = midY;
        bottomLayer.f_104201_ = botY;
        // Power 0 returns here because it is also the divisor below; the layers keep the values
        // just restored.
        if (power == 0)
        {
            return;
        }
        // The divisors 140/power, 70/power and 40/power make each value grow linearly with time
        // and power. For power 5 at age 28 and partial tick 0, the top gets 28/28 = 1.0, the
        // middle 28/14 = 2.0 and the bottom 28/8 = 3.5. A negative power gives negative divisors,
        // so the values fall instead.
        topLayer.f_104204_ = (age + partialTick) / (140.0F / power);
        middleLayer.f_104204_ = (age + partialTick) / (70.0F / power);
        bottomLayer.f_104204_ = (age + partialTick) / (40.0F / power);

        // The argument to Mth.m_14031_ advances by 2π for every 1600 units of age plus partial
        // tick; the result is halved and lowered by 0.3, and the same offset goes to all three
        // layers so they move together.
        float bob = Mth.m_14031_((age + partialTick) / 1600.0F * (float) (Math.PI * 2.0D)) * 0.5F - 0.3F;
        topLayer.f_104201_ = topY + bob;
        middleLayer.f_104201_ = midY + bob;
        bottomLayer.f_104201_ = botY + bob;
    }
}
