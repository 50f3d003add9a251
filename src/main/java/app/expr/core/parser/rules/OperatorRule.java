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

// Arithmetic (+ - * / %), comparison (== != < <= > >=) and logical (&& || !) operators.
public class OperatorRule implements ParseRule {

    private static final String[] SYMBOLS = {"==", "!=", "<=", ">=", "&&", "||", "+", "-", "*", "/", "%", "<", ">", "!"};

    public static class Operator implements ParseHandler {
        public final String symbol;
        public final boolean unary;
        private final List<Expression> operands = new ArrayList<Expression>();

        public Operator(String symbol, boolean unary) {
            this.symbol = symbol;
            this.unary = unary;
        }

        public int getPrecedence() {
            if (unary) {
                return 7;
            }
            switch (symbol) {
                case "*":
                case "/":
                case "%":
                    return 6;
                case "+":
                case "-":
                    return 5;
                case "<":
                case "<=":
                case ">":
                case ">=":
                    return 4;
                case "==":
                case "!=":
                    return 3;
                case "&&":
                    return 2;
                default:
                    return 1;
            }
        }

        @Override
        public void pushExpression(Expression expression) {
            operands.add(0, expression);
        }

        @Override
        public void popExpression(Expression expression) {
            operands.remove(expression);
        }

        @Override
        public void attachExpression(Expression expression) {
            operands.add(expression);
        }

        @Override
        public Object evaluate(Map<String, JSONObject> values) {
            Object a = operands.get(0).evaluate(values);
            if (unary) {
                return symbol.equals("!") ? (Object) !truth(a) : negate(a);
            }
            // && and || read their right side only when needed
            if (symbol.equals("&&")) {
                return truth(a) && truth(operands.get(1).evaluate(values));
            }
            if (symbol.equals("||")) {
                return truth(a) || truth(operands.get(1).evaluate(values));
            }
            Object b = operands.get(1).evaluate(values);
            switch (symbol) {
                case "==":
                    return same(a, b);
                case "!=":
                    return !same(a, b);
                case "<":
                    return compare(a, b) < 0;
                case "<=":
                    return compare(a, b) <= 0;
                case ">":
                    return compare(a, b) > 0;
                case ">=":
                    return compare(a, b) >= 0;
                default:
                    return arithmetic(a, b);
            }
        }

        private Object arithmetic(Object a, Object b) {
            if (symbol.equals("+") && (a instanceof String || b instanceof String)) {
                return String.valueOf(a) + b;
            }
            if (!(a instanceof Number) || !(b instanceof Number)) {
                throw new IllegalArgumentException("not a number: " + getSource());
            }
            boolean whole = isWhole(a) && isWhole(b) && !symbol.equals("/");
            if (whole) {
                long x = ((Number) a).longValue();
                long y = ((Number) b).longValue();
                switch (symbol) {
                    case "+":
                        return x + y;
                    case "-":
                        return x - y;
                    case "*":
                        return x * y;
                    default:
                        return x % y;
                }
            }
            double x = ((Number) a).doubleValue();
            double y = ((Number) b).doubleValue();
            switch (symbol) {
                case "+":
                    return x + y;
                case "-":
                    return x - y;
                case "*":
                    return x * y;
                case "/":
                    return x / y;
                default:
                    return x % y;
            }
        }

        private static boolean isWhole(Object v) {
            return v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte;
        }

        private static Object negate(Object v) {
            if (isWhole(v)) {
                return -((Number) v).longValue();
            }
            if (v instanceof Number) {
                return -((Number) v).doubleValue();
            }
            throw new IllegalArgumentException("not a number: " + v);
        }

        private static boolean same(Object a, Object b) {
            if (a instanceof Number && b instanceof Number) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return a == null ? b == null : a.equals(b);
        }

        @SuppressWarnings("unchecked")
        private static int compare(Object a, Object b) {
            if (a instanceof Number && b instanceof Number) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            if (a instanceof String && b instanceof String) {
                return ((String) a).compareTo((String) b);
            }
            throw new IllegalArgumentException("cannot compare " + a + " and " + b);
        }

        static boolean truth(Object v) {
            if (v instanceof Boolean) {
                return (Boolean) v;
            }
            if (v instanceof Number) {
                return ((Number) v).doubleValue() != 0;
            }
            if (v instanceof String) {
                return !((String) v).isEmpty();
            }
            return v != null;
        }

        @Override
        public String getSource() {
            if (unary) {
                return symbol + operands.get(0).getSource();
            }
            return "(" + operands.get(0).getSource() + " " + symbol + " " + operands.get(1).getSource() + ")";
        }

        @Override
        public ResultType getResultType() {
            if (symbol.equals("!") || getPrecedence() <= 4) {
                return ResultType.BOOLEAN;
            }
            if (symbol.equals("+") && (operands.get(0).getResultType() == ResultType.STRING
                    || operands.get(1).getResultType() == ResultType.STRING)) {
                return ResultType.STRING;
            }
            return ResultType.NUMBER;
        }
    }

    @Override
    public int parse(String expression, int offset, Deque<Expression> pendingNodes, ChainHandler next) {
        for (String symbol : SYMBOLS) {
            if (expression.startsWith(symbol, offset)) {
                // a sign or not comes where no operand ends before it
                Expression last = pendingNodes.peekFirst();
                boolean unary = symbol.equals("!") || ((symbol.equals("-") || symbol.equals("+"))
                        && (last == null || last instanceof Operator || last instanceof FunctionRule.Function
                        || last instanceof ParseStep.Separator || (last instanceof GroupRule.Bracket && ((GroupRule.Bracket) last).open)));
                if (unary && symbol.equals("+")) {
                    return offset + 1;
                }
                pendingNodes.push(new Operator(symbol, unary));
                return offset + symbol.length();
            }
        }
        return next.handle(expression, offset, pendingNodes);
    }
}
