/*
 * Shows only a title bar whose text comes from the "sourceTitle" extra; without that extra the
 * title is left empty.
 */
package com.lansario.newword2.ui.activity;

import android.os.Bundle;

import com.lansario.newword2.R;

/**
 * 活动福利
 */
public class WelfareActivity extends TitleBaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(getIntent().getStringExtra("sourceTitle"));
    }
}
