package com.lti.inspect.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view for a frame animation (an animation-list drawable such as loading_anim): startFrames
 * runs the frames and stopFrames halts them. Any other image is left alone.
 */
public class AnimationView extends AppCompatImageView {

    public AnimationView(Context context) {
        super(context);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始播放动画. Calling it again while the frames run changes nothing, so it may be called on
     * every progress update.
     */
    public void startFrames() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable && !((AnimationDrawable) drawable).isRunning()) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * 停止播放动画
     */
    public void stopFrames() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
