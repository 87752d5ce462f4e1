/*
 * Renders the alien creeper with the inherited creeper rendering, changing only the texture. The
 * texture location is built once into a static field.
 */
package net.zenmerex.meteors.client.renderer;

import net.zenmerex.meteors.MeteorsMod;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Creeper;

public class AlienCreeperRenderer extends CreeperRenderer {
    private static final ResourceLocation TEXTURE = MeteorsMod.id("textures/entities/meteorcreeper.png");

    public AlienCreeperRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Creeper creeper) {
        // The creeper argument is ignored, so every instance gets this same texture.
        return TEXTURE;
    }
}
