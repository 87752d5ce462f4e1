package net.zenmerex.meteors.command;

import com.mojang.brigadier.CommandDispatcher;

import net.zenmerex.meteors.world.MeteorLevelRegistry;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public final class MeteorCommands {
    private MeteorCommands() {
    }

    // /meteors kittyattack: kitty meteors around every player of the source's level
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("meteors")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("kittyattack").executes(context -> {
                    CommandSourceStack source = context.getSource();
                    MeteorLevelRegistry.get(source.m_81372_()).kittyAttack();
                    source.m_288197_(() -> Component.m_237115_("info.command.kittyAttack"), true);
                    return 1;
                })));
    }
}
