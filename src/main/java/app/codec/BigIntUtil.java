package app.codec;

import java.math.BigInteger;

public final class BigIntUtil
{
    private static final BigInteger ZERO = BigInteger.valueOf(0);

    /**
     * Return a positive BigInteger built from {@code length} bytes of the input
     * starting at {@code offset}, read as big endian.
     *
     * @param input               encoded big integer.
     * @param offset              digit offset.
     * @param length              similar to like a substring of input.
     * @return positive representation of input as a BigInteger.
     */
    public static BigInteger fromUnsignedBytes(
            byte[] input,
            int offset,
            int length)
    {
        // A copy is made only for a sub-range; the full array is used as is. Signum 1 reads every
        // bit as magnitude, so {0xFF} gives 255, not -1, and length 0 gives zero.
        if (offset != 0 || length != input.length) {
            byte[] bytes = new byte[length];
            System.arraycopy(input, offset, bytes, 0, length);
            input = bytes;
        }
        return new BigInteger(1, input);
    }
}
