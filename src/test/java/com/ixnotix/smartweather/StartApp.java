/*
 * Runs the app's launch path under Robolectric and prints what a user would see, with no
 * assertions: it fails only on an exception or a wait that times out. It starts the backend,
 * builds SplashAct with the launcher intent, and dumps the visible texts of its window and of any
 * open dialog. It then taps the consent button if a dialog shows one, follows the next activity
 * started, and dumps that screen too. When native graphics are enabled, each of the two screens is
 * also saved as a PNG.
 */
package com.ixnotix.smartweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnotix.smartweather.ui.activity.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app as a tap on its icon does (README: mvn -B test -Dtest=StartApp): the backend stand-in
 * on a free port, SplashAct with the launcher intent, then each screen it reaches, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server must be running, with its address property set, before SplashAct is built.
        TestBackend.get();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ixnotix.smartweather", SplashAct.class.getName());
        // visible() attaches the window, so the views are laid out and get the sizes the
        // screenshot uses.
        Activity activity = Robolectric.buildActivity(SplashAct.class, launcher).setup().visible().get();
        // A condition that is already true makes await idle the main looper exactly once, running
        // queued main-thread work without waiting for any reply.
        TestBackend.await(() -> true);
        print(activity);
        screenshot(activity, "target/screen-splash.png");
        // The consent dialog may not be showing, in which case this is null and the tap is
        // skipped.
        View agree = findInDialogs(activity, R.id.btn_open);
        if (agree != null) {
            System.out.println("-> taps 同意 in the consent dialog");
            agree.performClick();
        }
        // Waits up to the ten-second limit for SplashAct, after the tap or on its own, to start
        // the next screen.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Built from the very intent SplashAct sent, so the next screen gets its extras.
        Activity second = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        TestBackend.await(() -> true);
        print(second);
        screenshot(second, "target/screen-next.png");
    }

    /**
     * A dialog's views live in their own window, outside the activity's decor view, so each
     * showing dialog of a DialogFragment is dumped separately.
     */
    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "  ");
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("== open dialog: " + f.getClass().getSimpleName());
                    dump(dialog.getWindow().getDecorView(), "  ");
                }
            }
        }
    }

    /**
     * Requires a FragmentActivity, or the cast throws. Only dialogs of support fragments are
     * searched; the first view with the id wins, and null means no dialog has it.
     */
    private static View findInDialogs(Activity activity, int id) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * A view that is not VISIBLE cuts off its whole subtree. Only TextViews with non-empty text
     * are printed, including subclasses such as buttons and edit fields. The indent is passed on
     * unchanged, so the output is flat.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    /** A real picture only with -Drobolectric.graphicsMode=NATIVE (x86); otherwise the PNG is blank. */
    private static void screenshot(Activity activity, String file) throws Exception {
        // Only the exact value NATIVE goes on; any other value, or none, returns without drawing
        // or writing anything.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, so a view that has not been laid
        // out still yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                canvas.save();
                // Centres each dialog over the activity: for a 1080x1920 root and a 900x600
                // dialog, the shift is (90, 660). save and restore keep the shift from carrying
                // over to the next dialog.
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        // try-with-resources closes the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
