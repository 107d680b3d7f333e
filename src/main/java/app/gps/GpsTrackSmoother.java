/*
 * Smooths a GPS track in three stages run by smooth(). First it drops points lying more than
 * maxDistance metres off the line to their neighbours. Then it pulls each remaining segment
 * through a repeated blending filter, and finally it drops points deviating less than minDistance.
 * The filter keeps separate longitude and latitude state in the velocity fields, so each step
 * influences the next, and smoothPath reseeds that state before every path. Projection onto a
 * segment happens in raw degrees, while distances come out in metres from AMapUtils.
 */
package app.gps;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.valrevo.sport.bean.GpsEntity;

import java.util.ArrayList;
import java.util.List;

public class GpsTrackSmoother {

    /**
     * Only resetVelocities sets the X fields, while filterPoint rewrites the Y fields. Longitude
     * uses the plain pair and latitude the 2-suffixed pair.
     */
    public double velocityX;
    public double velocityY;
    public double velocityX2;
    public double velocityY2;
    public int passes = 3;
    public float minDistance = 0.3f;
    public float maxDistance = 10.0f;
    public double speed;
    public double weight;
    public double endLat;
    public double endLng;
    public double resultLat;
    public double resultLng;
    public double startLng;
    public double startLat;
    public double weight2;
    public double speed2;
    /**
     * With both offsets zero and velocityX nonzero, weight stays in [0.707, 1), so 1 - weight
     * under the square roots in filterPoint is never negative.
     */
    public double weightOffset = 0;
    public double speedOffset = 0;

    public final void resetVelocities() {
        velocityX = 0.001;
        velocityX2 = 0.001;
        velocityY = 0.0005698402909980532;
        velocityY2 = 0.0005698402909980532;
    }

    // One filter step per axis: blends the begin and end coordinate and updates the state.
    public final GpsEntity.GpsLatLng filterPoint(double lngBegin, double lngEnd, double latBegin, double latEnd, int targetBRate) {
        startLng = lngBegin;
        endLng = lngEnd;
        startLat = latBegin;
        endLat = latEnd;
        // Weight is sqrt(s²/(s²+vx²)) with s² = vx²+vy². For vy = 0 it is sqrt(0.5) ≈ 0.707, and a
        // larger vy pushes it toward 1, so the result lands 70–100% of the way from start to end.
        speed = Math.sqrt(velocityX * velocityX + velocityY * velocityY) + speedOffset;
        weight = Math.sqrt((speed * speed) / ((speed * speed) + (velocityX * velocityX))) + weightOffset;
        resultLng = startLng + (endLng - startLng) * weight;
        // The new velocityY carries into the next call, so earlier points change how strongly
        // later ones are pulled.
        velocityY = Math.sqrt((1 - weight) * speed * speed);
        speed2 = Math.sqrt(velocityX2 * velocityX2 + velocityY2 * velocityY2) + speedOffset;
        weight2 = Math.sqrt((speed2 * speed2) / ((speed2 * speed2) + (velocityX2 * velocityX2))) + weightOffset;
        resultLat = startLat + (endLat - startLat) * weight2;
        velocityY2 = Math.sqrt((1 - weight2) * speed2 * speed2);
        return new GpsEntity.GpsLatLng(resultLat, resultLng, targetBRate);
    }

    public final GpsEntity.GpsLatLng smoothSegment(GpsEntity.GpsLatLng p1, GpsEntity.GpsLatLng p2, int passes) {
        // Fresh instances have zero velocities, which would make the weight 0/0, i.e. NaN, so they
        // are seeded first.
        if (velocityX == 0 || velocityX2 == 0) {
            resetVelocities();
        }
        GpsEntity.GpsLatLng pmid = null;
        if (p1 != null && p2 != null) {
            if (passes < 1) {
                passes = 1;
            } else if (passes > 5) {
                passes = 5;
            }
            // Each pass blends from p1 toward the previous result, drawing the output back toward
            // p1. With weights near 0.8, three passes land about 0.8³ ≈ 0.51 of the way.
            for (int i = 0; i < passes; i++) {
                pmid = filterPoint(p1.getLng(), p2.getLng(), p1.getLat(), p2.getLat(), p2.getOffset());
                p2 = pmid;
            }
        }
        return pmid;
    }

