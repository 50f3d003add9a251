package app.expr.core.parser.rules;

import app.expr.core.Expression;
import app.expr.core.parser.ChainHandler;

import java.util.Deque;

// A parse rule: reads its token at offset and returns the new offset, else asks the next rule.
public interface ParseRule {
    int parse(String expression, int offset, Deque<Expression> pendingNodes, ChainHandler next);
}
