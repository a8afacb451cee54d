/*
 * Connects SignatureActivity's signature pad and its clear and save buttons, after the header base
 * class has bound its own views. Button clicks are routed to clearSignature and saveSignature.
 * Both button views are also kept privately so unbind can remove their listeners, and unbind may
 * be called only once.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.utils.signatureutils.SignaturePad;

public class SignatureActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private SignatureActivity target;

    private View clearView;
    private View saveView;

    @UiThread
    public SignatureActivity_ViewBinding(SignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
        super(target, source);
        this.target = target;

        // The pad gets no listener here; it handles its own touches.
        target.signature_pad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signature_pad'", SignaturePad.class);
        View view = Utils.findRequiredView(source, R.id.btn_clear_signature, "field 'btn_clear_signature' and method 'clearSignature'");
        target.btn_clear_signature = Utils.castView(view, R.id.btn_clear_signature, "field 'btn_clear_signature'", Button.class);
        clearView = view;
        // Calls go through the captured target, and can reach its package-private handlers because
        // this class shares the activity's package.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSignature();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_signature, "field 'btn_save_signature' and method 'saveSignature'");
        target.btn_save_signature = Utils.castView(view, R.id.btn_save_signature, "field 'btn_save_signature'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveSignature();
            }
        });
    }

    @Override
    public void unbind() {
        SignatureActivity target = this.target;
        // Throws on a repeated unbind, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signature_pad = null;
        target.btn_clear_signature = null;
        target.btn_save_signature = null;

        // Detaching the listeners drops the views' references to the activity.
        clearView.setOnClickListener(null);
        clearView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        super.unbind();
    }
}
