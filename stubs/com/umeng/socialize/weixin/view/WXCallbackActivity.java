// Stand-in for the Umeng share SDK's WeChat callback screen (com.umeng.socialize.weixin.view): it is
// started by WeChat to return a share or sign-in result. No WeChat is here, so there is no result to
// pass on, and the screen closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
