// Stand-in for ShareSDK (QQ sign-in), which is not served: the calls the app makes.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * A sign-in platform. With no platform app nor server here, authorize() answers that nobody signed
 * in, unless a test's own call set the account to sign in with, or an error; each such call is used
 * by one authorize().
 */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private HashMap<String, Object> nextAccount;
    private Throwable nextError;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void signInAs(String userId, String token, String unionId) {
        nextAccount = new HashMap<>();
        nextAccount.put("userID", userId);
        nextAccount.put("token", token);
        nextAccount.put("unionid", unionId);
    }

    public void failWith(Throwable error) {
        nextError = error;
    }

    public void authorize() {
        HashMap<String, Object> account = nextAccount;
        Throwable error = nextError;
        nextAccount = null;
        nextError = null;
        if (error != null) {
            listener.onError(this, ACTION_AUTHORIZING, error);
        } else if (account == null) {
            listener.onCancel(this, ACTION_AUTHORIZING);
        } else {
            account.forEach((key, value) -> db.put(key, (String) value));
            listener.onComplete(this, ACTION_AUTHORIZING, account);
        }
    }
}
