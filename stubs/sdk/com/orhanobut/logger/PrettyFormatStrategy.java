// Stand-in for the Orhanobut Logger library (com.orhanobut:logger, not served by the registry):
// only the members the app calls.
package com.orhanobut.logger;

import android.util.Log;

/** Writes the message under its tag, after the thread name and the calling frames if asked. */
public class PrettyFormatStrategy implements FormatStrategy {
    private final int methodCount;
    private final int methodOffset;
    private final boolean showThreadInfo;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        showThreadInfo = builder.showThreadInfo;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String logTag = onceOnlyTag == null ? tag : tag + "-" + onceOnlyTag;
        StringBuilder sb = new StringBuilder();
        if (showThreadInfo) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int start = 0;
        for (int i = 0; i < trace.length; i++) {
            String cls = trace[i].getClassName();
            if (cls.startsWith(Logger.class.getName()) || cls.startsWith(PrettyFormatStrategy.class.getName())) {
                start = i + 1;
            }
        }
        start += methodOffset;
        for (int i = start; i < Math.min(trace.length, start + methodCount); i++) {
            sb.append(trace[i]).append('\n');
        }
        sb.append(message);
        Log.println(priority, logTag, sb.toString());
    }

    public static class Builder {
        int methodCount = 2;
        int methodOffset = 0;
        boolean showThreadInfo = true;
        String tag = "PRETTY_LOGGER";

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder methodOffset(int val) {
            methodOffset = val;
            return this;
        }

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
