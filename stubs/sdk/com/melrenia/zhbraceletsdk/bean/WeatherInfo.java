// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class WeatherInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class WeatherInfo {
    private String weatherDate;
    private String weatherType;
    private String weatherNowTemp;
    private String weatherLowTemp;
    private String weatherHeightTemp;

    public String getWeatherDate() { return weatherDate; }
    public void setWeatherDate(String v) { weatherDate = v; }

    public String getWeatherType() { return weatherType; }
    public void setWeatherType(String v) { weatherType = v; }

    public String getWeatherNowTemp() { return weatherNowTemp; }
    public void setWeatherNowTemp(String v) { weatherNowTemp = v; }

    public String getWeatherLowTemp() { return weatherLowTemp; }
    public void setWeatherLowTemp(String v) { weatherLowTemp = v; }

    public String getWeatherHeightTemp() { return weatherHeightTemp; }
    public void setWeatherHeightTemp(String v) { weatherHeightTemp = v; }

    @Override
    public String toString() {
        return "WeatherInfo{" + weatherDate + ", " + weatherType + ", " + weatherNowTemp + ", " + weatherLowTemp + ", " + weatherHeightTemp + "}";
    }
}
