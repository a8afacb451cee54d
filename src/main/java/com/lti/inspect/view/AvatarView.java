/*
 * A Fresco drawee that shows a circular avatar with a grey border and a placeholder image. Every
 * constructor builds that hierarchy through init. setAvatarUrl loads an image from a URI string,
 * and setGroup only records a number.
 */
package com.lti.inspect.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lti.inspect.R;

public class AvatarView extends SimpleDraweeView {
    private int mType = 0;


    public AvatarView(Context context) {
        super(context);
        init(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        builder.setPlaceholderImage(getResources().getDrawable(R.mipmap.icon_lti_header));
        // The border is opaque grey, 3 pixels wide, drawn around the circle crop.
        builder.setRoundingParams(RoundingParams.asCircle().setBorder(Color.argb(0xff, 0xcf, 0xcf, 0xcf), 3));
        setHierarchy(builder.build());
    }

    public void setGroup(int type) {
        // The type is only stored and never read elsewhere in this class, so the call changes
        // nothing visible.
        if (mType == type) {
            return;
        }
        mType = type;

    }


    public void setAvatarUrl(String url) {
        // Uri.parse does not accept null, so null is replaced with an empty string before parsing.
        if (url == null) {
            url = "";
        }

        Uri uri = Uri.parse(url);
        setImageURI(uri);
    }

}
