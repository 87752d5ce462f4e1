// Stand-in for Minecraft's net.minecraft.client.renderer.entity.CreeperRenderer: renders creepers
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Creeper;

public class CreeperRenderer extends MobRenderer<Creeper, EntityModel<Creeper>> {
    /**
     * Adds no render layers, unlike Minecraft, which adds the charged-creeper layer.
     */
    public CreeperRenderer(EntityRendererProvider.Context context) {
        super(context, emptyModel(), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Creeper creeper) {
        return new ResourceLocation("textures/entity/creeper/creeper.png");
    }
}
