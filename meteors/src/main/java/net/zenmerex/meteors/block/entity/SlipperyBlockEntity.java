/*
 * Stores, as a registry id string, which block a slippery block shows as its facade. The string is
 * saved to NBT under FacadeBlock, included in the update tag and packet for the client, and
 * resolved back to a Block on demand, with a caller-supplied fallback when it does not resolve.
 */
package net.zenmerex.meteors.block.entity;

import net.zenmerex.meteors.content.MeteorBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class SlipperyBlockEntity extends BlockEntity {
    private String facadeBlockName = getNameFromBlock(Blocks.f_50354_);

    public SlipperyBlockEntity(BlockPos pos, BlockState state) {
        super(MeteorBlockEntities.SLIPPERY.get(), pos, state);
    }

    public static String getNameFromBlock(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        // A block with no registry key is recorded as minecraft:packed_ice.
        return id == null ? "minecraft:packed_ice" : id.toString();
    }

    public String getFacadeBlockName() {
        return facadeBlockName;
    }

    public void setFacadeBlockName(String name) {
        facadeBlockName = name;
        // After marking the entity changed, m_7260_ is called with the unchanged state as both old
        // and new state and flags 3; this is skipped while the entity has no level yet.
        m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public Block getFacadeBlock(Block fallback) {
        ResourceLocation id = ResourceLocation.m_135820_(facadeBlockName);
        Block block = id == null ? null : ForgeRegistries.BLOCKS.getValue(id);
        // When m_135820_ returns null, or the registry lookup gives null or Blocks.f_50016_, the
        // fallback is returned instead, so a stale or malformed name never yields that block.
        return block == null || block == Blocks.f_50016_ ? fallback : block;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("FacadeBlock", facadeBlockName);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // An absent key keeps the current name, either the default or one set earlier.
        if (tag.m_128441_("FacadeBlock")) {
            facadeBlockName = tag.m_128461_("FacadeBlock");
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries the same FacadeBlock entry as the saved data, so a client gets
        // the facade along with the block.
        m_183515_(tag);
        return tag;
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
