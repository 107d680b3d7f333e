/*
 * Static lookup that resolves a service by its class from the container obtained for the
 * application context.
 */
package app.lifecycle;

import android.content.Context;

import app.di.Function2;

import app.thread.ContainerProvider;

public final class ServiceLocator {

    private ServiceLocator() {}

    public static <T> T get(Context context, Class<T> serviceClass) {
        return Function2.get(ContainerProvider.getContainer(context.getApplicationContext()), serviceClass);
    }
}
