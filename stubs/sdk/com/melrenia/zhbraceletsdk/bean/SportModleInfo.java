// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class SportModleInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

/** One workout from the watch: the report (summary) and the recorded points. */
public class SportModleInfo {
    public long reportSportStartTime;
    public long reportDuration;
    public long reportDistance;
    public float reportCal;
    public long reportTotalStep;
    public int reportAvgHeart;
    public int reportMaxHeart;
    public long reportHeartWarmUp;
    public long reportHeartFatBurning;
    public long reportHeartAerobic;
    public long reportHeartAnaerobic;
    public long reportHeartLimitTime;
    public int recordPointSportType;
    public List<PointData> recordPointSportData;
    public String map_data;
    public String recordGpsTime;

    public static class PointData {
        public int heart;

        public PointData(int heart) {
            this.heart = heart;
        }
    }
}
