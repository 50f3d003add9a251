package app.expr.core.parser.rules;

import app.expr.core.Expression;
import app.expr.core.parser.ChainHandler;

import java.util.Deque;

// Skips white space.
public class WhitespaceRule implements ParseRule {
    @Override
    public int parse(String expression, int offset, Deque<Expression> pendingNodes, ChainHandler next) {
        int i = offset;
        while (i < expression.length() && Character.isWhitespace(expression.charAt(i))) {
            i++;
        }
        return i > offset ? i : next.handle(expression, offset, pendingNodes);
    }
}
