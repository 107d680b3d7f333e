// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    private final Context context;
    private final GoogleSignInAccount signInAccount;

    HistoryClient(Context context, GoogleSignInAccount signInAccount) {
        this.context = context;
        this.signInAccount = signInAccount;
    }

    /** Stores the set; an empty set is refused as the Fit API refuses it. */
    public Task<Void> insertData(DataSet dataSet) {
        String account = Fitness.key(context, signInAccount);
        if (account == null) return Fitness.signInRequired();
        if (dataSet.getDataPoints().isEmpty()) {
            return Tasks.forException(new ApiException(new Status(5000, "empty data set")));
        }
        Fitness.store(account, dataSet);
        return Tasks.forResult(null);
    }
}
