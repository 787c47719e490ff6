/*
 * Builds UpdateActivity and, for about a second, alternates 50 ms sleeps with draining the main
 * looper, so results posted from background threads reach the views. Then it prints the text of
 * every visible, non-empty TextView. It also prints the latest dialog if it is still showing, and
 * then builds MainActivity and prints it after one looper drain.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.peldarel.UpdateActivity;
import app.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start command (see README): opens both screens under Robolectric and prints what they show. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity phone = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { // the id and the database answers arrive from other threads
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print("Phone screen (UpdateActivity)", phone.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has already been dismissed is left out.
        if (dialog != null && dialog.isShowing()) print("Dialog", dialog.getWindow().getDecorView());
        Activity car = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("Car screen (MainActivity)", car.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        walk(root);
    }

    private static void walk(View view) {
        // A hidden view stops the walk for its whole subtree, so text inside hidden containers is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // The walk is depth-first, so a parent's text comes before its children's, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i));
        }
    }
}
