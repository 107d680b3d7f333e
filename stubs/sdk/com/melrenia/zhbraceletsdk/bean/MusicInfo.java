// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class MusicInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class MusicInfo {
    private String musicName;
    private int playState;
    private int volumeLevel;

    public String getMusicName() { return musicName; }
    public void setMusicName(String v) { musicName = v; }

    public int getPlayState() { return playState; }
    public void setPlayState(int v) { playState = v; }

    public int getVolumeLevel() { return volumeLevel; }
    public void setVolumeLevel(int v) { volumeLevel = v; }

    @Override
    public String toString() {
        return "MusicInfo{" + musicName + ", " + playState + ", " + volumeLevel + "}";
    }
}
