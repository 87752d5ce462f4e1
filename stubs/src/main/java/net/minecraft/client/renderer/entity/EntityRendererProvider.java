// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider: makes an entity renderer from a context
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    /**
     * Carries three parts only; Minecraft's context also has the block and in-hand renderers,
     * resource manager and font.
     */
    class Context {
        private final EntityRenderDispatcher dispatcher;
        private final ItemRenderer itemRenderer;
        private final EntityModelSet modelSet;

        public Context(EntityRenderDispatcher dispatcher, ItemRenderer itemRenderer, EntityModelSet modelSet) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.modelSet = modelSet;
        }

        public EntityRenderDispatcher m_174022_() {
            return dispatcher;
        }

        public ItemRenderer m_174025_() {
            return itemRenderer;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            return modelSet.m_171103_(layer);
        }
    }
}
