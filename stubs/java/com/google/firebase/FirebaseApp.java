package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app object, which the registries don't serve. Remote config here needs no
 * app, so it holds nothing; the list screens pass a null context.
 */
public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
