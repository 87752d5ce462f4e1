/*
 * Registers the /meteors command tree with Brigadier for sources that pass m_6761_(2); its only
 * subcommand, kittyattack, asks the MeteorLevelRegistry of the source's level to start a kitty
 * attack.
 */
package net.zenmerex.meteors.command;

import com.mojang.brigadier.CommandDispatcher;

import net.zenmerex.meteors.world.MeteorLevelRegistry;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public final class MeteorCommands {
    private MeteorCommands() {
    }

    // /meteors kittyattack: kitty meteors around every player of the source's level
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("meteors")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("kittyattack").executes(context -> {
                    MeteorLevelRegistry.get(context.getSource().m_81372_()).kittyAttack();
                    // Returns 1 as the success count whatever kittyAttack did.
                    return 1;
                })));
    }
}
