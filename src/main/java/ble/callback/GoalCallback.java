/*
 * Single-method listener that delivers one int goal, usable as a lambda.
 */
package ble.callback;

public interface GoalCallback {
    void onGoal(int value);
}
