package com.lti.inspect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.stubserver.PlatformStubServer;
import com.lti.inspect.ui.WelcomeActivity;
import com.lti.inspect.utils.JSharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): runs the stand-in platform server on this machine, points the HOST setting
 * at it, launches the app from its launcher activity under Robolectric and follows it as a new user
 * would (the permission note is agreed to), then prints the screen that shows and writes a
 * screenshot of it to target/screen.png. Run by `mvn test -Dtest=StartApp`; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PlatformStubServer server = new PlatformStubServer();
        server.start(Integer.getInteger("port", 0));
        // what LoginActivity's host dialog does
        JSharedPreferenceUtils.setHost(server.getBaseUrl());
        JRetrofitHelper.HOST = JSharedPreferenceUtils.getHost();
        JRetrofitHelper.init();

        Host host = new Host();
        host.start(WelcomeActivity.class);
        Activity screen = host.settle(6000);
        report(screen);
        if (!JSharedPreferenceUtils.hasShowedPermissions()) {
            screen.findViewById(R.id.btn_agree).performClick();
            screen = host.settle(6000);
            report(screen);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
        server.stop();
    }

    private static void report(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen: " + screen.getClass().getName() + "\ntexts:" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.append("\n  ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
