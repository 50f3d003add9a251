package app.expr.core.parser.rules;

import app.expr.core.Expression;
import app.expr.core.parser.ChainHandler;
import app.expr.core.type.ResultType;

import java.util.Deque;
import java.util.Map;

import org.json.JSONObject;

// Parentheses; the tree builder takes them away.
public class GroupRule implements ParseRule {

    public static class Bracket implements Expression {
        public final boolean open;

        public Bracket(boolean open) {
            this.open = open;
        }

        @Override
        public Object evaluate(Map<String, JSONObject> values) {
            throw new IllegalStateException("unmatched bracket");
        }

        @Override
        public String getSource() {
            return open ? "(" : ")";
        }

        @Override
        public ResultType getResultType() {
            return ResultType.OBJECT;
        }
    }

    @Override
    public int parse(String expression, int offset, Deque<Expression> pendingNodes, ChainHandler next) {
        char c = expression.charAt(offset);
        if (c != '(' && c != ')') {
            return next.handle(expression, offset, pendingNodes);
        }
        pendingNodes.push(new Bracket(c == '('));
        return offset + 1;
    }
}
