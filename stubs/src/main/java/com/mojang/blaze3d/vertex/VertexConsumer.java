// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer: accepts vertices and drops them (no GPU here)
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    default void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha,
                         float u, float v, int overlay, int light, float nx, float ny, float nz) {
    }
}
