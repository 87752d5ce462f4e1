/*
 * Defines the common configuration for the meteor feature and reacts when that file is loaded or
 * reloaded. A static initializer declares each value under one of two TOML sections,
 * "enchantments" and "general". It then builds them into SPEC, and other code reads the values
 * through the public static handles. The onLoad and onReload handlers check the event's file name,
 * and only for the common file do they ask MeteorDefinitionRegistry to rebuild its definitions, so
 * the registry follows the current values.
 */
package net.zenmerex.meteors.config;

import java.util.List;

import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Holds only static state. The private constructor keeps it from being instantiated.
 */
public final class MeteorsConfig {
   /**
    * Assigned last in the static block, after every value handle has been defined on the same
    * builder, so the handles belong to this spec.
    */
   public static final ForgeConfigSpec SPEC;
   public static final ForgeConfigSpec.IntValue magnetizationEnchantmentIdCompat;
   public static final ForgeConfigSpec.IntValue coldTouchEnchantmentIdCompat;
   public static final ForgeConfigSpec.IntValue meteorFallRadius;
   public static final ForgeConfigSpec.IntValue kittyAttackChance;
   public static final ForgeConfigSpec.BooleanValue textCrashNotification;
   public static final ForgeConfigSpec.BooleanValue meteoriteMeteorEnabled;
   public static final ForgeConfigSpec.BooleanValue frezariteMeteorEnabled;
   public static final ForgeConfigSpec.BooleanValue kreknoriteMeteorEnabled;
   public static final ForgeConfigSpec.BooleanValue unknownMeteorEnabled;
   public static final ForgeConfigSpec.IntValue chunkGenerationChecks;
   public static final ForgeConfigSpec.IntValue meteorOreGenSize;
   public static final ForgeConfigSpec.BooleanValue meteorShieldHummingNoiseEnabled;
   public static final ForgeConfigSpec.IntValue cometFallChance;
   /**
    * The list may be empty, and the validator rejects any element that is not an Integer.
    */
   public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> whitelistedDimensions;
   public static final ForgeConfigSpec.IntValue meteorFallDeterrence;
   public static final ForgeConfigSpec.BooleanValue meteorsOnlyFallAtNight;
   public static final ForgeConfigSpec.BooleanValue allowSummonedMeteorGrief;
   public static final ForgeConfigSpec.IntValue shieldRadiusInBlocks;
   public static final ForgeConfigSpec.IntValue minimumMeteorSize;
   public static final ForgeConfigSpec.IntValue maximumMeteorSize;
   public static final ForgeConfigSpec.IntValue minimumMeteorSizeToSpawnNetherPortal;
   public static final ForgeConfigSpec.DoubleValue meteorImpactExplosionMultiplier;
   public static final ForgeConfigSpec.IntValue meteorImpactSpread;
   public static final ForgeConfigSpec.BooleanValue slipperyBlocksEnabled;

   private MeteorsConfig() {
   }

   /**
    * The file name must match exactly, so events for the mod's other config files, such as
    * meteors-meteor-types.toml named in the comments below, do not trigger a registry rebuild.
    */
   public static void onLoad(ModConfigEvent.Loading event) {
      if ("meteors-common.toml".equals(event.getConfig().getFileName())) {
         MeteorDefinitionRegistry.reloadAll();
      }
   }

   /**
    * Same filter as onLoad, applied when the file changes at runtime, so registry definitions pick
    * up edited values without a restart.
    */
   public static void onReload(ModConfigEvent.Reloading event) {
      if ("meteors-common.toml".equals(event.getConfig().getFileName())) {
         MeteorDefinitionRegistry.reloadAll();
      }
   }

