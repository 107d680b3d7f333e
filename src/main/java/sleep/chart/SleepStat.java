/*
 * Pairs an int stage with a float ratio in public, mutable fields.
 */
package sleep.chart;

public class SleepStat {
    public int stage;
    public float ratio;

    public SleepStat(int stage, float ratio) {
        this.stage = stage;
        this.ratio = ratio;
    }

    public int getStage() {
        return stage;
    }

    public float getRatio() {
        return ratio;
    }
}
