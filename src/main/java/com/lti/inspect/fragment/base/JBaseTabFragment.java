/*
 * Base fragment for tabs: it tracks whether it is visible to the user and passes header and
 * status-bar changes on to its host activity. setUserVisibleHint keeps isVisible in step with the
 * hint and calls onVisible, which runs lazyLoad, or onInVisible. Both hooks and lazyLoad are empty
 * here, for subclasses to override. Every header helper casts getActivity() to
 * JBaseHeaderActivity, so they need the fragment to be attached to such an activity.
 */
package com.lti.inspect.fragment.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

public class JBaseTabFragment extends RxFragment {
    protected boolean isVisible;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after the super call, so isVisible always matches the stored value.
        if (this.getUserVisibleHint()) {
            this.isVisible = true;
            this.onVisible();
        } else {
            this.isVisible = false;
            this.onInVisible();
        }

    }

    protected void onVisible() {
        this.lazyLoad();
    }

    protected void lazyLoad() {
    }

    protected void onInVisible() {
    }

    public void updateParentActivityHeader() {
    }

    private JBaseHeaderActivity getParentActivity() {
        // The cast throws ClassCastException under any other host activity, and getActivity()
        // returns null once the fragment is detached.
        return (JBaseHeaderActivity)this.getActivity();
    }

    protected void setTitle(String title) {
        this.getParentActivity().setTitle(title);
    }


    protected TextView getTitle() {
        return this.getParentActivity().getTxtTitle();
    }


    protected void setTitleClickListener(OnClickListener clickListener) {
        this.getParentActivity().setTitleClickListener(clickListener);
    }

    protected void setTitleArrowVisible(boolean visible) {
        this.getParentActivity().setTitleArrowVisible(visible);
    }


    protected void setNavigationIcon(@DrawableRes int resId, OnClickListener clickListener) {
        this.getParentActivity().setNavigationIcon(resId, clickListener);
    }

    protected void setNavigationIcon(Drawable d, OnClickListener clickListener) {
        this.getParentActivity().setNavigationIcon(d, clickListener);
    }

    protected void clearNavigationIcon() {
        this.getParentActivity().clearNavigationIcon();
    }

    protected void setActionBarVisible(boolean visible) {
        this.getParentActivity().setActionBarVisible(visible);
    }

    protected void setStatusBarBackgroundAlpha(float alpha) {
        this.getParentActivity().setStatusBarBackgroundAlpha(alpha);
    }


    protected void setActionBarBackgroundAlpha(float alpha) {
        this.getParentActivity().setActionBarBackgroundAlpha(alpha);
    }

    protected void setStatusBar() {
        this.getParentActivity().setStatusBar();
    }
}
