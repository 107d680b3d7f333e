/*
 * The constructor accepts a tag and a list of theme items, and the class declares no fields.
 */
package value.holder;

import com.melrenia.zhbraceletsdk.bean.ThemeMarketMyThemeItem;

import java.util.ArrayList;

public class ThemeMarketData {

    public ThemeMarketData(String tag, ArrayList<ThemeMarketMyThemeItem> itemList){

    }
}
