/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a vertical LinearLayout that
 * keeps a ClassicsHeader above its content (and a ClassicsFooter below once load-more is used).
 * Pulling down while the content is at its top, or autoRefresh(), calls onRefresh; pulling up at
 * the end of the content calls onLoadmore when a load-more listener is set and load-more is
 * enabled. finishRefresh/finishLoadmore end the state and fold the header/footer away.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Unlike the library's SmartRefreshLayout, which extends ViewGroup and animates its header and
 * footer, this stub is a vertical LinearLayout that sets their heights at once through setHeight.
 * The pull height is half the finger distance and triggers at a fixed 60dp. The stub builds its
 * own ClassicsHeader and ClassicsFooter, which set the titles shown.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final int mTouchSlop;
    private final int mTriggerHeight;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private int mState = STATE_IDLE;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setRefreshHeader(new ClassicsHeader(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content declared in XML fills the space left by the header and footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child != mHeader && child != mFooter && lp.height == LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1;
            }
        }
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public ClassicsHeader getRefreshHeader() {
        return mHeader;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Starts a refresh as if pulled, on the main looper, so a listener set afterwards still runs. */
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_IDLE) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
        }
        setHeight(mHeader, 0);
    }

    @Override
    public void finishLoadmore() {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
        }
        if (mFooter != null) {
            setHeight(mFooter, 0);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && mState == STATE_IDLE) {
            return beginPull(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == STATE_IDLE) {
                    beginPull(dy);
                }
                if (mState == STATE_PULL_DOWN) {
                    int height = (int) Math.max(0, dy / 2);
                    setHeight(mHeader, height);
                    mHeader.setTitle(height >= mTriggerHeight ? "释放刷新" : "下拉刷新");
                } else if (mState == STATE_PULL_UP) {
                    int height = (int) Math.max(0, -dy / 2);
                    setHeight(mFooter, height);
                    mFooter.setTitle(height >= mTriggerHeight ? "释放加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_PULL_DOWN) {
                    if (mHeader.getLayoutParams().height >= mTriggerHeight) {
                        startRefresh();
                    } else {
                        mState = STATE_IDLE;
                        setHeight(mHeader, 0);
                    }
                } else if (mState == STATE_PULL_UP) {
                    if (mFooter.getLayoutParams().height >= mTriggerHeight) {
                        startLoadmore();
                    } else {
                        mState = STATE_IDLE;
                        setHeight(mFooter, 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull once the finger moved past the touch slop in a direction the content can't scroll. */
    private boolean beginPull(float dy) {
        View content = getContent();
        if (dy > mTouchSlop && mRefreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            mState = STATE_PULL_DOWN;
            mDownY += mTouchSlop;
            return true;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && mLoadmoreListener != null
                && (content == null || !content.canScrollVertically(1))) {
            if (mFooter == null) {
                setRefreshFooter(new ClassicsFooter(getContext()));
            }
            mState = STATE_PULL_UP;
            mDownY -= mTouchSlop;
            return true;
        }
        return false;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        setHeight(mHeader, mTriggerHeight);
        mHeader.setTitle("正在刷新...");
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        setHeight(mFooter, mTriggerHeight);
        mFooter.setTitle("正在加载...");
        mLoadmoreListener.onLoadmore(this);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
