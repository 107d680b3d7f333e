/*
 * Callback for a sport job reporting start, progress as i out of len, each SportModleInfo record,
 * finish and cancel.
 */
package app.bracelet.callback;

import com.melrenia.zhbraceletsdk.bean.SportModleInfo;

public interface SportCallback {
    void onStart();

    void onProgress(int i, int len);

    void onFinish();

    void onSportInfo(SportModleInfo sportModleInfo);

    void onCancel();
}
