// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    private final String account;

    ConfigClient(String account) {
        this.account = account;
    }

    /** Disconnects the app: the account's stored data goes. */
    public Task<Void> disableFit() {
        synchronized (Fitness.class) {
            Fitness.STORE.remove(account);
        }
        return Tasks.forResult(null);
    }
}
