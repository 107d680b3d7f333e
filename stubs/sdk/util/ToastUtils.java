// Stands for the TG SDK core's request release hook (util.ToastUtils in the SDK). The stand-in
// link keeps no pool of requests, so a released request has nothing to hand back.
package util;

public final class ToastUtils {
    private ToastUtils() {}

    public static void release(Object request) {
    }
}
