/*
 * Behaviors a meteor definition can have. fromLegacyType keeps FREZARITE, KREKNORITE, UNKNOWN and
 * KITTY as they are, maps every other legacy type to METEORITE, and never returns DEFAULT.
 */
package net.zenmerex.meteors.meteor;

import net.zenmerex.meteors.content.EnumMeteor;

public enum MeteorBehavior {
    DEFAULT,
    METEORITE,
    FREZARITE,
    KREKNORITE,
    UNKNOWN,
    KITTY;

    public static MeteorBehavior fromLegacyType(EnumMeteor type) {
        return switch (type) {
            case FREZARITE -> FREZARITE;
            case KREKNORITE -> KREKNORITE;
            case UNKNOWN -> UNKNOWN;
            case KITTY -> KITTY;
            default -> METEORITE;
        };
    }
}
