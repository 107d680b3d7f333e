package app.log;

import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static logging facade that dispatches every call to all planted {@link LogTree}s.
 */
public final class AppLog {

    public static final LogTree[] NO_TREES = new LogTree[0];
    /**
     * Guarded by its own monitor in plant. Trees are never removed, so this list only grows.
     */
    public static final List<LogTree> treeList = new ArrayList<LogTree>();
    /**
     * A view into {@link #treeList} that we can iterate over without blocking other threads
     * that use {@link #plant(LogTree)}
     */
    public static volatile LogTree[] trees = NO_TREES;

    /**
     * Log a verbose message with the planted trees.
     *
     * @param msg   the message
     * @param args  arguments for {@link LogTree#formatMessage(String, Object[])}
     */
    public static void verbose(String msg, Object... args) {
        TREE_BROADCAST.verbose(msg, args);
    }

    /**
     * Log a debug message with the planted trees.
     *
     * @param msg   the message
     * @param args  arguments for {@link LogTree#formatMessage(String, Object[])}
     */
    public static void debug(String msg, Object... args) {
        TREE_BROADCAST.debug(msg, args);
    }

    /**
     * Log a debug exception with the planted trees.
     *
     * @param t the exception.
     */
    public static void debugThrowable(Throwable t) {
        TREE_BROADCAST.debugThrowable(t);
    }


    /**
     * Log an info message with the planted trees.
     *
     * @param msg   the message
     * @param args  arguments for {@link LogTree#formatMessage(String, Object[])}
     */
    public static void info(String msg, Object... args) {
        TREE_BROADCAST.info(msg, args);
    }


    /**
     * Log a warn message with the planted trees.
     *
     * @param msg   the message
     * @param args  arguments for {@link LogTree#formatMessage(String, Object[])}
     */
    public static void warn(String msg, Object... args) {
        TREE_BROADCAST.warn(msg, args);
    }

    /**
     * Log a warn exception with the planted trees.
     */
    public static void warnThrowable(Throwable t) {
        TREE_BROADCAST.warnThrowable(t);
    }

    /**
     * Log an error message with the planted trees.
     *
     * @param msg   the message
     * @param args  arguments for {@link LogTree#formatMessage(String, Object[])}
     */
    public static void error(String msg, Object... args) {
        TREE_BROADCAST.error(msg, args);
    }

    /**
     * Log an error exception and a message with the planted trees.
     *
     * @param t     the exception.
     * @param msg   the message
     * @param args  arguments for {@link LogTree#formatMessage(String, Object[])}
     */
    public static void errorWithMessage(Throwable t, String msg, Object... args) {
        TREE_BROADCAST.errorWithMessage(t, msg, args);
    }

    /**
     * Log an error exception with the planted trees.
     *
     * @param t the exception.
     */
    public static void errorThrowable(Throwable t) {
        TREE_BROADCAST.errorThrowable(t);
    }


    /**
     * Add a new logging tree.
     */
    public static void plant(LogTree tree) {
        if (tree == null) throw new NullPointerException("tree == null");
        // Planting the broadcaster into itself would make every call loop back through trees
        // forever.
        if (tree == TREE_BROADCAST) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        synchronized (treeList) {
            treeList.add(tree);

            // Building a new array instead of changing the old one keeps a running broadcast
            // stable. The volatile write makes the new snapshot visible to other threads.
            trees = treeList.toArray(new LogTree[treeList.size()]);
        }
    }


