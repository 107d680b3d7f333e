// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Entry point; the "Fit store" is kept in memory per signed-in account (what a Fit account would hold). */
public class Fitness {
    static final Map<String, List<DataSet>> STORE = new HashMap<>();

    /**
     * The account's e-mail when a call runs; the library's placeholder default account stands for
     * the account signed in by then. Null for no signed-in account.
     */
    static String key(Context context, GoogleSignInAccount account) {
        if (account != null && "<<default account>>".equals(account.getEmail())) account = GoogleSignIn.getLastSignedInAccount(context);
        return account == null ? null : account.getEmail();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(context, account);
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient(context, account);
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient(context, account);
    }

    /** The data sets stored for an account so far (stand-in inspection, for tests). */
    public static synchronized List<DataSet> storedData(GoogleSignInAccount account) {
        List<DataSet> list = STORE.get(account.getEmail());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Fit answers an app without a signed-in account with SIGN_IN_REQUIRED. */
    static Task<Void> signInRequired() {
        return Tasks.forException(new ApiException(new Status(4, "sign in required")));
    }

    static synchronized void store(String account, DataSet dataSet) {
        List<DataSet> list = STORE.get(account);
        if (list == null) STORE.put(account, list = new ArrayList<>());
        list.add(dataSet);
        System.out.println("Google Fit " + account + ": " + dataSet.getDataPoints().size() + " points of " + dataSet.getDataSource().getDataType().getName() + ", " + list.size() + " data sets stored");
    }
}
