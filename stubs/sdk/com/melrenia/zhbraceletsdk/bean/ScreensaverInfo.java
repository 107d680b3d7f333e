// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class ScreensaverInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class ScreensaverInfo {
    private int colorValue;
    private int positionX;
    private int positionYHigh;
    private int positionY;
    private int mode;

    public ScreensaverInfo() {}

    public ScreensaverInfo(int colorValue, int positionX, int positionYHigh, int positionY, int mode) {
        this.colorValue = colorValue;
        this.positionX = positionX;
        this.positionYHigh = positionYHigh;
        this.positionY = positionY;
        this.mode = mode;
    }

    public int getColorValue() { return colorValue; }
    public void setColorValue(int v) { colorValue = v; }

    public int getPositionX() { return positionX; }
    public void setPositionX(int v) { positionX = v; }

    public int getPositionYHigh() { return positionYHigh; }
    public void setPositionYHigh(int v) { positionYHigh = v; }

    public int getPositionY() { return positionY; }
    public void setPositionY(int v) { positionY = v; }

    public int getMode() { return mode; }
    public void setMode(int v) { mode = v; }

    @Override
    public String toString() {
        return "ScreensaverInfo{" + colorValue + ", " + positionX + ", " + positionYHigh + ", " + positionY + ", " + mode + "}";
    }
}