    /**
     * Forwards each call to every planted tree in planting order. With no trees planted, every
     * call does nothing.
     */
    public static final LogTree TREE_BROADCAST = new LogTree() {
        @Override
        public void verbose(String msg, Object... args) {
            for (LogTree tree : trees) {
                tree.verbose(msg, args);
            }
        }

        @Override
        public void debug(String msg, Object... args) {
            for (LogTree tree : trees) {
                tree.debug(msg, args);
            }
        }

        @Override
        public void debugThrowable(Throwable error) {
            for (LogTree tree : trees) {
                tree.debugThrowable(error);
            }
        }


        @Override
        public void info(String msg, Object... args) {
            for (LogTree tree : trees) {
                tree.info(msg, args);
            }
        }


        @Override
        public void warn(String msg, Object... args) {
            for (LogTree tree : trees) {
                tree.warn(msg, args);
            }
        }

        @Override
        public void warnThrowable(Throwable error) {
            for (LogTree tree : trees) {
                tree.warnThrowable(error);
            }
        }

        @Override
        public void error(String msg, Object... args) {
            for (LogTree tree : trees) {
                tree.error(msg, args);
            }
        }

        @Override
        public void errorWithMessage(Throwable t, String msg, Object... args) {
            for (LogTree tree : trees) {
                tree.errorWithMessage(t, msg, args);
            }
        }

        @Override
        public void errorThrowable(Throwable error) {
            for (LogTree tree : trees) {
                tree.errorThrowable(error);
            }
        }


        // Every level method is overridden to forward, so this is reached only by a direct call to
        // the final log method, which then fails.
        @Override
        public void performLog(int priority, String tag, String message, Throwable ex) {
            throw new AssertionError("Missing override for log method.");
        }
    };

    private AppLog() {
        // Also stops creation through reflection.
        throw new AssertionError("No instances.");
    }

    /**
     * A {@link LogTree} that writes to logcat. Automatically infers the tag from the calling class.
     */
    public static class LogcatTree extends LogTree {
        /**
         * Messages at or above this length are split into chunks of at most this many chars.
         */
        private static final int MAX_LOG_LENGTH = 4000;
        private static final int MAX_TAG_LENGTH = 23;
        /**
         * Frame of the app's caller: getTag, LogTree.log, the tree's level method, the
         * broadcaster, the AppLog static method, then the caller. Adding or removing a wrapper
         * level moves it.
         */
        private static final int CALL_STACK_INDEX = 5;
        /**
         * Matches trailing anonymous-class suffixes such as "$1" or "$2$3".
         */
        public static final Pattern ANONYMOUS_TAG_PATTERN = Pattern.compile("(\\$\\d+)+$");

        /**
         * Extract the tag which should be used for the message from the {@code element}. By default
         * this will use the class name without any anonymous class suffixes (e.g., {@code Foo$1}
         * becomes {@code Foo}).
         * <p>
         * Note: This will not be called if an explicit tag was set.
         */
        public String createStackElementTag(StackTraceElement element) {
            String tag = element.getClassName();
            Matcher m = ANONYMOUS_TAG_PATTERN.matcher(tag);
            if (m.find()) {
                // "com.x.Foo$1" becomes "com.x.Foo", then "Foo" below. A named inner class keeps
                // its "Outer$Inner" form.
                tag = m.replaceAll("");
            }
            tag = tag.substring(tag.lastIndexOf('.') + 1);
            // Tags are truncated only below API 24.
            if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return tag.substring(0, MAX_TAG_LENGTH);
            }
            return tag;
        }

        @Override
        public final String getTag() {
            String tag = super.getTag();
            // An explicit tag wins. super.getTag has already cleared it, so it applies to this one
            // call only.
            if (tag != null) {
                return tag;
            }

            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // A stripped or shortened stack cannot yield the caller's frame, so this fails instead
            // of picking the wrong class.
            if (stackTrace.length <= CALL_STACK_INDEX) {
                throw new IllegalStateException(
                        "Synthetic stacktrace didn't have enough elements: are you using proguard?");
            }
            return createStackElementTag(stackTrace[CALL_STACK_INDEX]);
        }

