package app.expr.core.tree;

import app.expr.core.Expression;
import app.expr.core.parser.rules.FunctionRule;
import app.expr.core.parser.rules.GroupRule;
import app.expr.core.parser.rules.OperatorRule;
import app.expr.core.parser.rules.ParseStep;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

// Builds the expression tree from the tokens in order, by operator precedence.
public final class ExpressionTreeBuilder {

    public static Expression build(List<Expression> tokens, String source, int endIndex) {
        Deque<Expression> operands = new ArrayDeque<Expression>();
        Deque<Expression> pending = new ArrayDeque<Expression>();
        for (Expression token : tokens) {
            if (token instanceof OperatorRule.Operator) {
                OperatorRule.Operator op = (OperatorRule.Operator) token;
                while (!op.unary && pending.peek() instanceof OperatorRule.Operator
                        && ((OperatorRule.Operator) pending.peek()).getPrecedence() >= op.getPrecedence()) {
                    reduce((OperatorRule.Operator) pending.pop(), operands, source);
                }
                pending.push(op);
            } else if (token instanceof FunctionRule.Function) {
                ((FunctionRule.Function) token).mark = operands.size();
                pending.push(token);
            } else if (token instanceof GroupRule.Bracket && ((GroupRule.Bracket) token).open) {
                pending.push(token);
            } else if (token instanceof GroupRule.Bracket || token instanceof ParseStep.Separator) {
                while (pending.peek() instanceof OperatorRule.Operator) {
                    reduce((OperatorRule.Operator) pending.pop(), operands, source);
                }
                Expression open = pending.peek();
                if (token instanceof ParseStep.Separator) {
                    if (!(open instanceof FunctionRule.Function)) {
                        throw new IllegalArgumentException("comma outside a call in " + source);
                    }
                    ((FunctionRule.Function) open).separators++;
                    continue;
                }
                if (open == null) {
                    throw new IllegalArgumentException("unmatched ) in " + source);
                }
                pending.pop();
                if (open instanceof FunctionRule.Function) {
                    FunctionRule.Function f = (FunctionRule.Function) open;
                    int count = operands.size() - f.mark;
                    if (count == 0 || count != f.separators + 1) {
                        throw new IllegalArgumentException("bad arguments of " + f.name + " in " + source);
                    }
                    for (int i = 0; i < count; i++) {
                        f.pushExpression(operands.pop());
                    }
                    operands.push(f);
                }
            } else {
                operands.push(token);
            }
        }
        while (!pending.isEmpty()) {
            Expression top = pending.pop();
            if (!(top instanceof OperatorRule.Operator)) {
                throw new IllegalArgumentException("unmatched ( in " + source);
            }
            reduce((OperatorRule.Operator) top, operands, source);
        }
        if (operands.size() != 1) {
            throw new IllegalArgumentException("not one expression: " + source.substring(0, endIndex));
        }
        return operands.pop();
    }

    private static void reduce(OperatorRule.Operator op, Deque<Expression> operands, String source) {
        int count = op.unary ? 1 : 2;
        if (operands.size() < count) {
            throw new IllegalArgumentException("missing operand of " + op.symbol + " in " + source);
        }
        for (int i = 0; i < count; i++) {
            op.pushExpression(operands.pop());
        }
        operands.push(op);
    }
}
