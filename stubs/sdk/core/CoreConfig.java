// Stand-in for the Realtek SDK core's configuration (core.CoreConfig): the debug switch, log switch
// and log tag given to core.CoreInitializer.
package core;

public class CoreConfig {
    public final boolean debugEnabled;
    public final boolean logEnabled;
    public final String logTag;

    private CoreConfig(Builder builder) {
        debugEnabled = builder.debugEnabled;
        logEnabled = builder.logEnabled;
        logTag = builder.logTag;
    }

    public static class Builder {
        private boolean debugEnabled;
        private boolean logEnabled;
        private String logTag;

        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