    public final List<GpsEntity.GpsLatLng> smoothPath(List<GpsEntity.GpsLatLng> points, int passes) {
        List<GpsEntity.GpsLatLng> smoothed = new ArrayList<>();
        // Two or fewer points give an empty list, not the input.
        if (points == null || points.size() <= 2) {
            return smoothed;
        }
        resetVelocities();
        GpsEntity.GpsLatLng prev = points.get(0);
        smoothed.add(prev);
        for (int i = 1; i < points.size(); i++) {
            // Each segment starts from the previous smoothed point rather than the raw one, so
            // smoothing accumulates along the path.
            GpsEntity.GpsLatLng pmid = smoothSegment(prev, points.get(i), passes);
            if (pmid != null) {
                smoothed.add(pmid);
                prev = pmid;
            }
        }
        return smoothed;
    }

    public List<GpsEntity.GpsLatLng> smooth(List<GpsEntity.GpsLatLng> list) {
        // A null list stays null through removeOutliers and becomes empty in smoothPath, so smooth
        // never returns null.
        List<GpsEntity.GpsLatLng> filtered = removeOutliers(list);
        List<GpsEntity.GpsLatLng> smoothed = smoothPath(filtered, passes);
        List<GpsEntity.GpsLatLng> thinned = thinByMinDistance(smoothed, minDistance);
        return thinned;
    }

    public List<GpsEntity.GpsLatLng> removeOutliers(List<GpsEntity.GpsLatLng> list) {
        return removeDistantPoints(list, maxDistance);
    }

    public static GpsEntity.GpsLatLng lastPoint(List<GpsEntity.GpsLatLng> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    // Distance in metres from p to the segment l1-l2.
    public static double perpendicularDistance(GpsEntity.GpsLatLng p, GpsEntity.GpsLatLng l1, GpsEntity.GpsLatLng l2) {
        double dx = p.getLng() - l1.getLng();
        double dy = p.getLat() - l1.getLat();
        double ddx = l2.getLng() - l1.getLng();
        double ddy = l2.getLat() - l1.getLat();
        double u = (dx * ddx + dy * ddy) / (ddx * ddx + ddy * ddy);
        double fx;
        double fy;
        // When l1 equals l2, u is 0/0 = NaN and fails both comparisons, so this check uses l1
        // instead of producing NaN coordinates.
        if (u < 0 || ((l1.getLng() == l2.getLng() && l1.getLat() == l2.getLat()))) {
            fx = l1.getLng();
            fy = l1.getLat();
        } else if (u > 1) {
            fx = l2.getLng();
            fy = l2.getLat();
        } else {
            fx = l1.getLng() + (u * ddx);
            fy = l1.getLat() + (u * ddy);
        }
        return AMapUtils.calculateLineDistance(new LatLng(p.getLat(), p.getLng()), new LatLng(fy, fx));
    }

    public final List<GpsEntity.GpsLatLng> removeDistantPoints(List<GpsEntity.GpsLatLng> list, float maxDistance) {
        if (list == null) {
            return null;
        }
        if (list.size() <= 2) {
            return list;
        }
        List<GpsEntity.GpsLatLng> newPolyLatLngs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GpsEntity.GpsLatLng current = lastPoint(newPolyLatLngs);
            GpsEntity.GpsLatLng point = list.get(i);
            // First and last points are always kept, and a middle point is tested against the line
            // from the last kept point to its raw successor. For example, a point 15 m off that
            // line is dropped at maxDistance 10.
            if (current == null || i == list.size() - 1) {
                newPolyLatLngs.add(point);
                continue;
            }
            GpsEntity.GpsLatLng next = list.get(i + 1);
            double distance = perpendicularDistance(point, current, next);
            if (distance < maxDistance) {
                newPolyLatLngs.add(point);
            }
        }
        return newPolyLatLngs;
    }

    public final List<GpsEntity.GpsLatLng> thinByMinDistance(List<GpsEntity.GpsLatLng> list, float minDistance) {
        if (list == null) {
            return null;
        }
        if (list.size() <= 2) {
            return list;
        }
        List<GpsEntity.GpsLatLng> newPolyLatLngs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GpsEntity.GpsLatLng current = lastPoint(newPolyLatLngs);
            GpsEntity.GpsLatLng point = list.get(i);
            if (current == null || i == list.size() - 1) {
                newPolyLatLngs.add(point);
                continue;
            }
            GpsEntity.GpsLatLng next = list.get(i + 1);
            double distance = perpendicularDistance(point, current, next);
            // This is the inverse test: a middle point on that line (distance 0) is dropped at
            // minDistance 0.3, which removes collinear points.
            if (distance > minDistance) {
                newPolyLatLngs.add(point);
            }
        }
        return newPolyLatLngs;
    }
}
