/*
 * Checks two things the start depends on: TextConverter switching between simplified and
 * traditional script by the int preference "jianfanqiehuan", and the SharedPreUtils getters
 * falling back to defaults for a key never written.
 */
package com.garvaria.fanxing;

import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.TextConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The rules the start rests on: the script conversion and the preference defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    @Test
    public void convertsToTraditionalOrSimplifiedByThePreference() {
        // 0 makes convertCC output traditional and 1 simplified; onLanguageSwitched has to follow
        // each write for the converter to pick the new value up.
        SharedPreUtils.putInt("jianfanqiehuan", 0);
        TextConverter.onLanguageSwitched();
        assertEquals("簡體書架", TextConverter.convertCC("简体书架"));
        SharedPreUtils.putInt("jianfanqiehuan", 1);
        TextConverter.onLanguageSwitched();
        assertEquals("简体书架", TextConverter.convertCC("簡體書架"));
        // A null input comes back as null rather than throwing.
        assertNull(TextConverter.convertCC(null));
    }

    @Test
    public void missingPreferencesGiveTheirDefaults() {
        // The one-argument getString has its own default; the other getters return the default
        // passed in.
        assertEquals("", SharedPreUtils.getString("never_written"));
        assertEquals("x", SharedPreUtils.getString("never_written", "x"));
        assertFalse(SharedPreUtils.getBoolean("never_written", false));
        assertEquals(7, SharedPreUtils.getInt("never_written", 7));
    }
}
