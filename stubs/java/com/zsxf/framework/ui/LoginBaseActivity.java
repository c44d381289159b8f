// Stand-in for the maker's framework (com.zsxf.framework): sign-in page; gets a token for the typed account.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.request.FwHttp;
import okhttp3.Call;

public class LoginBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        EditText account = new EditText(this);
        account.setId(android.R.id.input);
        account.setHint("账号");
        Button login = new Button(this);
        login.setId(android.R.id.button1);
        login.setText("登录");
        login.setOnClickListener(v -> login(account.getText().toString().trim()));
        page.addView(account);
        page.addView(login);
        setContentView(page);
    }

    private void login(String account) {
        if (account.isEmpty()) {
            toast("请输入账号");
            return;
        }
        ReqLoginBean body = new ReqLoginBean();
        body.setLoginAccount(account);
        body.setAccountType("0");
        body.setAppId(getIntent().getStringExtra("myAppId"));
        FwHttp.post("https://app.service.example/api/login", body, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { toast(e.getMessage()); }

            @Override
            public void onResponse(String response, int id) {
                JsonObject data = FwHttp.okData(response);
                if (data == null || !data.has("token")) {
                    try {
                        toast(new Gson().fromJson(response, RespCommon.class).getMsg());
                    } catch (Exception e) {
                        toast(null);
                    }
                    return;
                }
                String key = getIntent().getStringExtra("resultKey");
                setResult(RESULT_OK, new Intent().putExtra(key, data.get("token").getAsString()));
                finish();
            }
        });
    }

    private void toast(String msg) { Toast.makeText(this, msg == null ? "登录失败" : msg, Toast.LENGTH_SHORT).show(); }
}
