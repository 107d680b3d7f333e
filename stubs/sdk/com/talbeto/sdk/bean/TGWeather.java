// Stand-in for the TG watch SDK bean TGWeather (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGWeather {
    private int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    private int currentTemp;
    public int getCurrentTemp() { return currentTemp; }
    public void setCurrentTemp(int currentTemp) { this.currentTemp = currentTemp; }
    private int maxTemp;
    public int getMaxTemp() { return maxTemp; }
    public void setMaxTemp(int maxTemp) { this.maxTemp = maxTemp; }
    private int minTemp;
    public int getMinTemp() { return minTemp; }
    public void setMinTemp(int minTemp) { this.minTemp = minTemp; }
    private int humidity;
    public int getHumidity() { return humidity; }
    public void setHumidity(int humidity) { this.humidity = humidity; }
    private int uv;
    public int getUv() { return uv; }
    public void setUv(int uv) { this.uv = uv; }
    private int pm;
    public int getPm() { return pm; }
    public void setPm(int pm) { this.pm = pm; }
    private int aqi;
    public int getAqi() { return aqi; }
    public void setAqi(int aqi) { this.aqi = aqi; }
    private int sunriseHour;
    public int getSunriseHour() { return sunriseHour; }
    public void setSunriseHour(int sunriseHour) { this.sunriseHour = sunriseHour; }
    private int sunriseMinute;
    public int getSunriseMinute() { return sunriseMinute; }
    public void setSunriseMinute(int sunriseMinute) { this.sunriseMinute = sunriseMinute; }
    private int sunsetHour;
    public int getSunsetHour() { return sunsetHour; }
    public void setSunsetHour(int sunsetHour) { this.sunsetHour = sunsetHour; }
    private int sunsetMinute;
    public int getSunsetMinute() { return sunsetMinute; }
    public void setSunsetMinute(int sunsetMinute) { this.sunsetMinute = sunsetMinute; }
    private String cityName;
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    private List<FutureWeather> futureWeatherList;
    public List<FutureWeather> getFutureWeatherList() { return futureWeatherList; }
    public void setFutureWeatherList(List<FutureWeather> futureWeatherList) { this.futureWeatherList = futureWeatherList; }

    public static class FutureWeather {
        private int type;
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        private int maxTemp;
        public int getMaxTemp() { return maxTemp; }
        public void setMaxTemp(int maxTemp) { this.maxTemp = maxTemp; }
        private int minTemp;
        public int getMinTemp() { return minTemp; }
        public void setMinTemp(int minTemp) { this.minTemp = minTemp; }
    }
}
