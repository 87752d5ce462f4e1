/*
 * Immutable description of one meteor kind: its spawn toggles and weights, an optional biome
 * filter, impact block ids and spawn entity ids. Each with method returns a modified copy;
 * withSpawnSettings and fromNetworkTag clamp the weights, but the canonical constructor does not.
 * Built-in definitions take their name, colour, display stack and impact blocks from legacyType.
 * Custom definitions resolve their ids against the Forge registries on every call, so the result
 * follows whatever is registered at that moment. toNetworkTag and fromNetworkTag round-trip a
 * definition through a CompoundTag that stores each list as indexed keys plus a count.
 */
package net.zenmerex.meteors.meteor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public record MeteorDefinition(
        String id,
        String displayName,
        boolean builtIn,
        EnumMeteor legacyType,
        MeteorBehavior behavior,
        boolean enabled,
        int meteorWeight,
        int cometWeight,
        boolean allowNaturalMeteor,
        boolean allowComet,
        List<ResourceLocation> blockIds,
        List<ResourceLocation> biomeIds,
        List<ResourceLocation> spawnEntityIds) {

    /**
     * Upper bound that clampWeight applies to meteor and comet weights.
     */
    public static final int MAX_WEIGHT = 100_000;

    /**
     * Copies the lists so that later changes to a caller's list cannot alter this record. Weights
     * pass through here unclamped.
     */
    public MeteorDefinition {
        blockIds = List.copyOf(blockIds);
        biomeIds = List.copyOf(biomeIds);
        spawnEntityIds = List.copyOf(spawnEntityIds);
    }

    /**
     * Replaces the spawn-related fields and keeps the identity, presentation and blocks. Weights
     * are clamped, so 250000 is stored as 100000 and -5 as 0.
     */
    public MeteorDefinition withSpawnSettings(boolean enabled, int meteorWeight, int cometWeight, boolean allowNaturalMeteor, boolean allowComet, List<ResourceLocation> biomeIds, List<ResourceLocation> spawnEntityIds) {
        return new MeteorDefinition(this.id, this.displayName, this.builtIn, this.legacyType, this.behavior, enabled, clampWeight(meteorWeight), clampWeight(cometWeight), allowNaturalMeteor, allowComet, this.blockIds, biomeIds, spawnEntityIds);
    }

    /**
     * Turns any definition into a custom one: builtIn becomes false, legacyType becomes CUSTOM and
     * behavior becomes DEFAULT. From then on, display and block picking come from blockIds.
     */
    public MeteorDefinition withCustomBlocks(String displayName, List<ResourceLocation> blockIds) {
        return new MeteorDefinition(this.id, displayName, false, EnumMeteor.CUSTOM, MeteorBehavior.DEFAULT, this.enabled, this.meteorWeight, this.cometWeight, this.allowNaturalMeteor, this.allowComet, blockIds, this.biomeIds, this.spawnEntityIds);
    }

    public MeteorDefinition withBiomeIds(List<ResourceLocation> biomeIds) {
        return new MeteorDefinition(this.id, this.displayName, this.builtIn, this.legacyType, this.behavior, this.enabled, this.meteorWeight, this.cometWeight, this.allowNaturalMeteor, this.allowComet, this.blockIds, biomeIds, this.spawnEntityIds);
    }

    public MeteorDefinition withSpawnEntityIds(List<ResourceLocation> spawnEntityIds) {
        return new MeteorDefinition(this.id, this.displayName, this.builtIn, this.legacyType, this.behavior, this.enabled, this.meteorWeight, this.cometWeight, this.allowNaturalMeteor, this.allowComet, this.blockIds, this.biomeIds, spawnEntityIds);
    }

    /**
     * An empty biome list allows every position. Otherwise the biome key is looked up at column
     * x,z at the height the level returns from m_5736_. A position with no key is rejected.
     */
    public boolean allowsBiome(ServerLevel level, int x, int z) {
        if (biomeIds.isEmpty()) {
            return true;
        }
        ResourceLocation biomeId = level.m_9598_()
                .m_175515_(Registries.f_256952_)
                .m_7981_(level.m_204166_(new BlockPos(x, level.m_5736_(), z)).m_203334_());
        return biomeId != null && biomeIds.contains(biomeId);
    }

    public boolean hasConfiguredSpawnEntities() {
        return !spawnEntityIds.isEmpty();
    }

    /**
     * Builds a fresh list on each call, in configured order, and drops ids that have no registered
     * entity type.
     */
    public List<ResourceLocation> resolveSpawnEntityIds() {
        List<ResourceLocation> resolved = new ArrayList<>();
        for (ResourceLocation entityId : spawnEntityIds) {
            if (ForgeRegistries.ENTITY_TYPES.containsKey(entityId)) {
                resolved.add(entityId);
            }
        }
        return resolved;
    }

    /**
     * Unlike allowsBiome, an empty biome list makes this return false, because it asks whether the
     * biome is listed explicitly.
     */
    public boolean usesBiome(Biome biome) {
        ResourceLocation biomeId = ForgeRegistries.BIOMES.getKey(biome);
        return biomeId != null && biomeIds.contains(biomeId);
    }

    /**
     * Picks uniformly among the registered ids only. It returns null when none of the configured
     * ids is registered.
     */
    public ResourceLocation pickSpawnEntityId(Random random) {
        List<ResourceLocation> entities = resolveSpawnEntityIds();
        if (entities.isEmpty()) {
            return null;
        }
        return entities.get(random.nextInt(entities.size()));
    }

    /**
     * Works like withCustomBlocks, but also replaces the biome and spawn entity lists in the same
     * copy.
     */
    public MeteorDefinition withPresentation(String displayName, List<ResourceLocation> blockIds, List<ResourceLocation> biomeIds, List<ResourceLocation> spawnEntityIds) {
        return new MeteorDefinition(this.id, displayName, false, EnumMeteor.CUSTOM, MeteorBehavior.DEFAULT, this.enabled, this.meteorWeight, this.cometWeight, this.allowNaturalMeteor, this.allowComet, blockIds, biomeIds, spawnEntityIds);
    }

    /**
     * Built-in meteors use the localized legacy name; custom meteors show displayName as literal
     * text.
     */
    public Component getDisplayNameComponent() {
        return builtIn ? legacyType.getLocalizedName() : Component.m_237113_(displayName);
    }

    public ChatFormatting getDisplayColor() {
        return builtIn ? legacyType.getColor() : ChatFormatting.GOLD;
    }

    /**
     * For a custom meteor, returns the stack of the first resolved impact block that does not pass
     * the m_41619_ check. If no block qualifies, it falls back to a stack of Blocks.f_50069_.
     */
    public ItemStack getDisplayStack() {
        if (builtIn) {
            return legacyType.getDisplayStack();
        }
        for (Block block : resolveImpactBlocks()) {
            ItemStack stack = new ItemStack(block);
            if (!stack.m_41619_()) {
                return stack;
            }
        }
        return new ItemStack(Blocks.f_50069_);
    }

    /**
     * Keeps the configured blocks that are registered, skipping null results and Blocks.f_50016_.
     * If none remain, it falls back by behavior. For example, a custom DEFAULT definition whose
     * ids are all unknown yields its legacy material and rare material.
     */
    public List<Block> resolveImpactBlocks() {
        List<Block> blocks = new ArrayList<>();
        for (ResourceLocation blockId : blockIds) {
            Block block = ForgeRegistries.BLOCKS.getValue(blockId);
            if (block != null && block != Blocks.f_50016_) {
                blocks.add(block);
            }
        }
        if (!blocks.isEmpty()) {
            return blocks;
        }
        return switch (behavior) {
            case FREZARITE -> List.of(legacyType.getMaterial());
            case KREKNORITE -> List.of(legacyType.getMaterial());
            case UNKNOWN, KITTY -> List.of(MeteorBlocks.METEOR.get());
            default -> List.of(legacyType.getMaterial(), legacyType.getRareMaterial());
        };
    }

    /**
     * Compares by identity against the same resolved list, so fallback blocks count as used as
     * well.
     */
    public boolean usesBlock(Block block) {
        for (Block candidate : resolveImpactBlocks()) {
            if (candidate == block) {
                return true;
            }
        }
        return false;
    }

    /**
     * Custom meteors pick uniformly from resolveImpactBlocks. Built-in meteors choose by behavior
     * and ignore blockIds.
     */
    public Block pickImpactBlock(Random random) {
        List<Block> blocks = resolveImpactBlocks();
        if (!builtIn) {
            return blocks.get(random.nextInt(blocks.size()));
        }
        return switch (behavior) {
            case FREZARITE, KREKNORITE -> legacyType.getMaterial();
            case UNKNOWN, KITTY -> MeteorBlocks.METEOR.get();
            default -> {
                Block rareBlock = legacyType.getRareMaterial();
                // The rare roll is skipped when the rare block is Blocks.f_50016_ or is the same
                // block as the main material.
                if (rareBlock == Blocks.f_50016_ || rareBlock == legacyType.getMaterial()) {
                    yield legacyType.getMaterial();
                }
                // nextInt(20) == 0 gives METEORITE a 1 in 20 (5%) chance of the rare block. Other
                // types roll nextInt(28), about 3.6%.
                int rareChance = legacyType == EnumMeteor.METEORITE ? 20 : 28;
                yield random.nextInt(rareChance) == 0 ? rareBlock : legacyType.getMaterial();
            }
        };
    }

    /**
     * Custom meteors render their first resolved block. Built-in meteors render their material, or
     * the METEOR block when that material is Blocks.f_50016_.
     */
    public Block getRenderableBlock() {
        if (!builtIn) {
            return resolveImpactBlocks().get(0);
        }
        Block block = legacyType.getMaterial();
        return block == Blocks.f_50016_ ? MeteorBlocks.METEOR.get() : block;
    }

    /**
     * Only built-in definitions can have a fiery explosion; custom ones always return false.
     */
    public boolean isFieryExplosion() {
        return builtIn && legacyType.isFieryExplosion();
    }

    public boolean isKitty() {
        return behavior == MeteorBehavior.KITTY;
    }

    public boolean isUnknown() {
        return behavior == MeteorBehavior.UNKNOWN;
    }

    /**
     * True only for METEORITE behavior; DEFAULT does not count as part of this family.
     */
    public boolean isMeteoriteFamily() {
        return behavior == MeteorBehavior.METEORITE;
    }

    /**
     * Lists are written as indexed keys followed by a count. For example, two blocks produce
     * block_0, block_1 and blockCount 2, which fromNetworkTag reads back in the same order.
     */
    public CompoundTag toNetworkTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", id);
        tag.m_128359_("displayName", displayName);
        tag.m_128379_("builtIn", builtIn);
        tag.m_128359_("legacyType", legacyType.name());
        tag.m_128359_("behavior", behavior.name());
        tag.m_128379_("enabled", enabled);
        tag.m_128405_("meteorWeight", meteorWeight);
        tag.m_128405_("cometWeight", cometWeight);
        tag.m_128379_("allowNaturalMeteor", allowNaturalMeteor);
        tag.m_128379_("allowComet", allowComet);
        int index = 0;
        for (ResourceLocation blockId : blockIds) {
            tag.m_128359_("block_" + index++, blockId.toString());
        }
        tag.m_128405_("blockCount", blockIds.size());
        index = 0;
        for (ResourceLocation biomeId : biomeIds) {
            tag.m_128359_("biome_" + index++, biomeId.toString());
        }
        tag.m_128405_("biomeCount", biomeIds.size());
        index = 0;
        for (ResourceLocation entityId : spawnEntityIds) {
            tag.m_128359_("spawnEntity_" + index++, entityId.toString());
        }
        tag.m_128405_("spawnEntityCount", spawnEntityIds.size());
        return tag;
    }

    /**
     * A negative count reads as zero, and entries whose parse returns null are skipped. Unknown
     * enum names fall back through safeLegacyType and safeBehavior, and weights are clamped again
     * here.
     */
    public static MeteorDefinition fromNetworkTag(CompoundTag tag) {
        List<ResourceLocation> blockIds = new ArrayList<>();
        int blockCount = Math.max(0, tag.m_128451_("blockCount"));
        for (int i = 0; i < blockCount; i++) {
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("block_" + i));
            if (id != null) {
                blockIds.add(id);
            }
        }
        List<ResourceLocation> biomeIds = new ArrayList<>();
        int biomeCount = Math.max(0, tag.m_128451_("biomeCount"));
        for (int i = 0; i < biomeCount; i++) {
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("biome_" + i));
            if (id != null) {
                biomeIds.add(id);
            }
        }
        List<ResourceLocation> spawnEntityIds = new ArrayList<>();
        int spawnEntityCount = Math.max(0, tag.m_128451_("spawnEntityCount"));
        for (int i = 0; i < spawnEntityCount; i++) {
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("spawnEntity_" + i));
            if (id != null) {
                spawnEntityIds.add(id);
            }
        }
        EnumMeteor legacyType = safeLegacyType(tag.m_128461_("legacyType"));
        MeteorBehavior behavior = safeBehavior(tag.m_128461_("behavior"));
        return new MeteorDefinition(
                tag.m_128461_("id"),
                tag.m_128461_("displayName"),
                tag.m_128471_("builtIn"),
                legacyType,
                behavior,
                tag.m_128471_("enabled"),
                clampWeight(tag.m_128451_("meteorWeight")),
                clampWeight(tag.m_128451_("cometWeight")),
                tag.m_128471_("allowNaturalMeteor"),
                tag.m_128471_("allowComet"),
                blockIds,
                biomeIds,
                spawnEntityIds);
    }

    /**
     * Bounds a weight to 0..MAX_WEIGHT: -3 becomes 0, 500 stays 500, and 200000 becomes 100000.
     */
    public static int clampWeight(int weight) {
        return Math.max(0, Math.min(MAX_WEIGHT, weight));
    }

    /**
     * An unrecognized name falls back to METEORITE instead of throwing IllegalArgumentException.
     */
    public static EnumMeteor safeLegacyType(String name) {
        try {
            return EnumMeteor.valueOf(name);
        } catch (IllegalArgumentException ignored) {
            return EnumMeteor.METEORITE;
        }
    }

    /**
     * An unrecognized name falls back to DEFAULT instead of throwing IllegalArgumentException.
     */
    public static MeteorBehavior safeBehavior(String name) {
        try {
            return MeteorBehavior.valueOf(name);
        } catch (IllegalArgumentException ignored) {
            return MeteorBehavior.DEFAULT;
        }
    }

    /**
     * Converts hyphens and underscores to spaces, trims the ends, and upper-cases the first letter
     * of each word while leaving the other letters unchanged. For example, "iron_meteor-x" becomes
     * "Iron Meteor X". An id that becomes empty yields "Custom Meteor".
     */
    public static String prettifyName(String id) {
        String normalized = id.replace('-', ' ').replace('_', ' ').trim();
        if (normalized.isEmpty()) {
            return "Custom Meteor";
        }
        StringBuilder builder = new StringBuilder(normalized.length());
        boolean capitalize = true;
        for (int i = 0; i < normalized.length(); i++) {
            char c = normalized.charAt(i);
            // Whitespace inside the name is copied as is, so runs of spaces survive, and the next
            // non-space character is capitalized.
            if (Character.isWhitespace(c)) {
                capitalize = true;
                builder.append(c);
                continue;
            }
            if (capitalize) {
                builder.append(Character.toUpperCase(c));
                capitalize = false;
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
