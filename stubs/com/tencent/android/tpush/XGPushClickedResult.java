// Stand-in for the Tencent push SDK (com.tencent.android.tpush), which is not served.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String title;
    private final long actionType;
    private final String customContent;

    public XGPushClickedResult(String title, long actionType, String customContent) {
        this.title = title;
        this.actionType = actionType;
        this.customContent = customContent;
    }

    /**
     * One of the NotificationAction types.
     */
    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + title + "]";
    }
}
