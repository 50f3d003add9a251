package app.expr.core.parser.rules;

import app.expr.core.Expression;
import app.expr.core.parser.ChainHandler;
import app.expr.core.type.ResultType;

import java.util.Deque;
import java.util.Map;

import org.json.JSONObject;

// Numbers, quoted strings, true, false and null.
public class LiteralRule implements ParseRule {

    public static class Literal implements Expression {
        private final Object value;
        private final String source;

        public Literal(Object value, String source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public Object evaluate(Map<String, JSONObject> values) {
            return value;
        }

        @Override
        public String getSource() {
            return source;
        }

        @Override
        public ResultType getResultType() {
            if (value instanceof Number) {
                return ResultType.NUMBER;
            }
            if (value instanceof String) {
                return ResultType.STRING;
            }
            return value instanceof Boolean ? ResultType.BOOLEAN : ResultType.OBJECT;
        }
    }

    @Override
    public int parse(String expression, int offset, Deque<Expression> pendingNodes, ChainHandler next) {
        char c = expression.charAt(offset);
        int end = offset;
        Object value;
        if (c == '"' || c == '\'') {
            StringBuilder sb = new StringBuilder();
            end++;
            while (end < expression.length() && expression.charAt(end) != c) {
                char ch = expression.charAt(end);
                if (ch == '\\' && end + 1 < expression.length()) {
                    ch = expression.charAt(++end);
                }
                sb.append(ch);
                end++;
            }
            if (end >= expression.length()) {
                throw new IllegalArgumentException("unterminated string at " + offset);
            }
            end++;
            value = sb.toString();
        } else if (Character.isDigit(c) || (c == '.' && offset + 1 < expression.length()
                && Character.isDigit(expression.charAt(offset + 1)))) {
            while (end < expression.length()
                    && (Character.isDigit(expression.charAt(end)) || expression.charAt(end) == '.')) {
                end++;
            }
            String text = expression.substring(offset, end);
            value = text.indexOf('.') >= 0 ? (Object) Double.valueOf(text) : (Object) Long.valueOf(text);
        } else if (isWord(expression, offset, "true")) {
            end += 4;
            value = Boolean.TRUE;
        } else if (isWord(expression, offset, "false")) {
            end += 5;
            value = Boolean.FALSE;
        } else if (isWord(expression, offset, "null")) {
            end += 4;
            value = null;
        } else {
            return next.handle(expression, offset, pendingNodes);
        }
        pendingNodes.push(new Literal(value, expression.substring(offset, end)));
        return end;
    }

    private static boolean isWord(String expression, int offset, String word) {
        int end = offset + word.length();
        return expression.startsWith(word, offset)
                && (end >= expression.length() || !Character.isJavaIdentifierPart(expression.charAt(end)));
    }
}
