// Stand-in for the TG watch SDK bean TGWorkoutMode (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGWorkoutMode {
    private List<Integer> workouts;
    public List<Integer> getWorkouts() { return workouts; }
    public void setWorkouts(List<Integer> workouts) { this.workouts = workouts; }
}
