package app.expr.core.parser.rules;

import app.expr.core.Expression;
import app.expr.core.ParseHandler;
import app.expr.core.parser.ChainHandler;
import app.expr.core.type.ResultType;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// A call name(arg, ...) of max, min or abs; it opens like a bracket and the tree builder attaches its arguments.
public class FunctionRule implements ParseRule {

    public static class Function implements ParseHandler {
        public final String name;
        private final List<Expression> args = new ArrayList<Expression>();
        // the tree builder's bookkeeping: operands before the call, commas seen
        public int mark;
        public int separators;

        public Function(String name) {
            this.name = name;
        }

        @Override
        public void pushExpression(Expression expression) {
            args.add(0, expression);
        }

        @Override
        public void popExpression(Expression expression) {
            args.remove(expression);
        }

        @Override
        public void attachExpression(Expression expression) {
            args.add(expression);
        }

        @Override
        public Object evaluate(Map<String, JSONObject> values) {
            Double result = null;
            for (Expression arg : args) {
                Object v = arg.evaluate(values);
                if (!(v instanceof Number)) {
                    throw new IllegalArgumentException(name + " of a non-number: " + v);
                }
                double d = ((Number) v).doubleValue();
                if (name.equals("abs")) {
                    return v instanceof Double || v instanceof Float ? (Object) Math.abs(d) : (Object) Math.abs(((Number) v).longValue());
                }
                result = result == null ? d : name.equals("max") ? Math.max(result, d) : Math.min(result, d);
            }
            return result;
        }

        @Override
        public String getSource() {
            StringBuilder sb = new StringBuilder(name).append('(');
            for (int i = 0; i < args.size(); i++) {
                sb.append(i > 0 ? ", " : "").append(args.get(i).getSource());
            }
            return sb.append(')').toString();
        }

        @Override
        public ResultType getResultType() {
            return ResultType.NUMBER;
        }
    }

    @Override
    public int parse(String expression, int offset, Deque<Expression> pendingNodes, ChainHandler next) {
        if (!Character.isJavaIdentifierStart(expression.charAt(offset))) {
            return next.handle(expression, offset, pendingNodes);
        }
        int end = offset + 1;
        while (end < expression.length() && Character.isJavaIdentifierPart(expression.charAt(end))) {
            end++;
        }
        String name = expression.substring(offset, end);
        while (end < expression.length() && Character.isWhitespace(expression.charAt(end))) {
            end++;
        }
        if (end >= expression.length() || expression.charAt(end) != '(') {
            return next.handle(expression, offset, pendingNodes);
        }
        if (!name.equals("max") && !name.equals("min") && !name.equals("abs")) {
            throw new IllegalArgumentException("unknown function " + name);
        }
        pendingNodes.push(new Function(name));
        return end + 1;
    }
}
