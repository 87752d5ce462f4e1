// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher: a command tree that parses text node by node and runs the command.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private final RootCommandNode<S> root;

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        CommandContext<S> context = parse.getContext();
        if (reader.canRead()) {
            if (context.getNodes().isEmpty()) throw UNKNOWN_COMMAND.createWithContext(reader);
            throw parse.getException() != null ? parse.getException() : UNKNOWN_ARGUMENT.createWithContext(reader);
        }
        if (context.getCommand() == null) throw UNKNOWN_COMMAND.createWithContext(reader);
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        List<CommandNode<S>> nodes = new ArrayList<>();
        CommandNode<S> node = root;
        CommandSyntaxException error = null;
        while (reader.canRead()) {
            int start = reader.getCursor();
            CommandNode<S> matched = null;
            // Takes the first usable child that parses, in child order, whereas Brigadier tries
            // every relevant child and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                reader.setCursor(start);
                try {
                    child.parse(reader);
                    matched = child;
                    break;
                } catch (CommandSyntaxException e) {
                    // Only the latest failure is kept, whereas Brigadier records one exception per
                    // failing child and rethrows it only when exactly one failed.
                    error = e;
                }
            }
            if (matched == null) {
                reader.setCursor(start);
                break;
            }
            error = null;
            node = matched;
            nodes.add(matched);
            if (reader.canRead()) reader.skip();
        }
        return new ParseResults<>(new CommandContext<>(source, command, node == root ? null : node.getCommand(), nodes), reader, error);
    }
}
