package com.garvaria.fanxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.fanxing.ui.activity.GenderActivity;
import com.garvaria.fanxing.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as its users start it, with Robolectric as its host and the local server up:
 * App.onCreate runs, the launcher activity opens and hands on to the screen it starts; what that
 * screen shows is printed and drawn to target/screen-*.png. It asserts nothing.
 * Run it with: mvn test -Dtest=StartApp (optionally -Dscreens=N to follow N screens, and
 * -Dgender=1 or 2 to pick a gender on the first-run screen and go on to the main screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("local server: " + LocalServer.shared().url());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three screens are followed unless -Dscreens is given.
        int screens = Integer.getInteger("screens", 3);
        for (int i = 0; i < screens; i++) {
            // Runs the work the screen posted, so what is printed and drawn is its loaded state.
            ShadowLooper.idleMainLooper();
            show(activity, i);
            String gender = System.getProperty("gender");
            // "2" picks the girl view. Any other value picks the other one.
            if (activity instanceof GenderActivity && gender != null) {
                activity.findViewById("2".equals(gender) ? R.id.girll : R.id.nanll).performClick();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A screen that starts nothing ends the run early.
            if (next == null) {
                break;
            }
            // The started intent is passed on, so its extras reach the next screen.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + index + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(root, "  ");
        // An exact 1080x1920 measure and layout gives every PNG the same frame. NATIVE graphics
        // mode makes the draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The same index overwrites the file from an earlier run.
        File png = new File("target/screen-" + index + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  drawn to " + png.getPath());
    }

    private static void printTexts(View view, String indent) {
        // A view that is not visible is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the parent's indent, so the output is a flat list.
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
