package cn.pellabex.app.modules.enhance;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.pellabex.app.modules.NativeEnhanceSpec;

import java.io.File;

/**
 * Native side of "NativeEnhance": the storage the app uses, and the system image picker.
 */
public class EnhanceTurboModule extends NativeEnhanceSpec implements ActivityEventListener {
    private static final int PICK_IMAGES_REQUEST = 7101;

    private Promise pickerPromise;
    private int pickerMaxCount;

    public EnhanceTurboModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
    }

    @Override
    public void addListener(String eventName) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @Override
    public void removeListeners(double count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    /**
     * Resolves the bytes held under the app's files and cache folders, as a JS number.
     */
    @Override
    public void getStorageUsage(Promise promise) {
        ReactApplicationContext context = getReactApplicationContext();
        promise.resolve((double) (sizeOf(context.getFilesDir()) + sizeOf(context.getCacheDir())));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Resolves the picked images' URIs, at most maxCount of them, or none when the picker is
     * cancelled.
     */
    @Override
    public void openImagePicker(double maxCount, Promise promise) {
        Activity activity = getReactApplicationContext().getCurrentActivity();
        if (activity == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity to open the image picker from");
            return;
        }
        pickerPromise = promise;
        pickerMaxCount = (int) maxCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pickerMaxCount > 1);
        activity.startActivityForResult(intent, PICK_IMAGES_REQUEST);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGES_REQUEST || pickerPromise == null) {
            return;
        }
        WritableArray uris = new WritableNativeArray();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount() && i < pickerMaxCount; i++) {
                    uris.pushString(clipData.getItemAt(i).getUri().toString());
                }
            } else if (data.getData() != null && pickerMaxCount > 0) {
                uris.pushString(data.getData().toString());
            }
        }
        pickerPromise.resolve(uris);
        pickerPromise = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
