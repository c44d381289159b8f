package com.lansario.newword2.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lansario.newword2.R;

/**
 * Screens with a title bar: the content view comes from getContentViewId and holds a tv_title.
 */
public abstract class TitleBaseActivity extends AppCompatActivity {

    protected TextView tv_title;

    public abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        tv_title = findViewById(R.id.tv_title);
    }
}
