/*
 * Binds the six views that MAppWebViewActivity declares with @BindView, looking up each id under a
 * source view after the base binding has handled its own fields. unbind reverses this: it nulls
 * the same fields and then delegates to the base. The one-argument constructor uses the window's
 * decor view as the source, so the activity's content view must already be set.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.AnimationView;

public class MAppWebViewActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * Held until unbind; a null here means the bindings were already cleared.
     */
    private MAppWebViewActivity target;

    @UiThread
    public MAppWebViewActivity_ViewBinding(MAppWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MAppWebViewActivity_ViewBinding(MAppWebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name is used in that error message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.app_webview, "field 'webView'", WebView.class);
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.layout_web_error, "field 'errLayout'", RelativeLayout.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.web_refresh, "field 'btnRefresh'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.my_progresss, "field 'progress'", ContentLoadingProgressBar.class);
        target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", AnimationView.class);
        target.mLayoutWebLoading = Utils.findRequiredViewAsType(source, R.id.layout_web_loading, "field 'mLayoutWebLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MAppWebViewActivity target = this.target;
        // A second unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.errLayout = null;
        target.btnRefresh = null;
        target.progress = null;
        target.loadingImg = null;
        target.mLayoutWebLoading = null;

        // The base is unbound last, the reverse of the constructor, where super runs first.
        super.unbind();
    }
}
