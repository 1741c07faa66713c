/*
 * Declares the callbacks a settings extension implements: read preferences, set up and extend a
 * PreferenceFragment, and react to a changed key with a boolean result.
 */
package com.garvaria.fanxing.ui.reader;

import android.content.SharedPreferences;
import android.preference.PreferenceFragment;

public interface ExtraSettings {
    public void initialize(SharedPreferences sp);
    public void onCreatePreferencesView(PreferenceFragment preferenceFragment);
    public void addExtraPreferences(PreferenceFragment preferenceFragment);
    public boolean onSharedPreferenceChanged(PreferenceFragment preferenceFragment, SharedPreferences sharedPreferences,String key);
}
