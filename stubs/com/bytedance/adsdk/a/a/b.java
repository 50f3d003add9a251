// Stands in for the expression-parse exception of the ad SDK the expression parser comes from.
package com.bytedance.adsdk.a.a;

public class b extends RuntimeException {
    public b(String expression, Throwable cause) {
        super(expression, cause);
    }
}
