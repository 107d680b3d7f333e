// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class ScreensaverInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

/** The watch's screen and clock-area geometry, in the order the protocol parser passes them. */
public class ScreensaverInfo {
    private final int screenShape;
    private final int screenWidth;
    private final int screenHeight;
    private final int timeWidth;
    private final int timeHeight;

    public ScreensaverInfo(int screenShape, int screenWidth, int screenHeight, int timeWidth, int timeHeight) {
        this.screenShape = screenShape;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.timeWidth = timeWidth;
        this.timeHeight = timeHeight;
    }

    public int getScreenShape() { return screenShape; }
    public int getScreenWidth() { return screenWidth; }
    public int getScreenHeight() { return screenHeight; }
    public int getTimeWidth() { return timeWidth; }
    public int getTimeHeight() { return timeHeight; }

    @Override
    public String toString() {
        return "ScreensaverInfo{" + screenShape + ", " + screenWidth + ", " + screenHeight + ", " + timeWidth + ", " + timeHeight + "}";
    }
}
