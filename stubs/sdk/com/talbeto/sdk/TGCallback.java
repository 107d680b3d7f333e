// Stand-in for the TG watch SDK's TGCallback (com.talbeto.sdk): result of one command.
package com.talbeto.sdk;

public interface TGCallback<T> {
    void onSuccess(T t);

    void onFailure(Throwable throwable);
}
