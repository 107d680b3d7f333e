/*
 * Adds to Future a way to register a Runnable together with the Executor that runs it.
 */
package util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {


    void addListener(Runnable listener, Executor executor);

}
