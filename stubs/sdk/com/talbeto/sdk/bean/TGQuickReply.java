// Stand-in for the TG watch SDK bean TGQuickReply (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGQuickReply {
    private int msgIndex;
    public int getMsgIndex() { return msgIndex; }
    public void setMsgIndex(int msgIndex) { this.msgIndex = msgIndex; }
    private int msgType;
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    private String content;
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    private String replyTo;
    public String getReplyTo() { return replyTo; }
    public void setReplyTo(String replyTo) { this.replyTo = replyTo; }
}
