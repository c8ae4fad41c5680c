package app.core;

import android.content.Context;

import com.xueshijie.skiing.app.TheApplication;

/**
 * Gives app code the Application's context.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Context getAppContext() {
        return TheApplication.instance;
    }
}
