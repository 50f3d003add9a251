package app.expr.core.parser.rules;

import app.expr.core.Expression;
import app.expr.core.parser.ChainHandler;
import app.expr.core.type.ResultType;

import java.util.Deque;
import java.util.Map;

import org.json.JSONObject;

// A name or dotted path: the first part names a data set of the values, the rest is the path in it;
// a path whose first part names no data set is read from the default data set.
public class VariableRule implements ParseRule {

    public static final String DEFAULT_KEY = "default_key";

    public static class Variable implements Expression {
        private final String source;

        public Variable(String source) {
            this.source = source;
        }

        @Override
        public Object evaluate(Map<String, JSONObject> values) {
            String[] path = source.split("\\.");
            Object current = values.get(path[0]);
            int start = 1;
            if (current == null) {
                current = values.get(DEFAULT_KEY);
                start = 0;
            }
            for (int i = start; i < path.length && current != null; i++) {
                current = current instanceof JSONObject ? ((JSONObject) current).opt(path[i]) : null;
            }
            return current == JSONObject.NULL ? null : current;
        }

        @Override
        public String getSource() {
            return source;
        }

        @Override
        public ResultType getResultType() {
            return ResultType.OBJECT;
        }
    }

    @Override
    public int parse(String expression, int offset, Deque<Expression> pendingNodes, ChainHandler next) {
        if (!Character.isJavaIdentifierStart(expression.charAt(offset))) {
            return next.handle(expression, offset, pendingNodes);
        }
        int end = offset + 1;
        while (end < expression.length() && (Character.isJavaIdentifierPart(expression.charAt(end))
                || (expression.charAt(end) == '.' && end + 1 < expression.length()
                && Character.isJavaIdentifierStart(expression.charAt(end + 1))))) {
            end++;
        }
        int after = end;
        while (after < expression.length() && Character.isWhitespace(expression.charAt(after))) {
            after++;
        }
        if (after < expression.length() && expression.charAt(after) == '(') {
            // a function call
            return next.handle(expression, offset, pendingNodes);
        }
        pendingNodes.push(new Variable(expression.substring(offset, end)));
        return end;
    }
}
