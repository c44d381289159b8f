/*
 * Non-cancelable dialog built through Builder; each button dismisses it first and then reports the
 * choice to the listener, true for agree and false for disagree.
 */
package com.lansario.newword2.dialog;

import android.app.Dialog;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.R;

/**
 * 隐私协议弹窗：同意时记下 "ysxy" = "1"，结果交给 YsListener
 */
public class YsDialog extends Dialog {

    public interface YsListener {
        void agree(boolean isAgree);
    }

    private YsDialog(Context context, YsListener listener) {
        super(context);
        setContentView(R.layout.dialog_ys);
        // Back presses and outside taps cannot close it, so only the two buttons end it.
        setCancelable(false);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // Saved before dismiss and the callback, so the listener already sees the stored
            // consent.
            SPUtils.getInstance().put("ysxy", "1");
            dismiss();
            listener.agree(true);
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            // Disagree stores nothing, so a consent saved earlier stays in place.
            dismiss();
            listener.agree(false);
        });
    }

    public static class Builder {
        private final Context context;
        private final YsListener listener;

        public Builder(Context context, YsListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public YsDialog create() {
            return new YsDialog(context, listener);
        }
    }
}
