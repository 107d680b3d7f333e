/*
 * Static helpers that convert between bytes and integers in big-endian and little-endian order,
 * parse hex and binary characters, and format byte arrays as hex text.
 */
package app.util;

/**
 * byte 工具类
 */
public class ByteUtils {
    // 以大端序来解析字节数组
    public static int bytesToInt(byte[] bytes) {
        int val0 = (bytes[0] & 0xff) << 24; // 最高位
        int val1 = (bytes[1] & 0xff) << 16; // 次高位
        int val2 = (bytes[2] & 0xff) << 8; // 次低位
        int val3 = (bytes[3] & 0xff); // 最低位
        // Big-endian: the bytes 00 00 01 02 give 258. A first byte of 0x80 or more yields a
        // negative int.
        return val0 + val1 + val2 + val3;
    }

    public static long bytesToLongLe(byte[] bytes) {
        // The top byte is widened to long before shifting, so 0xff in bytes[3] gives 4278190080
        // rather than a negative value.
        long val0 = (long) (bytes[3] & 0xff) << 24; // 最高位
        long val1 = (bytes[2] & 0xff) << 16; // 次高位
        long val2 = (bytes[1] & 0xff) << 8; // 次低位
        long val3 = (bytes[0] & 0xff); // 最低位
        return val0 + val1 + val2 + val3;
    }


    // 将一个字节转成一个整型数
    public static int toUnsigned(byte data) {
        // Maps the signed byte range onto 0..255, so -1 becomes 255 and 5 stays 5.
        return (data + 256) % 256;
    }

    // 将一个Short值转成两个字节
    public static byte[] shortToBytes(int val) {
        byte[] bytes = new byte[2];
        // Only the low 16 bits are kept, high byte first: 0x1234 becomes 12 34.
        bytes[0] = (byte) (val >> 8 & 0xff);
        bytes[1] = (byte) (val & 0xff);
        return bytes;
    }

    // 将一个长整型数转成四个字节
    public static byte[] longToBytes(long data) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (data >> 24 & 0xff);
        bytes[1] = (byte) (data >> 16 & 0xff);
        bytes[2] = (byte) (data >> 8 & 0xff);
        bytes[3] = (byte) (data & 0xff);
        return bytes;
    }

    // 把十六进制字符转换成等值的字节
    public static byte hexCharToByte(char c) {
        String hex = "0123456789abcdef";
        // Only lowercase digits are found. Uppercase letters and any other character return -1.
        int index = hex.indexOf(c);
        return (byte) index;
    }

    // 将一个二进制字符串转成整型数
    public static int binaryToInt(String binary) {
        int result = 0;
        int bits = binary.length();
        for (int i = 0; i < bits; ++i) {
            // Any character whose hex value is above zero counts as a 1 bit. '0' and unrecognized
            // characters count as 0, so "101" gives 5.
            if (hexCharToByte(binary.charAt(i)) > 0) {
                result += Math.pow(2, bits - i - 1);
            }
        }
        return result;
    }



    // 把两个字节拼成一个短整型数
    public static int bytesToShort(byte hByte, byte lByte) {
        return ((hByte & 0xff) << 8) + (lByte & 0xff);
    }

    // 查看字节数组的内容
    public static String toHexString(byte[] bytes) {
        if (bytes == null)
            return "null";

        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String strHex = Integer.toHexString(bytes[i] & 0xff);
            if (strHex.length() == 1)
                strHex = "0" + strHex;
            b.append(strHex);
            b.append(" ");
        }
        return b.toString();
    }


    public static boolean isEmpty(byte []txt){
        return txt == null || txt.length == 0;
    }
    public static boolean hasNonFf(byte []txt){
        for(byte b : txt) {
            if ( b != (byte)0xff )
                return true;
        }
        return false;
    }

    public static int bytesToMedium(byte[] bytes){
        if( !hasNonFf(bytes)){
            return 0;
        }
        // Reads three bytes little-endian: 01 02 03 gives 0x030201. The shift of bytes[2] followed
        // by >>> 8 places it in bits 16 to 23 without sign extension. An input made only of 0xff
        // bytes returns 0.
        return (bytes[0] & 0xff)| ((bytes[1] << 8) & 0xff00) |( (bytes[2] <<24) >>> 8);
    }
    public static String toHexNibbles(byte[] bytes){
        StringBuilder sb = new StringBuilder();
        for(byte b : bytes){
            // Only the low nibble of each byte is used, giving one hex character per byte.
            sb.append("0123456789abcdef".charAt(b & 0x0f));
        }
        return sb.toString();
    }
}
