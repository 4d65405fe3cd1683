/*
 * Robolectric tests for "NativeEnhance" that call the module directly with a recording promise.
 * Storage usage must grow by exactly the bytes written, and the picker must ask for multiple
 * images and cap the URIs it returns. A cancelled pick and a missing activity must each settle the
 * promise.
 */
package cn.pellabex.app.modules.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EnhanceTurboModuleTest {
    /**
     * Shared by all calls within a test; each resolve overwrites resolved, so assertions read only
     * the latest answer.
     */
    private final JsSide.JsPromise promise = new JsSide.JsPromise();

    @Test
    public void getStorageUsageCountsTheAppsFiles() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EnhanceTurboModule enhance = JsSide.module("NativeEnhance");
        enhance.getStorageUsage(promise);
        // Taken as a baseline, since the app's files and cache folders may already hold data.
        double before = (Double) promise.resolved;

        File dir = new File(activity.getCacheDir(), "images");
        // sizeOf counts a directory only through its children, so the new folder itself adds zero
        // and the rise is exactly the file's 1500 bytes.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            out.write(new byte[1500]);
        }
        enhance.getStorageUsage(promise);

        // A delta of 0 is fine because whole byte counts this small are exact as doubles.
        assertEquals(before + 1500, (Double) promise.resolved, 0);
    }

    @Test
    public void openImagePickerResolvesAtMostMaxCountUris() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EnhanceTurboModule enhance = JsSide.module("NativeEnhance");

        enhance.openImagePicker(2, promise);

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // maxCount 2 is above 1, so multiple selection is allowed.
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData picked = ClipData.newRawUri("images", Uri.parse("content://media/images/1"));
        picked.addItem(new ClipData.Item(Uri.parse("content://media/images/2")));
        picked.addItem(new ClipData.Item(Uri.parse("content://media/images/3")));
        Intent result = new Intent();
        result.setClipData(picked);
        // Three URIs come back, but the loop stops at maxCount, so only the first two are
        // resolved.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        assertEquals("[content://media/images/1, content://media/images/2]", promise.resolved.toString());
    }

    @Test
    public void cancelledPickerResolvesNoneAndNoActivityRejects() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        EnhanceTurboModule enhance = JsSide.module("NativeEnhance");

        enhance.openImagePicker(3, promise);
        // A cancelled result with null data still resolves, with an empty array.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("[]", promise.resolved.toString());

        controller.pause().stop().destroy();
        JsSide.JsPromise noActivity = new JsSide.JsPromise();
        // After the destroy the test expects no current activity, so the call rejects instead of
        // starting the picker; the rejection text is the code, a colon, then the message.
        enhance.openImagePicker(1, noActivity);
        assertTrue(noActivity.rejected.startsWith("E_NO_ACTIVITY"));
    }
}
