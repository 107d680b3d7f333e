// Stand-in for the TG watch SDK bean TGEventReminder (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGEventReminder {
    private int id;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    private int year;
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    private int month;
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    private int day;
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    private int hour;
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    private int minute;
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    private boolean enable;
    public boolean isEnable() { return enable; }
    public boolean getEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    private boolean monthRepeat;
    public boolean isMonthRepeat() { return monthRepeat; }
    public boolean getMonthRepeat() { return monthRepeat; }
    public void setMonthRepeat(boolean monthRepeat) { this.monthRepeat = monthRepeat; }
    private boolean yearRepeat;
    public boolean isYearRepeat() { return yearRepeat; }
    public boolean getYearRepeat() { return yearRepeat; }
    public void setYearRepeat(boolean yearRepeat) { this.yearRepeat = yearRepeat; }
    private boolean[] weekRepeat = new boolean[7];
    public boolean[] getWeekRepeat() { return weekRepeat; }
    public void setWeekRepeat(boolean[] weekRepeat) { this.weekRepeat = weekRepeat; }
    private String content;
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
