/*
 * Joins a list of byte arrays into one array in list order by repeated pairwise concatenation; an
 * empty list yields null, and a one-element list returns that same array without copying.
 */
package app.image.codec;

import java.util.List;

/**
 * 把多个byte[]数组拼接成一个byte[]数组
 */
public class ByteArrayJoiner {

	public static byte[] joinAll(List<byte[]> list) {
		byte[] result = null;

		if (list.size() > 0) {
			if (list.size() > 1) {
				result = concat(list.get(0), list.get(1));
				for (int i = 2; i < list.size(); i++) {
					result = concat(result, list.get(i));
				}
			}
			else {
				result = list.get(0);
			}
		}

		return result;
	}
	
	public static byte[] concat(byte[] a, byte[] b) {
		byte[] dstByte = new byte[a.length + b.length];
		System.arraycopy(a, 0, dstByte, 0, a.length);
		System.arraycopy(b, 0, dstByte, a.length, b.length);
		return dstByte;
   }
}
