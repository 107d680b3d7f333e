/*
 * Wraps the curve's fromBigInteger conversion of the pair's value in a PointMap.
 */
package app.core;

import curve.Curve;
import curve.PointMap;

public class CommandBinder implements CurveMapping {

    public CommandBinder(Curve dh, ParamPair pair) {
        new PointMap(dh.fromBigInteger(pair.getValue()));
    }
}
