// Stand-in for PromptDialog (me.leefeng.promptlibrary): messages are shown as toasts.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.widget.Toast;

public class PromptDialog {
    private final Activity activity;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Empty in this stub and the duration is ignored, unlike the library's PromptDialog, which
     * uses it to time its prompt view's animation.
     */
    public void setViewAnimDuration(long duration) {
    }

    public void showError(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccess(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
