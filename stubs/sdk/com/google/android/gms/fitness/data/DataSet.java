// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints;

    private DataSet(DataSource dataSource, List<DataPoint> dataPoints) {
        this.dataSource = dataSource;
        this.dataPoints = dataPoints;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    public static class Builder {
        private final DataSource dataSource;
        private final List<DataPoint> points = new ArrayList<>();

        Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        /** A point of another source is refused, as the Fit API refuses it. */
        public Builder add(DataPoint point) {
            if (point.getDataSource() != dataSource) throw new IllegalArgumentException("data point of another source");
            points.add(point);
            return this;
        }

        public Builder addAll(Iterable<DataPoint> all) {
            for (DataPoint p : all) add(p);
            return this;
        }

        /**
         * Every build shares the builder's point list, so points added later also show up in sets
         * already built; the Fit library throws on a second build.
         */
        public DataSet build() {
            return new DataSet(dataSource, points);
        }
    }
}
