// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Entry point; the "Fit store" is kept in memory per account id (what a Fit account would hold). */
public class Fitness {
    static final Map<String, List<DataSet>> STORE = new HashMap<>();

    static String key(GoogleSignInAccount account) {
        return account == null ? "" : String.valueOf(account.getId());
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(key(account));
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient(key(account));
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient(key(account));
    }

    /** The data sets stored for an account so far (stand-in inspection, for tests). */
    public static synchronized List<DataSet> storedData(GoogleSignInAccount account) {
        List<DataSet> list = STORE.get(key(account));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static synchronized void store(String account, DataSet dataSet) {
        List<DataSet> list = STORE.get(account);
        if (list == null) STORE.put(account, list = new ArrayList<>());
        list.add(dataSet);
    }
}