   static {
      // Each push opens a TOML table and the matching pop closes it, so keys defined in between
      // are nested, e.g. enchantments.magnetizationEnchantmentId.
      ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
      builder.push("enchantments");
      // Accepts any non-negative int, with a default of 157. The neighbouring coldTouch value uses
      // the same range with a default of 158.
      magnetizationEnchantmentIdCompat = builder.comment("Legacy 1.7.10 compatibility placeholder; ignored in 1.20.1 runtime.").defineInRange("magnetizationEnchantmentId", 157, 0, Integer.MAX_VALUE);
      coldTouchEnchantmentIdCompat = builder.comment("Legacy 1.7.10 compatibility placeholder; ignored in 1.20.1 runtime.").defineInRange("coldTouchEnchantmentId", 158, 0, Integer.MAX_VALUE);
      builder.pop();
      builder.push("general");
      meteorFallRadius = builder.comment("Maximum horizontal distance from a random player that natural meteors or comets may target.").defineInRange("meteorFallRadius", 350, 1, 10000);
      kittyAttackChance = builder.comment("Chance from 0 to 100 that a valid natural spawn will become a kitty meteor instead of a normal meteor.").defineInRange("kittyAttackChance", 1, 0, 100);
      textCrashNotification = builder.comment("Shows a chat message when a meteor crash is detected.").define("textCrashNotification", false);
      meteoriteMeteorEnabled = builder.comment("Legacy compatibility toggle. Built-in meteor availability is now primarily controlled in meteors-meteor-types.toml.").define("meteoriteMeteorEnabled", true);
      frezariteMeteorEnabled = builder.comment("Legacy compatibility toggle. Built-in meteor availability is now primarily controlled in meteors-meteor-types.toml.").define("frezariteMeteorEnabled", true);
      kreknoriteMeteorEnabled = builder.comment("Legacy compatibility toggle. Built-in meteor availability is now primarily controlled in meteors-meteor-types.toml.").define("kreknoriteMeteorEnabled", true);
      unknownMeteorEnabled = builder.comment("Legacy compatibility toggle. Built-in meteor availability is now primarily controlled in meteors-meteor-types.toml.").define("unknownMeteorEnabled", true);
      // Zero is inside the allowed range, which means no placement passes are made.
      chunkGenerationChecks = builder.comment("How many loaded-chunk placement passes are tried while searching for a safe meteor or comet target.").defineInRange("chunkGenerationChecks", 4, 0, 128);
      meteorOreGenSize = builder.comment("Size used by legacy meteor ore generation hooks.").defineInRange("meteorOreGenSize", 6, 0, 64);
      meteorShieldHummingNoiseEnabled = builder.comment("Enables the ambient humming sound from powered meteor shields.").define("meteorShieldHummingNoiseEnabled", true);
      cometFallChance = builder.comment("Chance from 0 to 100 to try spawning a comet when the climate timer completes.").defineInRange("cometFallChance", 20, 0, 100);
      // The defaults are the three integers 0, 1 and 7, kept as a list.
      whitelistedDimensions = builder.comment("Legacy dimension ids from 1.7.10 kept for migration reference.").defineListAllowEmpty("whitelistedDimensions", List.of(0, 1, 7), o -> o instanceof Integer);
      // Per the description, the default 25 becomes 25 × 100 = 2500 ticks. The lower bound of 1
      // keeps that product above zero.
      meteorFallDeterrence = builder.comment("Global delay scale for natural meteor timing. The legacy value is multiplied by 100 ticks internally.").defineInRange("meteorFallDeterrence", 25, 1, 100000);
      meteorsOnlyFallAtNight = builder.comment("If true, queued natural meteors only finish falling at night.").define("meteorsOnlyFallAtNight", true);
      allowSummonedMeteorGrief = builder.comment("If true, player-summoned meteors are allowed to damage terrain.").define("allowSummonedMeteorGrief", false);
      shieldRadiusInBlocks = builder.comment("Base radius of meteor shields in blocks.").defineInRange("shieldRadiusInBlocks", 64, 0, 2048);
      // The minimum and maximum sizes are each range-checked against 1..3 on their own. The spec
      // does not compare the two with each other.
      minimumMeteorSize = builder.comment("Minimum natural meteor size.").defineInRange("minimumMeteorSize", 1, 1, 3);
      maximumMeteorSize = builder.comment("Maximum natural meteor size.").defineInRange("maximumMeteorSize", 3, 1, 3);
      // Shares the 1..3 range used for meteor sizes, so any size threshold chosen here lies within
      // the same scale.
      minimumMeteorSizeToSpawnNetherPortal = builder.comment("Minimum kreknorite meteor size required to create the built-in portal effect.").defineInRange("minimumMeteorSizeToSpawnNetherPortal", 2, 1, 3);
      // Double range from 0.0 to 20.0 with a default of 5.0. A value of 0.0 is accepted.
      meteorImpactExplosionMultiplier = builder.comment("Explosion strength multiplier used when a meteor hits the ground.").defineInRange("meteorImpactExplosionMultiplier", 5.0D, 0.0D, 20.0D);
      meteorImpactSpread = builder.comment("Controls how wide meteor impact blocks scatter around the crater.").defineInRange("meteorImpactSpread", 4, 0, 128);
      slipperyBlocksEnabled = builder.comment("Enables slippery block behavior and related content.").define("slipperyBlocksEnabled", true);
      // Closes the "general" table, so the build below starts from the root level with no section
      // left open.
      builder.pop();
      // Freezes every definition into the spec. Handles defined on this builder after this point
      // would not be part of SPEC.
      SPEC = builder.build();
   }
}
