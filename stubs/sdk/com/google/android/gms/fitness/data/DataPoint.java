// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** One reading: values by field and a time (or interval) in nanoseconds. */
public class DataPoint {
    private final DataSource dataSource;
    private final Map<Field, Number> values;
    private final long startNanos;
    private final long endNanos;

    private DataPoint(Builder b) {
        dataSource = b.dataSource;
        values = b.values;
        startNanos = b.startNanos;
        endNanos = b.endNanos;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * Gives the stored Number, or null for an unset field, while the library returns a Value
     * object instead.
     */
    public Number getValue(Field field) {
        return values.get(field);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public static class Builder {
        private final DataSource dataSource;
        private final Map<Field, Number> values = new LinkedHashMap<>();
        private long startNanos;
        private long endNanos;

        Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setField(Field field, float value) {
            values.put(field, value);
            return this;
        }

        public Builder setField(Field field, int value) {
            values.put(field, value);
            return this;
        }

        public Builder setTimestamp(long time, TimeUnit unit) {
            startNanos = endNanos = unit.toNanos(time);
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            if (end < start) throw new IllegalArgumentException("end before start");
            startNanos = unit.toNanos(start);
            endNanos = unit.toNanos(end);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
