/*
 * Fixed meteor types, each with a numeric id, a chat color, a fiery-explosion flag and the blocks
 * it leaves. Ids are looked up with byId; the material methods return Blocks.f_50016_ for a type
 * with no block of its own, and getDisplayStack swaps that for the meteor block.
 */
package net.zenmerex.meteors.content;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public enum EnumMeteor {
    METEORITE(0, ChatFormatting.DARK_RED, true),
    FREZARITE(1, ChatFormatting.AQUA, false),
    KREKNORITE(2, ChatFormatting.RED, true),
    UNKNOWN(3, ChatFormatting.DARK_GRAY, false),
    KITTY(4, ChatFormatting.LIGHT_PURPLE, false),
    CUSTOM(5, ChatFormatting.GOLD, false);

    private final int id;
    private final ChatFormatting color;
    private final boolean fieryExplosion;

    EnumMeteor(int id, ChatFormatting color, boolean fieryExplosion) {
        this.id = id;
        this.color = color;
        this.fieryExplosion = fieryExplosion;
    }

    public int getId() {
        return this.id;
    }

    public static EnumMeteor byId(int id) {
        for (EnumMeteor type : values()) {
            if (type.id == id) return type;
        }
        // Unknown ids fall back to METEORITE rather than null, e.g. byId(9) returns METEORITE.
        return METEORITE;
    }

    // Air for the types without an ore of their own; callers fall back to the meteor block
    public Block getMaterial() {
        return switch (this) {
            case METEORITE -> MeteorBlocks.METEOR.get();
            case FREZARITE -> MeteorBlocks.FREZARITE.get();
            case KREKNORITE -> MeteorBlocks.KREKNORITE.get();
            default -> Blocks.f_50016_;
        };
    }

    public Block getRareMaterial() {
        // Only METEORITE has a rare material.
        return this == METEORITE ? MeteorBlocks.RARE_METEOR.get() : Blocks.f_50016_;
    }

    public Component getLocalizedName() {
        // The key uses the lowercase type name, e.g. info.meteorType.kreknorite.
        return Component.m_237115_("info.meteorType." + this.name().toLowerCase(Locale.ROOT));
    }

    public ChatFormatting getColor() {
        return this.color;
    }

    public ItemStack getDisplayStack() {
        Block block = this.getMaterial();
        // UNKNOWN, KITTY and CUSTOM have no material of their own, so they show the meteor block.
        return new ItemStack(block == Blocks.f_50016_ ? MeteorBlocks.METEOR.get() : block);
    }

    public boolean isFieryExplosion() {
        return this.fieryExplosion;
    }
}
