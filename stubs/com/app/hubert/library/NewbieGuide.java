/*
 * Stand-in for NewbieGuide (com.app.hubert.library): shows the caller's guide layout over the
 * screen once per label (remembered in SharedPreferences); a tap on the guide closes it.
 */
package com.app.hubert.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Settings take effect only in show(), which uses the Activity taken at with(), so the fragment
 * must be attached by then. The label is marked seen as soon as the guide is added, before any
 * tap.
 */
public final class NewbieGuide {
    private static final String PREFS = "NewbieGuide";

    private NewbieGuide() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public static final class Builder {
        private final Activity mActivity;
        private String mLabel;
        private boolean mFullScreen;
        private int mLayoutRes;

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setLabel(String label) {
            mLabel = label;
            return this;
        }

        public Builder fullScreen(boolean fullScreen) {
            mFullScreen = fullScreen;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public void show() {
            SharedPreferences prefs = mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean(mLabel, false)) {
                return;
            }
            final ViewGroup parent = mFullScreen
                    ? (ViewGroup) mActivity.getWindow().getDecorView()
                    : (ViewGroup) mActivity.findViewById(android.R.id.content);
            final View guide = LayoutInflater.from(mActivity).inflate(mLayoutRes, parent, false);
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(guide);
                }
            });
            parent.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            prefs.edit().putBoolean(mLabel, true).apply();
        }
    }
}
