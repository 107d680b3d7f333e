package com.valrevo.frame;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Registers ARouter's route roots and provider groups by class name, as the arouter-register
 * build plugin does inside LogisticsCenter.loadRouterMap. Run before ARouter.init, it marks the
 * map as registered, so init skips its dex scan (which finds nothing under Robolectric). A name
 * whose class is not built is logged and skipped by LogisticsCenter.
 */
public final class RouteRegister {

    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    private RouteRegister() {
    }

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_CLASSES) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's LogisticsCenter.register is missing", e);
        }
    }
}
