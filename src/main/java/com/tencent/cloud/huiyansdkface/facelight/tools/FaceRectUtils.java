/*
 * Widens a face rectangle upward and downward by margins, each capped by the room left to the
 * canvas edge on that side; the gap helpers and extent sanitizers feed expandRect, and left and
 * right stay unchanged.
 */
package com.tencent.cloud.huiyansdkface.facelight.tools;

import android.graphics.RectF;

public final class FaceRectUtils {

    public static float topGap(RectF rect, RectF canvas) {
        if (rect == null || canvas == null) {
            return 0.0f;
        }
        return Math.max(0.0f, rect.top - canvas.top);
    }

    public static float bottomGap(RectF rect, RectF canvas) {
        if (rect == null) {
            return 0.0f;
        }
        if (canvas == null) {
            // With no canvas there is no lower limit, so expandRect applies the full bottom
            // margin, while topGap returns 0 and the top stays put.
            return Float.MAX_VALUE;
        }
        return Math.max(0.0f, canvas.bottom - rect.bottom);
    }

    public static float sanitizeTopExtent(Float topExtent) {
        if (topExtent == null || topExtent.floatValue() < 0.0f) {
            return 0.0f;
        }
        return topExtent.floatValue();
    }

    public static float sanitizeBottomExtent(Float bottomExtent) {
        return (bottomExtent == null || bottomExtent.floatValue() < 0.0f)
                ? 80.0f
                : bottomExtent.floatValue();
    }

    public static RectF expandRect(RectF rect, RectF canvas, Float topExtent, Float bottomExtent) {
        if (rect == null) {
            return null;
        }
        float top = Math.min(sanitizeTopExtent(topExtent), topGap(rect, canvas));
        // Example: rect.bottom 460, canvas.bottom 500 and a null bottomExtent give min(80, 40) =
        // 40, so the new bottom is 500.
        float bottom = Math.min(sanitizeBottomExtent(bottomExtent), bottomGap(rect, canvas));
        return new RectF(rect.left, rect.top - top, rect.right, rect.bottom + bottom);
    }
}
