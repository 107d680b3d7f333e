// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {
    private final Context context;
    private final GoogleSignInAccount signInAccount;

    SessionsClient(Context context, GoogleSignInAccount signInAccount) {
        this.context = context;
        this.signInAccount = signInAccount;
    }

    /** Stores the session's data sets under the account. */
    public Task<Void> insertSession(SessionInsertRequest request) {
        String account = Fitness.key(context, signInAccount);
        if (account == null) return Fitness.signInRequired();
        for (DataSet dataSet : request.getDataSets()) Fitness.store(account, dataSet);
        return Tasks.forResult(null);
    }
}
