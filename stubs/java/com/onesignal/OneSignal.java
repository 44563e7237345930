package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OneSignal 3.x push SDK, which the registries don't serve. It registers nowhere
 * and sends nothing: init only logs, at the level that setLogLevel gave.
 */
public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    public enum OSInFocusDisplayOption { Notification }

    private static LOG_LEVEL logLevel = LOG_LEVEL.NONE;

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        logLevel = logCatLevel;
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            if (logLevel == LOG_LEVEL.VERBOSE) {
                Log.v("OneSignal", "init");
            }
        }
    }
}
