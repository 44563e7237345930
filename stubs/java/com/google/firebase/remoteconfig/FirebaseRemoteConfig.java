package com.google.firebase.remoteconfig;

import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;
import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase Remote Config, which the registries don't serve. Its server is a properties
 * file on this machine, named by the system property remoteconfig.file. A fetch that can't read it
 * fails; a fetch within the minimum interval of the last one keeps the values it holds.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Properties active = new Properties();
    private long minimumFetchIntervalInSeconds = 12 * 60 * 60;
    private long lastFetch;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalInSeconds = settings.minimumFetchIntervalInSeconds;
        return Tasks.forResult(null);
    }

    /**
     * Completes with true when new values were fetched and activated, false when the held ones
     * were kept.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (FirebaseRemoteConfig.this) {
                    long now = System.currentTimeMillis();
                    if (lastFetch != 0 && now - lastFetch < minimumFetchIntervalInSeconds * 1000) {
                        return false;
                    }
                    Properties fetched = new Properties();
                    try (Reader reader = new FileReader(String.valueOf(System.getProperty("remoteconfig.file")))) {
                        fetched.load(reader);
                    }
                    active.clear();
                    active.putAll(fetched);
                    lastFetch = now;
                    return true;
                }
            }
        });
    }

    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
