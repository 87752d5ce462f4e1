// Stand-in for Minecraft's net.minecraft.client.renderer.entity.CatRenderer: renders cats
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cat;

public class CatRenderer extends MobRenderer<Cat, EntityModel<Cat>> {
    public CatRenderer(EntityRendererProvider.Context context) {
        super(context, emptyModel(), 0.4F);
    }

    @Override
    public ResourceLocation m_5478_(Cat cat) {
        // Always tabby, whereas the game uses the cat's variant texture.
        return new ResourceLocation("textures/entity/cat/tabby.png");
    }
}
