// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext: the source, input and parsed arguments of a run.
package com.mojang.brigadier.context;

import java.util.List;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Command<S> command;
    /**
     * Plain nodes, with no ranges or parsed arguments, unlike Brigadier's ParsedCommandNode list
     * and argument map.
     */
    private final List<CommandNode<S>> nodes;

    public CommandContext(S source, String input, Command<S> command, List<CommandNode<S>> nodes) {
        this.source = source;
        this.input = input;
        this.command = command;
        this.nodes = nodes;
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public Command<S> getCommand() {
        return command;
    }

    public List<CommandNode<S>> getNodes() {
        return nodes;
    }
}
