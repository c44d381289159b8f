/*
 * Title-only screen: it uses the activity_title layout and sets the title from a string resource
 * after the base class has found tv_title.
 */
package com.lansario.newword2.ui.activity;

import android.os.Bundle;

import com.lansario.newword2.R;

/**
 * 快捷键
 */
public class HotkeyActivity extends TitleBaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(R.string.title_hotkey);
    }
}
