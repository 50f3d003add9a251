/*
 * An Expression that also takes other expressions through push, pop and attach operations.
 */
package app.expr.core;

public interface ParseHandler extends Expression {
    void pushExpression(Expression expression);

    void popExpression(Expression expression);

    void attachExpression(Expression expression);

}
