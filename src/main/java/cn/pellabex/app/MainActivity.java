package cn.pellabex.app;

import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactActivity;

/**
 * Hosts the React app and shows the splash until JS asks to hide it.
 */
public class MainActivity extends ReactActivity {
    private static MainActivity instance;
    /**
     * Set when a hide is asked for while no MainActivity is current; done on the next resume.
     */
    private static boolean pendingHideSplash;

    private View splashView;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.launch_screen);
        splashView = findViewById(R.id.splash);
    }

    public void hideSplash() {
        splashView.setVisibility(View.GONE);
    }

    public static void markPendingHideSplash() {
        pendingHideSplash = true;
    }

    public static void consumePendingHideSplash() {
        if (pendingHideSplash && instance != null) {
            pendingHideSplash = false;
            instance.hideSplash();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
