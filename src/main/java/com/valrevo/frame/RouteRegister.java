package com.valrevo.frame;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Registers ARouter's route roots and provider groups by class name, as the arouter-register
 * build plugin does inside LogisticsCenter.loadRouterMap. Run before ARouter.init: init still
 * scans the dex files (which finds nothing under Robolectric), but the roots registered here stay
 * in the Warehouse, so init's interceptor service and every built route group resolve. Like the
 * plugin, it names only classes that exist: one not built is skipped.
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
                if (isBuilt(className)) {
                    register.invoke(null, className);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's LogisticsCenter.register is missing", e);
        }
    }

    private static boolean isBuilt(String className) {
        try {
            Class.forName(className, false, RouteRegister.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
