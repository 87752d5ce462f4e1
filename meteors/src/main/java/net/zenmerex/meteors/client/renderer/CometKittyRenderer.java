/*
 * Renders the comet kitty with the inherited cat rendering, changing only the texture. The texture
 * location is built once into a static field.
 */
package net.zenmerex.meteors.client.renderer;

import net.zenmerex.meteors.MeteorsMod;
import net.minecraft.client.renderer.entity.CatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cat;

public class CometKittyRenderer extends CatRenderer {
    private static final ResourceLocation TEXTURE = MeteorsMod.id("textures/entities/comet_kitty.png");

    public CometKittyRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Cat cat) {
        // The cat argument is ignored, so every cat drawn here shares one texture.
        return TEXTURE;
    }
}
