/*
 * Turns a decoded weather packet into a multi-line text dump, and logs each section under the tag
 * WeatherTools as it appends it. formatPacket writes a header with the packet type, id and payload
 * case, then adds a label chosen by the id. It then expands the latest-weather or forecast payload
 * through the other static helpers: formatWeatherId, formatAlertsList with formatAlerts, and
 * formatForecastDataList with formatForecastData and formatSunRiseSet. Leaf values go to
 * CommonDataFormatter. The class has no fields, so the methods share no state and can be called in
 * any order.
 */
package app.bracelet.protocol;

import com.zh.wear.protobuf.WearProtos;
import com.zh.wear.protobuf.WeatherProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

public class WeatherPacketFormatter {
    /**
     * Builds the text top-down by string concatenation; the log calls mirror the appended
     * headings, but the log lines are not part of the returned text.
     */
    public static String formatPacket(WearProtos.WearPacket packet) {
        String text;
        WeatherProtos.Weather weather = packet.getWeather();
        int i = packet.getId();
        // Protobuf numbers a oneof case by the field number of the set field and uses 0 when
        // nothing is set, so an empty payload gives pos 0 and ends at the header-only return
        // below.
        int pos = weather.getPayloadCase().getNumber();
        Logger.logInfoAlt("WeatherTools", "数据封装 = wear/type = " + packet.getType());
        Logger.logInfoAlt("WeatherTools", "数据封装 = wear/id = " + packet.getId());
        Logger.logInfoAlt("WeatherTools", "数据封装 = pos = " + pos);
        String text2 = ((("wear/type = " + packet.getType() + "\n") + "wear/id = " + packet.getId() + "\n") + "pos = " + pos + "\n") + "描述(参考):天气-";
        // The label depends only on the packet id and never on the payload. A packet with id 1 and
        // payload case 1 therefore gets the id-1 label while its body is the latest-weather
        // section.
        if (i == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(text2);
            text = sb.append("最新的天气\n").toString();
        } else if (i == 1) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(text2);
            text = sb2.append("每日预测\n").toString();
        } else if (i == 2) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(text2);
            text = sb3.append("小时预测\n").toString();
        } else {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(text2);
            text = sb4.append("未知\n").toString();
        }
        // Payload case 1 is the latest weather, written in this fixed order: the id block and the
        // weather type, then temperature, humidity, wind, UV index and AQI through formatKeyValue,
        // and the alert list last.
        if (pos == 1) {
            String text3 = text + "最新天气-今天\n";
            WeatherProtos.WeatherLatest weatherLatest = weather.getLatest();
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest===========");
            String text4 = text3 + "weather/weather_latestt===========\n";
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/WeatherId======");
            String text5 = (text4 + "weather/weather_latestt/WeatherId======\n") + formatWeatherId(weatherLatest.getId());
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/Weather = " + weatherLatest.getWeather());
            String text6 = (text5 + "weather/weather_latestt/Weather(天气类型) = " + weatherLatest.getWeather() + "\n") + "weather/weather_latest/Temperature======\n";
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/Temperature=====");
            String text7 = text6 + CommonDataFormatter.formatKeyValue(weatherLatest.getTemperature());
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/Humidity=====");
            String text8 = (text7 + "weather/weather_latest/Humidity======\n") + CommonDataFormatter.formatKeyValue(weatherLatest.getHumidity());
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/WindInfo=====");
            String text9 = (text8 + "weather/weather_latest/WindInfo======\n") + CommonDataFormatter.formatKeyValue(weatherLatest.getWindInfo());
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/Uvindex======");
            String text10 = (text9 + "weather/weather_latest/Uvindex======\n") + CommonDataFormatter.formatKeyValue(weatherLatest.getUvindex());
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/Aqi=====");
            String text11 = (text10 + "weather/weather_latest/Aqi======\n") + CommonDataFormatter.formatKeyValue(weatherLatest.getAqi());
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/AlertsList=====");
            return text11 + "weather/weather_latest/AlertsList======\n" + formatAlertsList(weatherLatest.getAlertsList());
        } else if (pos != 2) {
            return text;
        } else {
            String text12 = text + "天气预报-未来日期\n";
            WeatherProtos.WeatherForecast weatherForecast = weather.getForecast();
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_forecast/WeatherId=====");
            String text13 = (text12 + "weather/weather_forecast/WeatherId======\n") + formatWeatherId(weatherForecast.getId());
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_forecast/data_list=====");
            return text13 + "weather/weather_forecast/data_list======\n" + formatForecastDataList(weatherForecast.getDataList());
        }
    }

    /**
     * Writes the alert count, then for each index a blank line, a pos marker and that alert's type
     * and level. An empty list yields only the count line, and two alerts give the count line plus
     * blocks marked pos = 0 and pos = 1.
     */
    public static String formatAlertsList(WeatherProtos.Alerts.List alertsList) {
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/Alerts/alerts_list = " + alertsList.getListCount());
        String text = ("weather/Alerts/alerts_list = " + alertsList.getListCount() + "\n") + "";
        for (int i = 0; i < alertsList.getListCount(); i++) {
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/Alerts/pos = " + i + " =========");
            text = (text + "\nweather/Alerts/pos = " + i + " =========\n") + formatAlerts(alertsList.getList(i));
        }
        return text;
    }

    public static String formatAlerts(WeatherProtos.Alerts alerts) {
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/Alerts/Type = " + alerts.getType());
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/Alerts/Level = " + alerts.getLevel());
        return ("weather/Alerts/Type = " + alerts.getType() + "\n") + "weather/Alerts/Level = " + alerts.getLevel() + "\n";
    }

    /**
     * Emits a header line and then the sunrise and sunset values exactly as the message holds
     * them, with no time conversion.
     */
    public static String formatSunRiseSet(WeatherProtos.SunRiseSet sunRiseSet) {
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/SunRiseSet===========");
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/SunRiseSet/CityName = " + sunRiseSet.getSunRise());
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/SunRiseSet/LocationName = " + sunRiseSet.getSunSet());
        String text = "";
        return ((text + "weather/SunRiseSet===========\n") + "weather/SunRiseSet/sun_rise(日出) = " + sunRiseSet.getSunRise() + "\n") + "weather/SunRiseSet/sun_set(日落) = " + sunRiseSet.getSunSet() + "\n";
    }

    /**
     * Formats one forecast entry: AQI as a key/value pair, weather and temperature as range
     * values, then the temperature unit, then the sunrise/sunset block.
     */
    public static String formatForecastData(WeatherProtos.WeatherForecast.Data data) {
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/api=====");
        String text = "";
        String text2 = (text + "weather/weather_latest/api=====\n") + CommonDataFormatter.formatKeyValue(data.getAqi());
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/weather====");
        String text3 = (text2 + "weather/weather_latest/weather=====\n") + CommonDataFormatter.formatRangeValue(data.getWeather());
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/temperature=====");
        String text4 = (text3 + "weather/weather_latest/temperature=====\n") + CommonDataFormatter.formatRangeValue(data.getTemperature());
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/temperature_unit = " + data.getTemperatureUnit());
        return (((text4 + "weather/weather_latest/temperature_unit = " + data.getTemperatureUnit() + "\n") + "") + formatSunRiseSet(data.getSunRiseSet())) + "";
    }

    /**
     * Uses the same layout as formatAlertsList: a count line, then a pos-marked block per entry in
     * list order, so an empty list gives only the count line.
     */
    public static String formatForecastDataList(WeatherProtos.WeatherForecast.Data.List dataList) {
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/list_count = " + dataList.getListCount());
        String text = ("weather/weather_latest/list_count = " + dataList.getListCount() + "\n") + "";
        for (int i = 0; i < dataList.getListCount(); i++) {
            Logger.logInfoAlt("WeatherTools", "数据封装 = weather/weather_latest/pos = " + i + " =========");
            text = (text + "\nweather/weather_latest/pos = " + i + " =========\n") + formatForecastData(dataList.getList(i));
        }
        return text;
    }

    /**
     * Writes three lines in a fixed order: publication time, city name, then location name.
     */
    public static String formatWeatherId(WeatherProtos.WeatherId weatherId) {
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/WeatherId/PubTime = " + weatherId.getPubTime());
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/WeatherId/CityName = " + weatherId.getCityName());
        Logger.logInfoAlt("WeatherTools", "数据封装 = weather/WeatherId/LocationName = " + weatherId.getLocationName());
        String text = "";
        return ((text + "weather/WeatherId/PubTime = " + weatherId.getPubTime() + "\n") + "weather/WeatherId/CityName = " + weatherId.getCityName() + "\n") + "weather/WeatherId/LocationName = " + weatherId.getLocationName() + "\n";
    }
}
