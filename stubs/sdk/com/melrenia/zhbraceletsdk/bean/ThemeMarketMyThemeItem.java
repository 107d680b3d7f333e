// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class ThemeMarketMyThemeItem:
// a dial of the watch's theme market; the app only passes lists of them along.
package com.melrenia.zhbraceletsdk.bean;

public class ThemeMarketMyThemeItem {
}
