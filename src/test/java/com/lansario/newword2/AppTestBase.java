package com.lansario.newword2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.http.bean.LoginReqBean;
import com.lansario.newword2.http.request.LoginReq;
import com.zhy.http.okhttp.callback.StringCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import okhttp3.Call;

/** Starts the backend stand-in on a free loopback port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, "stubs/server/data.json");
        System.setProperty("app.service.url", "http://127.0.0.1:" + server.getAddress().getPort());
        // host state that a device would have: any video plays, and no ButterKnife click debounce left over
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        server.stop(0);
        SPUtils.getInstance().clear();
    }

    /** From now on the stand-in answers this path with the given status and body. */
    protected void override(String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /** Runs the main looper (and its clock) until the condition holds or 10 s have passed. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        fail("condition not met in time");
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Makes one request through the app's callback API and returns the answer, or "error: ..." on failure. */
    protected static String answer(Consumer<StringCallback> request) throws InterruptedException {
        String[] out = new String[1];
        request.accept(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                out[0] = "error: " + e.getMessage();
            }

            @Override
            public void onResponse(String response, int id) {
                out[0] = response;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** Signs the account in at the stand-in server and stores its token as the app does. */
    protected static String signIn(String account) throws InterruptedException {
        LoginReqBean bean = new LoginReqBean();
        bean.setLoginAccount(account);
        String body = answer(callback -> LoginReq.login(bean, callback));
        String token = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        LoginUtils.setUserToken(token);
        return token;
    }

    protected static boolean isA(Intent intent, Class<? extends Activity> cls) {
        return intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName());
    }
}
