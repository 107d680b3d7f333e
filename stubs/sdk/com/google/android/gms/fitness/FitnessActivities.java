// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness;

public class FitnessActivities {
    public static final String SLEEP = "sleep";
}
