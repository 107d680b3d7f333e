// Stand-in for the TG watch SDK's TGEventListener: events the watch raises on its own.
package com.talbeto.sdk;

import com.talbeto.sdk.bean.TGQuickReply;
import com.talbeto.sdk.bean.TGSportStatusEvent;

public interface TGEventListener {
    void onFindPhone(int event);

    void onEvent(int event);

    void onQuickReply(TGQuickReply reply);

    void onSportStatusEvent(TGSportStatusEvent status);
}
