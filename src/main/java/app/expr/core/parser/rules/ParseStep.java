package app.expr.core.parser.rules;

import app.expr.core.Expression;
import app.expr.core.parser.ChainHandler;
import app.expr.core.type.ResultType;

import java.util.Deque;
import java.util.Map;

import org.json.JSONObject;

// The comma between a function's arguments.
public class ParseStep implements ParseRule {

    public static class Separator implements Expression {
        @Override
        public Object evaluate(Map<String, JSONObject> values) {
            throw new IllegalStateException("separator outside a function call");
        }

        @Override
        public String getSource() {
            return ",";
        }

        @Override
        public ResultType getResultType() {
            return ResultType.OBJECT;
        }
    }

    @Override
    public int parse(String expression, int offset, Deque<Expression> pendingNodes, ChainHandler next) {
        if (expression.charAt(offset) != ',') {
            return next.handle(expression, offset, pendingNodes);
        }
        pendingNodes.push(new Separator());
        return offset + 1;
    }
}
