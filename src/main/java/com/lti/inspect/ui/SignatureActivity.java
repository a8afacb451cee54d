/*
 * Lets the user draw a signature, then saves it both as a JPEG file and as JPEG bytes in the
 * result intent. The generated binding supplies the pad and both buttons. Clear empties the pad.
 * Save finishes with RESULT_OK only when the file was written.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.SignatureUtils;
import com.lti.inspect.utils.signatureutils.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名板。InspectReportActivity、NewInspectionReportActivity 和 CocInspectReportActivity 用
 * 请求码 999（验货员）和 888（现场联系人）打开本页。保存时把签名写成 JPEG 文件
 * SignatureUtils.getAlbumStorageDir("Signature_<time>.jpg")，并在结果里返回同一张图的字节
 * "resultbit" 和文件名用的时间 "time"；调用方按 "time" 找回文件上传，用字节显示预览。
 * 取消时不带数据返回，调用方保持原样。
 */
public class SignatureActivity extends JBaseHeaderActivity {

    /**
     * Set by SignatureActivity_ViewBinding before any click handler can run.
     */
    @BindView(R.id.signature_pad)
    SignaturePad signature_pad;
    @BindView(R.id.btn_clear_signature)
    Button btn_clear_signature;
    @BindView(R.id.btn_save_signature)
    Button btn_save_signature;

    @Override
    protected int requestLayout() {
        return R.layout.activity_signature;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header is set up by hand: the default navigation icon is cleared here and replaced
        // below by a back arrow.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.signature_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0F);
        setActionBarBackgroundAlpha(0.0F);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the result as cancelled.
                finish();
            }
        });
    }

    /**
     * 重写
     */
    @OnClick(R.id.btn_clear_signature)
    void clearSignature() {
        // This also resets the pad's width and velocity state, so isEmpty is true again and save
        // refuses until something new is drawn.
        signature_pad.clear();
    }

    /**
     * 保存签名并返回
     */
    @OnClick(R.id.btn_save_signature)
    void saveSignature() {
        // Without this check, an untouched pad would be saved as a plain white image.
        if (signature_pad.isEmpty()) {
            JToastUtils.show(getString(R.string.signature_empty));
            return;
        }
        Bitmap signature = signature_pad.getSignatureBitmap();
        // One millisecond value names the file and is returned as "time", so both must come from
        // this single call.
        long time = System.currentTimeMillis();
        // The callers rebuild this same path from "time" with the same format.
        File file = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", time));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 of 100; the bytes below use the same format and quality, so the preview
            // matches the file.
            signature.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            JToastUtils.show(getString(R.string.signature_save_failed));
            // On a write failure the activity stays open with the signature still drawn, so the
            // user can retry; finally still closes the stream.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // A failed close is only logged, and the result is still returned below.
                    e.printStackTrace();
                }
            }
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bitmap is encoded a second time into memory instead of reading the file back.
        signature.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        Intent intent = new Intent();
        intent.putExtra("resultbit", bytes.toByteArray());
        intent.putExtra("time", time);
        setResult(RESULT_OK, intent);
        finish();
    }
}
