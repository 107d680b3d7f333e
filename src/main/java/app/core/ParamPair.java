/*
 * Holds a single BigInteger, the constructor's first argument, which getValue returns;
 * construction first requires v1 and v2 to each be two non-null values.
 */
package app.core;

import java.math.BigInteger;

public class ParamPair {

    public final BigInteger value;

    public ParamPair(BigInteger k1, BigInteger k2, BigInteger[] v1, BigInteger[] v2,
                     BigInteger k3, BigInteger k4, int curveSpec) {
        checkPair(v1, "v1");
        checkPair(v2, "v2");

        this.value = k1;

        BigInteger v1First = v1[0];
        BigInteger v1Second = v1[1];
        BigInteger v2First = v2[0];
        BigInteger v2Second = v2[1];
    }

    /**
     * Accepts only a non-null array of length exactly 2 whose elements are both non-null; anything
     * else throws IllegalArgumentException naming paramName.
     */
    public static void checkPair(BigInteger[] pair, String paramName) {
        if (pair != null && pair.length == 2 && pair[0] != null && pair[1] != null) {
            return;
        }
        throw new IllegalArgumentException(
                "'" + paramName + "' must consist of exactly 2 (non-null) values");
    }

    /**
     * 获取 value
     */
    public BigInteger getValue() {
        return this.value;
    }
}
