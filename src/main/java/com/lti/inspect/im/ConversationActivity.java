/*
 * Chat screen that sets up the inherited header bar and takes its title from the data URI of the
 * launching intent.
 */
package com.lti.inspect.im;

import android.os.Bundle;
import android.view.View;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity;

public class ConversationActivity extends JBaseHeaderActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Resets the header to a plain visible title with no arrow and no title click, an opaque
        // status bar and a transparent action bar. It then adds a back icon that finishes the
        // activity.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConversationActivity.this.finish();
            }
        });

        // getData() must be non-null; a URI without a title parameter passes null to setTitle.
        String targetId = getIntent().getData().getQueryParameter("targetId");
        String title = getIntent().getData().getQueryParameter("title");
        setTitle(title);

    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_conversation;
    }
}
