/*
 * Two first-run flows against the shared local server. In one, MainActivity sends the user to
 * GenderActivity, the tap on a gender stores it and opens MainActivity again, and a gender log is
 * sent. In the other, GenderActivity imports a bookcase record backup from external storage,
 * deletes it, and stores a uuid.
 */
package com.garvaria.fanxing;

import android.content.Intent;
import android.os.Environment;

import com.common.adlibrary.utils.DevicePrient;
import com.garvaria.fanxing.model.local.BookRepository;

import com.garvaria.fanxing.ui.activity.GenderActivity;
import com.garvaria.fanxing.ui.activity.MainActivity;
import com.garvaria.fanxing.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartPicksGenderThenOpensMainScreen() throws Exception {
        LocalServer server = LocalServer.shared();
        // With fresh preferences this is a first use, so MainActivity starts GenderActivity and
        // finishes itself.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toGender = shadowOf(first).getNextStartedActivity();
        assertEquals(GenderActivity.class.getName(), toGender.getComponent().getClassName());
        assertTrue(first.isFinishing());

        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class, toGender).setup().get();
        // The girll view stores gender "2" and marks first use as done.
        gender.findViewById(R.id.girll).performClick();
        assertEquals("2", SharedPreUtils.getString("gender"));
        assertFalse(SharedPreUtils.getBoolean("is_first_use", true));
        Intent toMain = shadowOf(gender).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The intent back to MainActivity carries nofalsh true, and the asserts below show that
        // this MainActivity stays open.
        assertTrue(toMain.getBooleanExtra("nofalsh", false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertFalse(main.isFinishing());
        // The gender log is sent asynchronously, so the test waits for a request to the log path
        // with act=gender.
        assertTrue(Wait.until(() -> server.requests().stream()
                .anyMatch(r -> r.startsWith("/v2/log/fo") && r.contains("act=gender"))));
    }

    @Test
    public void firstRunImportsTheOldRecordsAndMakesAUuid() throws Exception {
        LocalServer.shared();
        File dir = new File(Environment.getExternalStorageDirectory(), "bookcase_json");
        dir.mkdirs();
        // writeUTF writes a two-byte length and then modified UTF-8. The content is one record:
        // book 7777 at chapter 2 of 3.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, "bookcase_record_json.bak")))) {
            out.writeUTF("[{\"bookId\":\"7777\",\"currentChapter\":2,\"totalChapterCount\":3}]");
        }
        new File(dir, "uuid.bak").createNewFile();

        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class).setup().get();
        // The import deletes the backup when it is done, so the test waits for the file to
        // disappear.
        assertTrue(Wait.until(() -> !new File(dir, "bookcase_record_json.bak").exists()));
        assertEquals(2, BookRepository.getInstance().getBookRecord("7777").getCurrentChapter());
        // The stored uuid must equal the device fingerprint taken from the gender activity.
        assertEquals(DevicePrient.getDeviceFingerPrint(gender), SharedPreUtils.getString("uuid"));
    }
}
