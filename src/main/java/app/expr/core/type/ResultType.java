package app.expr.core.type;

// The type of an expression's result.
public enum ResultType {
    NUMBER, STRING, BOOLEAN, OBJECT
}
