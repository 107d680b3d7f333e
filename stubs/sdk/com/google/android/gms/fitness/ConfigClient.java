// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import java.util.List;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    private final Context context;
    private final GoogleSignInAccount signInAccount;

    ConfigClient(Context context, GoogleSignInAccount signInAccount) {
        this.context = context;
        this.signInAccount = signInAccount;
    }

    /** Disconnects the app: the account's stored data goes. */
    public Task<Void> disableFit() {
        String account = Fitness.key(context, signInAccount);
        synchronized (Fitness.class) {
            List<?> dropped = Fitness.STORE.remove(account);
            System.out.println("Google Fit " + account + ": disabled, " + (dropped == null ? 0 : dropped.size()) + " data sets dropped");
        }
        return Tasks.forResult(null);
    }
}
