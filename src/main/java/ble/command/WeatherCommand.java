/*
 * Builds weather packets: function 66 for up to seven days of forecast and function 67 for today's
 * conditions. Today's packet joins an optional PM2.5 value, the weather id, the temperature, a
 * four-character festival or lunar label and the city name. Both names are encoded by the helpers
 * below as UTF-16 big-endian without a byte order mark. Null input or an empty city returns null
 * rather than a packet.
 */
package ble.command;

import android.text.TextUtils;

import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

import app.util.ByteUtils;

/**
 * 处理天气信息相关的指令
 */

public class WeatherCommand {

    private WeatherCommand() {
    }

    /**
     * Prepends spaces up to number characters, so padRight("ab", 4) gives "  ab". A string already
     * that long is returned unchanged. Null or empty input yields number spaces.
     */
    public static String padRight(String str, int number) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(str)) {
            number -= str.length();
        }

        for (int i = 0; i < number; i++) {
            builder.append(" ");
        }

        if (!TextUtils.isEmpty(str)) {
            builder.append(str);
        }

        return builder.toString();
    }

    /**
     * 设置未来天气的配置信息
     *
     * @param futureWeatherInfo 未来天气配置信息对象
     * @return 指令
     */
    public static byte[] buildFutureWeather(CRPFutureWeatherInfo futureWeatherInfo) {
        if (futureWeatherInfo == null || futureWeatherInfo.getFuture() == null) {
            return null;
        }

        // Each day takes three bytes (weather id, low, high), so 21 bytes hold seven days. Extra
        // days are skipped and missing days stay zero.
        int bytesLength = 21;
        List<CRPFutureWeatherInfo.FutureBean> futureBeans = futureWeatherInfo.getFuture();

        byte[] array = new byte[bytesLength];

        for (int i = 0, arrayIdx = 0; i < futureBeans.size() && arrayIdx < array.length; i++) {
            CRPFutureWeatherInfo.FutureBean futureBean = futureBeans.get(i);
            int lowTemperature = futureBean.getLowTemperature();
            int highTemperature = futureBean.getHighTemperature();
            int weather_id = futureBean.getWeatherId();
            // Temperatures are cast to signed bytes, so -5 is sent as 0xFB.
            array[arrayIdx++] = (byte) weather_id;
            array[arrayIdx++] = (byte) lowTemperature;
            array[arrayIdx++] = (byte) highTemperature;
        }

        int function = 66;
        return PacketBuilder.buildPacket(function, array);
    }

    /**
     * 设置今天天气的配置信息
     *
     * @param weatherInfo 今天天气配置信息对象
     * @return 指令
     */
    public static byte[] buildTodayWeather(CRPTodayWeatherInfo weatherInfo) {
        if (weatherInfo == null) {
            return null;
        }

        String city = weatherInfo.getCity();
        String festival = weatherInfo.getFestival();
        String lunar = weatherInfo.getLunar();
        int pm25 = weatherInfo.getPm25();
        int temp = weatherInfo.getTemp();
        int weatherId = weatherInfo.getWeatherId();

        if (TextUtils.isEmpty(city)) {
            return null;
        }

        // 对名字进行编码
        byte[] festivalNameBytes = encodeFestivalName(lunar, festival);
        byte[] cityNameBytes = encodeCityName(city);

        // Without PM2.5, byte 0 is the flag 0, byte 1 the weather id, byte 2 the temperature, and
        // the names start at byte 3. With PM2.5 above 0, the flag is 1, bytes 3-4 hold the value
        // and the names start at byte 5.
        byte[] array;
        // 0: 无pm2.5, 1: 有pm2.5
        int i = 3;
        if (pm25 <= 0) {
            array = new byte[2 + 1 + festivalNameBytes.length + cityNameBytes.length];
            array[0] = 0;
        } else {
            array = new byte[2 + 1 + Short.BYTES + festivalNameBytes.length + cityNameBytes.length];
            array[0] = 1;

            byte[] pm25Bytes = ByteUtils.shortToBytes(pm25);
            System.arraycopy(pm25Bytes, 0, array, 3, Short.BYTES);
            i = 5;
        }

        array[1] = (byte) weatherId;

        array[2] = (byte) temp;

        // The festival label is always 8 bytes (four padded UTF-16 units), so the city follows at
        // a fixed offset.
        System.arraycopy(festivalNameBytes, 0, array, i, festivalNameBytes.length);
        i += festivalNameBytes.length;

        System.arraycopy(cityNameBytes, 0, array, i, cityNameBytes.length);

        int function = 67;
        return PacketBuilder.buildPacket(function, array);
    }


    /**
     * 添加城市名称转码
     * 截取30个字。
     *
     * @param city 字符串
     * @return 返回编码的字节数组
     */
    public static byte[] encodeCityName(String city) {
        // Drops one trailing 市, then keeps at most 30 UTF-16 units, which is 60 encoded bytes.
        String cityValue = city;
        if (city.endsWith("市")) {
            cityValue = city.substring(0, city.length() - 1);
        }

        int maxLength = 30;
        if (cityValue.length() > maxLength) {
            cityValue = cityValue.substring(0, maxLength);
        }

        byte[] cityBytes = null;
        try {
            // UnicodeBigUnmarked is Java's name for UTF-16 big-endian with no byte order mark: two
            // bytes per UTF-16 unit.
            cityBytes = cityValue.getBytes("unicodebigunmarked");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return cityBytes;
    }

    /**
     * 添加农历节转码
     * 最多4个字
     * <p>
     * 节日若长度超过4个字则截取
     * 如果节日为空,则用农历节气
     *
     * @param lunar    农历节气
     * @param festival 节日
     * @return 返回编码的字节数组
     */
    public static byte[] encodeFestivalName(String lunar, String festival) {
        byte[] festivalNameBytes = null;

        String festivalName = lunar;
        // 如果节日为空，则使用农历节气
        if (!TextUtils.isEmpty(festival)) {
            festivalName = festival;
        }

        // 超过4个字则截取
        if (!TextUtils.isEmpty(festivalName) && festivalName.length() > 4) {
            festivalName = festivalName.substring(0, 4);
        }

        // 不足4个字，在前面补空
        int fixedSize = 4;
        // Example: "春节" becomes two spaces followed by 春节, which is 8 bytes once encoded.
        festivalName = padRight(festivalName, fixedSize);
        try {
            festivalNameBytes = festivalName.getBytes("unicodebigunmarked");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return festivalNameBytes;
    }
}
