package app.gps

/**
 * 字节-byte操作工具类
 */
object ByteUtils {
    /**
     * @Description: 将字节数组转换成 hex string，如\x30\x08\x00\xb4\xb0\x7b -> 300800B4B07B
     * @param value 字节数组
     * @param startSrc 起始位置
     * @param len 转换的字节数
     * @return String 返回类型
     */
    fun toHexString(value: ByteArray, startSrc: Int, len: Int): String {
        val sb = StringBuilder()
        var n = startSrc
        var stop = n + len
        // A length past the end is clamped, so fewer bytes are converted instead of throwing.
        if (stop > value.size)  //防止java.lang.ArrayIndexOutOfBoundsException: length=
            stop = value.size
        while (n < stop)
            // %02X prints a negative byte as its unsigned value, e.g. -76 gives B4.
            sb.append(String.format("%02X", value[n++]))
        return sb.toString()
    }

    /**
     * @Description: 将字节数组按小端序转换成int，可用字节不足时返回0
     * @param data 字节数组
     * @param offset 起始位置
     * @param length 读取的字节数
     * @return int 返回类型
     */
    fun bytesToInt(data: ByteArray, offset: Int, length: Int): Int {
        var result = 0
        val len = Math.min(length, data.size - offset)
        if (len > 0) {
            //小端模式，低位字节在前
            var i = 0
            var shift = 0
            while (i < len) {
                val byte: Byte = data[offset + i]
                val unsignedByte = (byte.toInt() and 0xFF)
                // Masking with 0xFF stops sign extension: bytes 34 12 give 0x1234.
                result = result or (unsignedByte shl shift)
                shift += 8
                i++
            }
        }
        return result
    }
}
