// Stand-in for the MultiLanguages library (com.hjq.language, not served by any registry).
// Here it keeps the app's chosen locale in its own SharedPreferences and applies it to the
// application context, to the application resources and to each activity as it is created.
package com.hjq.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public class MultiLanguages {

    private static final String PREFS_NAME = "multi_languages";
    private static final String KEY_LANGUAGE = "key_language";

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
        // Activity resources are built from the system configuration, so the chosen locale is
        // applied to each one before its layout is inflated (super.onCreate runs this callback).
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Locale locale = getChosenLanguage(activity);
                if (locale != null) {
                    applyLocale(activity.getResources(), locale);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context attach(Context base) {
        Locale locale = getChosenLanguage(base);
        if (locale == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !locale.equals(getAppLanguage(context));
        getPreferences(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        Context app = sApplication != null ? sApplication : context.getApplicationContext();
        applyLocale(app.getResources(), locale);
        return changed;
    }

    public static Locale getAppLanguage(Context context) {
        Locale locale = getChosenLanguage(context);
        return locale != null ? locale : Resources.getSystem().getConfiguration().locale;
    }

    private static Locale getChosenLanguage(Context context) {
        String tag = getPreferences(context).getString(KEY_LANGUAGE, null);
        return tag != null ? Locale.forLanguageTag(tag) : null;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
