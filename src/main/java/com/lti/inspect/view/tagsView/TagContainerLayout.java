package com.lti.inspect.view.tagsView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Holds one TagView per text and wraps them onto as many lines as they need. The listener set
 * with setOnTagClickListener serves every tag, including tags set before it.
 */
public class TagContainerLayout extends FlowLayout {
    private TagView.OnTagClickListener mOnTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces all tags with one tag per text, in list order.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagView tagView = new TagView(getContext(), tags.get(i));
            tagView.setOnTagClickListener(mOnTagClickListener);
            addView(tagView);
        }
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setOnTagClickListener(listener);
        }
    }
}
