// Stand-in for Brigadier's com.mojang.brigadier.ParseResults: the nodes matched for a command text.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    /**
     * One exception only, whereas Brigadier keeps a map of exceptions per node.
     */
    private final CommandSyntaxException exception;

    public ParseResults(CommandContext<S> context, StringReader reader, CommandSyntaxException exception) {
        this.context = context;
        this.reader = reader;
        this.exception = exception;
    }

    public CommandContext<S> getContext() {
        return context;
    }

    public StringReader getReader() {
        return reader;
    }

    public CommandSyntaxException getException() {
        return exception;
    }
}
