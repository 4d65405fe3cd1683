// Stand-in for the Tencent push SDK (com.tencent.android.tpush), which is not served.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final String title;
    private final String customContent;

    public XGPushShowedResult(String title, String customContent) {
        this.title = title;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + "]";
    }
}
