/*
 * Holds fixed client switches read once from a mutable Builder. Callers set the Builder's public
 * fields or its chained methods, then build() passes the Builder to the constructor. The
 * constructor copies each flag into final fields through the Builder's static accessors.
 */
package app.boot;

public final class ClientConfig {

    public final boolean debug;
    public final boolean sslEnabled;
    public final boolean logEnabled;
    public final boolean initEnabled;

    /**
     * Reads the Builder only at construction time, so later changes to that Builder do not reach
     * this instance. initEnabled takes the Builder's reportEnabled value. A null builder throws a
     * NullPointerException at the first accessor.
     */
    public ClientConfig(Builder builder) {
        this.debug = Builder.isDebug(builder);
        Builder.isCacheEnabled(builder);
        this.logEnabled = Builder.isLogEnabled(builder);
        this.initEnabled = Builder.isReportEnabled(builder);
        Builder.isRetryEnabled(builder);
        this.sslEnabled = Builder.isSslEnabled(builder);
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    // Reporting on: the network module starts with the SDK.
    public boolean isInitEnabled() {
        return initEnabled;
    }

    public static final class Builder {
        /**
         * Only debug starts false and every other flag starts true, so an untouched Builder yields
         * logging, reporting and SSL all on.
         */
        public boolean debug = false;
        public boolean cacheEnabled = true;
        public boolean logEnabled = true;
        public boolean reportEnabled = true;
        public boolean retryEnabled = true;
        public boolean sslEnabled = true;

        public static boolean isSslEnabled(Builder builder) {
            return builder.sslEnabled;
        }

        public static boolean isDebug(Builder builder) {
            return builder.debug;
        }

        public static boolean isLogEnabled(Builder builder) {
            return builder.logEnabled;
        }

        public static boolean isReportEnabled(Builder builder) {
            return builder.reportEnabled;
        }

        public static boolean isCacheEnabled(Builder builder) {
            return builder.cacheEnabled;
        }

        public static boolean isRetryEnabled(Builder builder) {
            return builder.retryEnabled;
        }

        public Builder disableRetry() { this.retryEnabled = false; return this; }
        public Builder disableCache() { this.cacheEnabled = false; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }

        public ClientConfig build() {
            return new ClientConfig(this);
        }
    }
}
