package app.expr.core.parser;

import app.expr.core.Expression;

import java.util.Deque;

// One link of the parse chain: reads a token at offset into pendingNodes and returns the new
// offset, or returns offset when nothing there is recognised.
public interface ChainHandler {
    int handle(String expression, int offset, Deque<Expression> pendingNodes);
}
