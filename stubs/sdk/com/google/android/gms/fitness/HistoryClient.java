// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    private final String account;

    HistoryClient(String account) {
        this.account = account;
    }

    /** Stores the set; an empty set is refused as the Fit API refuses it. */
    public Task<Void> insertData(DataSet dataSet) {
        if (dataSet.getDataPoints().isEmpty()) {
            return Tasks.forException(new ApiException(new Status(5000, "empty data set")));
        }
        Fitness.store(account, dataSet);
        return Tasks.forResult(null);
    }
}
