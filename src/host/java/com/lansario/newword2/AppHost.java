/*
 * Drives the app under Robolectric from a line-based command loop and prints the visible screen
 * after each command. The run test launches the launcher activity. Then, for each input line, it
 * clears earlier start-for-result flags, carries out the command, and calls settle. settle drains
 * the main looper and applies activity starts and finishes to a private stack of Screen entries.
 * After that, print lists the top activity's views, any showing dialog and the latest toast. The
 * stack is the only shared state: top, find, print and shot assume it is not empty, and settle
 * ends the process when the last activity finishes with nothing new to start.
 */
package com.lansario.newword2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start: runs the app under Robolectric as a device would, from its launcher activity, and takes commands on
 * standard input: screen, click ID, type ID TEXT, back, wait MS, permission grant|deny, shot FILE.png, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /** A started activity, the intent that started it and the activity it hands its result to. */
    private static class Screen {
        /**
         * Drives this activity through its lifecycle; settle pauses, stops and destroys it through
         * here once it finishes.
         */
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * Null for the launcher activity and for starts with a negative request code; otherwise
         * settle hands it this activity's result code and data, matched by the intent.
         */
        final Activity parent;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Activity parent) {
            this.controller = controller;
            this.intent = intent;
            this.parent = parent;
        }
    }

    /**
     * The head is the foreground activity: launch pushes onto it, and settle pops finished
     * activities from it.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();

    /**
     * Runs the run test with JUnitCore, prints each failure's trace, and exits with 0 on success
     * and 1 otherwise.
     */
    public static void main(String[] args) {
        // a device here has no network but the loopback one: fail other connections at once, so that SDKs which
        // retry them (Umeng's crash reporter) give up instead of piling up sockets
        System.setSecurityManager(new SecurityManager() {
            // Accepts every permission check, so installing this manager limits nothing but
            // outgoing connections.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            // Only the two loopback names pass; any other host throws SecurityException before the
            // connection is made.
            @Override
            public void checkConnect(String host, int port) {
                if (!host.equals("127.0.0.1") && !host.equals("localhost")) throw new SecurityException("no network: " + host);
            }
        });
        // Runs on every exit of the JVM, including the System.exit calls in settle and main.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("(app ended)")));
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs the whole session as one test. It returns normally on quit or at end of input, and a
     * RuntimeException from a single command is caught and printed, so the loop keeps reading.
     */
    @Test
    public void run() throws Exception {
        // Gives ShadowMediaPlayer an empty MediaInfo for every data source, so any source the app
        // sets has media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent carries the launcher activity's component, whose class name launch
        // needs in order to load the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch, null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        // Reads until end of input; end of input returns from the test just as quit does.
        while ((line = in.readLine()) != null) {
            // Splits into at most three parts so that type keeps the spaces in its text: 'type
            // et_name a b' gives [type, et_name, a b]. A blank line gives [""], which the next
            // line skips.
            String[] cmd = line.trim().split("\\s+", 3);
            if (cmd[0].isEmpty()) continue;
            // Clears flags left from earlier lines, so settle only credits an activity that starts
            // something during this command.
            requester(); // forget earlier requests
            try {
                if (!command(cmd)) return;
            } catch (RuntimeException e) {
                // Errors such as a missing argument, an unknown view or a failed cast end only
                // this command; the screen is still settled and printed.
                System.out.println("error: " + e);
            }
            settle();
            print();
        }
    }

    /**
     * Returns false only for quit; every other command, known or not, returns true so that reading
     * goes on.
     */
    private boolean command(String[] cmd) throws Exception {
        switch (cmd[0]) {
            case "quit":
                return false;
            case "click":
                // Clicks the nearest clickable ancestor of the named view, so naming a label
                // inside a clickable row still works.
                clickable(find(cmd[1])).performClick();
                break;
            case "type":
                ((EditText) find(cmd[1])).setText(cmd.length > 2 ? cmd[2] : "");
                break;
            case "back":
                Dialog dialog = dialog();
                // A showing dialog takes back first, as on a device; otherwise the top activity
                // handles it, and settle pops it if that finishes it.
                if (dialog != null) dialog.onBackPressed(); else top().onBackPressed();
                break;
            case "wait":
                // Advances time in 50 ms steps, each a real sleep plus the same looper time, and
                // settles after each so activities started mid-wait come up. For example, 'wait
                // 120' runs steps at t = 0, 50 and 100, so 150 ms in all.
                for (long t = 0; t < Long.parseLong(cmd[1]); t += 50) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    settle();
                }
                break;
            case "permission":
                // Needs the top activity to have requested permissions; the same answer goes to
                // every permission in that request.
                ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
                boolean grant = "grant".equals(cmd[1]);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                // Granting also records the permissions on the application, so later permission
                // checks see them; deny leaves the recorded state as it was.
                if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                ReflectionHelpers.setField(top(), "mHasCurrentPermissionsRequest", false); // the request is answered
                // Delivers the answer with the saved request code, as the system would once the
                // user has chosen.
                top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            case "shot":
                shot(cmd[1]);
                break;
            // Does nothing itself; run still settles and prints after it.
            case "screen":
                break;
            default:
                System.out.println("unknown command: " + cmd[0]);
        }
        return true;
    }

    /**
     * Assumes a non-empty stack.
     */
    private Activity top() {
        return stack.peek().controller.get();
    }

    /**
     * Only the latest dialog counts, and only while it is showing; otherwise commands act on the
     * top activity.
     */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Pauses and stops the current top, then builds the new activity from its intent's component
     * and runs setup (create, start, post-create, resume, visible) before pushing it. The intent
     * needs an explicit component; settle passes only such intents.
     */
    private void launch(Intent intent, Activity parent) throws ClassNotFoundException {
        if (!stack.isEmpty()) stack.peek().controller.pause().stop();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, parent));
    }

    /**
     * The stacked activity that called startActivityForResult since the last call, which gets the result wherever it
     * stands in the stack; clears the flag on all of them.
     */
    private Activity requester() {
        // If several stacked activities set the flag, the deepest one wins: iteration runs from
        // the top of the stack down and keeps the last match.
        Activity requester = null;
        for (Screen screen : stack) {
            Activity activity = screen.controller.get();
            if (ReflectionHelpers.<Boolean>getField(activity, "mStartedActivity")) requester = activity;
            ReflectionHelpers.setField(activity, "mStartedActivity", false);
        }
        return requester;
    }

    /** Runs what is due on the main looper, closes what finished and starts what was started, in order. */
    private void settle() throws ClassNotFoundException {
        // Repeats until a pass changes nothing, because finishing or starting an activity runs
        // lifecycle callbacks that can post work, start activities or finish.
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            // Drains the top activity's recorded starts, inserting each at the front so the list
            // runs opposite to the order they came back. Intents without an explicit component are
            // dropped.
            for (ShadowActivity.IntentForResult i; (i = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                if (i.intent.getComponent() != null) started.add(0, i);
            }
            // Read before finishing activities are popped, so an activity that started another and
            // then finished is still found as the requester.
            Activity requester = started.isEmpty() ? null : requester();
            // Pops finishing activities from the top down; each popped activity is destroyed, and
            // the one beneath is resumed.
            while (!stack.isEmpty() && top().isFinishing()) {
                Screen done = stack.pop();
                Activity finished = done.controller.get();
                done.controller.pause().stop().destroy();
                // Ends the process only when nothing is left and nothing is about to start, so a
                // screen that finishes right after starting the next keeps the app running.
                if (stack.isEmpty() && started.isEmpty()) {
                    System.out.println("(app closed)");
                    System.exit(0);
                }
                // Passes the finished activity's result code and data to its parent unless that
                // parent was already destroyed.
                if (done.parent != null && !done.parent.isDestroyed()) {
                    ShadowActivity shadow = shadowOf(finished);
                    shadowOf(done.parent).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                // Brings back the new top, which launch had paused and stopped.
                if (!stack.isEmpty()) stack.peek().controller.restart().start().resume();
                changed = true;
            }
            // Starts with a negative request code get no parent, so no result is passed back for
            // them.
            for (ShadowActivity.IntentForResult i : started) launch(i.intent, i.requestCode >= 0 ? requester : null);
            // Any launch forces another pass, so the new activity's own posted work and starts are
            // handled before the screen is printed.
            changed |= !started.isEmpty();
        }
    }

    /**
     * Searches the showing dialog instead of the activity when there is one. Resource id names are
     * tried before text, so an id beats a label with the same string, and within each kind the
     * first view in depth-first order wins.
     */
    private View find(String name) {
        List<View> views = new ArrayList<>();
        Dialog dialog = dialog();
        collect(dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView(), views);
        for (View v : views) if (name.equals(idName(v))) return v;
        // The text must match whole and exactly: 'OK' does not match 'OK!'.
        for (View v : views) if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) return v;
        throw new IllegalArgumentException("no view " + name);
    }

    /**
     * Walks up the parents until one is clickable; if none is, it returns the view itself so that
     * performClick still runs on it.
     */
    private static View clickable(View v) {
        View at = v;
        while (!at.isClickable() && at.getParent() instanceof View) at = (View) at.getParent();
        return at.isClickable() ? at : v;
    }

    /**
     * Depth-first, parent before children; a view that is not VISIBLE is skipped with its whole
     * subtree, so INVISIBLE and GONE views are never found or printed.
     */
    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Returns null for views without an id and for ids that have no resource entry, such as
     * generated ids, for which the lookup throws.
     */
    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Lists the activity's views and then the dialog's, skipping views with neither an id name nor
     * text. A line looks like '  Button #btn_ok "OK"', with newlines in the text turned into
     * spaces. The toast line shows the most recent toast, or null if none has been shown.
     */
    private void print() {
        System.out.println("activity: " + top().getClass().getName());
        List<View> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), views);
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("dialog: " + dialog.getClass().getName());
            collect(dialog.getWindow().getDecorView(), views);
        }
        for (View v : views) {
            String id = idName(v);
            String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
            if (id != null || !text.isEmpty()) {
                System.out.println("  " + v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                        + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
            }
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Flushes so a program reading the output gets the whole screen before it sends the next
        // command.
        System.out.flush();
    }

    /**
     * Draws the activity at its laid-out size, at least 1x1 so an unmeasured window still gives a
     * bitmap. A showing dialog is drawn centred over a dark layer of alpha 96: a 600x400 dialog on
     * a 720x1280 decor is offset by 60 and 440.
     */
    private void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawARGB(96, 0, 0, 0);
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; an existing file at the path
            // is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
