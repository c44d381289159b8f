/*
 * Hosts HomeFragment in fl_content, exposes itself through MyApplication.instance, and saves the
 * token that login returns. The new-document button asks for storage read permission through the
 * fragment, so the answer reaches the fragment's own permission callback.
 */
package com.lansario.newword2.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.lansario.newword2.MyApplication;
import com.lansario.newword2.R;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.ui.fragment.HomeFragment;

/**
 * 主页面
 */
public class MainActivity extends AppCompatActivity {

    private HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assigned on every create, so a recreated MainActivity replaces the earlier reference.
        MyApplication.instance = this;

        homeFragment = HomeFragment.newInstance(getString(R.string.app_name));
        // replace removes whatever fragment is already in fl_content before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, homeFragment).commit();

        // 新建文档：存储权限的结果回到 HomeFragment (请求码 123)
        findViewById(R.id.btn_new_doc).setOnClickListener(v -> homeFragment.requestPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录返回
        if (requestCode == 2457 && data != null) {
            String resultKey = data.getStringExtra("resultKey");
            // An empty or missing resultKey leaves the saved token as it was; other request codes,
            // and results with no data, are left to super.
            if (!StringUtils.isEmpty(resultKey)) {
                LoginUtils.setUserToken(resultKey);
            }
        }
    }
}
