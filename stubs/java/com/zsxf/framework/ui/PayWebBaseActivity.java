// Stand-in for the maker's framework (com.zsxf.framework): web pay page; never pays.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayWebBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(text(android.R.id.title, getIntent().getStringExtra("title")));
        page.addView(text(android.R.id.text1, getIntent().getStringExtra("url")));
        setContentView(page);
    }

    private TextView text(int id, String value) {
        TextView view = new TextView(this);
        view.setId(id);
        view.setText(value);
        return view;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