        /**
         * Break up {@code message} into maximum-length chunks (if needed) and send to either
         * {@link Log#println(int, String, String) Log.println()} or
         * {@link Log#wtf(String, String) Log.wtf()} for logging.
         */
        @Override public void performLog(int priority, String tag, String message, Throwable t) {
            // Short messages go out in one call. ASSERT goes through Log.wtf at every length.
            if (message.length() < MAX_LOG_LENGTH) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message);
                } else {
                    Log.println(priority, tag, message);
                }
                return;
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            for (int i = 0, length = message.length(); i < length; i++) {
                int newline = message.indexOf('\n', i);
                newline = newline != -1 ? newline : length;
                do {
                    int end = Math.min(newline, i + MAX_LOG_LENGTH);
                    String part = message.substring(i, end);
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part);
                    } else {
                        Log.println(priority, tag, part);
                    }
                    i = end;
                } while (i < newline);
            }
        }
    }

    /**
     * A facade for handling logging calls. Install instances via {@link AppLog#plant}.
     */
    public abstract static class LogTree {

        /**
         * One-shot per thread: getTag removes it after the first read.
         */
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        /**
         * @return the log tag to use, or {@code null} to use the default tag ({@link AppLog.LogcatTree}
         * only).
         */
        public String getTag() {
            String tag = explicitTag.get();
            if (tag != null) {
                // Removed once read, so a tag set for one call does not carry over to later calls
                // on the same thread.
                explicitTag.remove();
            }
            return tag;
        }

        /**
         * Log a verbose message with optional format args.
         */
        public void verbose(String message, Object... args) {
            log(Log.VERBOSE, null, message, args);
        }

        /**
         * Log a debug message with optional format args.
         */
        public void debug(String message, Object... args) {
            log(Log.DEBUG, null, message, args);
        }

        /**
         * Log a debug exception.
         */
        public void debugThrowable(Throwable error) {
            log(Log.DEBUG, error, null);
        }

        /**
         * Log an info message with optional format args.
         */
        public void info(String message, Object... args) {
            log(Log.INFO, null, message, args);
        }

        /**
         * Log a warning message with optional format args.
         */
        public void warn(String message, Object... args) {
            log(Log.WARN, null, message, args);
        }

        /**
         * Log a warning exception.
         */
        public void warnThrowable(Throwable error) {
            log(Log.WARN, error, null);
        }

        /**
         * Log an error message with optional format args.
         */
        public void error(String message, Object... args) {
            log(Log.ERROR, null, message, args);
        }

        /**
         * Log an error exception and a message with optional format args.
         */
        public void errorWithMessage(Throwable error, String message, Object... args) {
            log(Log.ERROR, error, message, args);
        }

        /**
         * Log an error exception.
         */
        public void errorThrowable(Throwable error) {
            log(Log.ERROR, error, null);
        }


        /**
         * @deprecated Use {@link #isLoggable(String, int)}.
         */
        @Deprecated
        public boolean isLoggableLevel(int priority) {
            return true;
        }

        /**
         * By default every tag and priority is loggable, unless isLoggableLevel is overridden.
         */
        public boolean isLoggable(String tag, int priority) {
            return isLoggableLevel(priority);
        }

        /**
         * Formats a log message before sending it off to {@linkplain #performLog(int, String, String, Throwable)}.
         */
        public String formatMessage(String message, Object[] args) {
            // Runs only when args is non-empty, so a literal '%' in a message logged with no args
            // passes through unchanged.
            return String.format(message, args);
        }

        /**
         * Write a log message to its destination. Called for all level-specific methods by default.
         *
         */
        public abstract void performLog(int priority, String tag, String message, Throwable ex);

        public final void log(int priority, Throwable error, String message, Object... args) {
            // The tag is fetched before the loggable check, so an explicit tag is used up even
            // when the message is then dropped.
            String tag = getTag();
            // Checked before formatting, so suppressed messages never pay for String.format or
            // stack trace rendering.
            if (!isLoggable(tag, priority)) {
                return;
            }

            // An empty message counts as null, so an empty message with a throwable logs just the
            // trace, with no leading newline.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (error == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                message = stackTraceToString(error);
            } else {
                if (args != null && args.length > 0) {
                    message = formatMessage(message, args);
                }
                if (error != null) {
                    // The trace follows the formatted text on its own line.
                    message += "\n" + stackTraceToString(error);
                }
            }

            performLog(priority, tag, message, error);
        }

        public final String stackTraceToString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            // The writer has no autoflush, so flush before reading the buffer.
            pw.flush();
            return sw.toString();
        }
    }
}
