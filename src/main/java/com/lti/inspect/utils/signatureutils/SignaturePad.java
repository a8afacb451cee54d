package com.lti.inspect.utils.signatureutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名板：手指划过的点连成平滑的三阶 Bezier 曲线，画得快线细，画得慢线粗。
 * 笔迹画在一张透明的位图上；getSignatureBitmap() 返回铺了白底的副本，可直接存成 JPEG。
 */
public class SignaturePad extends View {
    /**
     * How much of the new velocity is taken against the previous one, so the width changes
     * smoothly instead of jumping with every sample.
     */
    private static final float VELOCITY_FILTER_WEIGHT = 0.9f;

    /**
     * The last four points of the stroke; a curve is drawn between the middle two.
     */
    private final List<TimedPoint> mPoints = new ArrayList<>();
    private final Bezier mBezier = new Bezier();
    private final Paint mPaint = new Paint();

    private float mMinWidth;
    private float mMaxWidth;
    private float mLastVelocity;
    private float mLastWidth;

    private Bitmap mSignatureBitmap;
    private Canvas mSignatureCanvas;
    private boolean mIsEmpty = true;

    public SignaturePad(Context context) {
        super(context);
        init();
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignaturePad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mMinWidth = 2 * density;
        mMaxWidth = 5 * density;
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.BLACK);
        mLastWidth = (mMinWidth + mMaxWidth) / 2;
    }

    public boolean isEmpty() {
        return mIsEmpty;
    }

    /**
     * 清空签名
     */
    public void clear() {
        mPoints.clear();
        mLastVelocity = 0;
        mLastWidth = (mMinWidth + mMaxWidth) / 2;
        if (mSignatureBitmap != null) {
            mSignatureBitmap.recycle();
            mSignatureBitmap = null;
            mSignatureCanvas = null;
        }
        mIsEmpty = true;
        invalidate();
    }

    /**
     * The signature on a white background, the size of this view.
     */
    public Bitmap getSignatureBitmap() {
        Bitmap result = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, null);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        long time = System.currentTimeMillis();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a surrounding scroll view from taking the stroke over.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPoints.clear();
                mLastVelocity = 0;
                mLastWidth = (mMinWidth + mMaxWidth) / 2;
                // The first point counts twice so that the first curve starts where the finger
                // went down.
                addPoint(newPoint(x, y, time));
                addPoint(newPoint(x, y, time));
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(newPoint(x, y, time));
                break;
            case MotionEvent.ACTION_UP:
                // The last point also counts twice, so the curve runs right up to it; a tap
                // without moving leaves a dot.
                addPoint(newPoint(x, y, time));
                addPoint(newPoint(x, y, time));
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSignatureBitmap == null || w <= 0 || h <= 0) {
            return;
        }
        // Carries what is drawn so far over to a bitmap of the new size.
        Bitmap old = mSignatureBitmap;
        mSignatureBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mSignatureCanvas = new Canvas(mSignatureBitmap);
        mSignatureCanvas.drawBitmap(old, 0, 0, null);
        old.recycle();
    }

    private static TimedPoint newPoint(float x, float y, long time) {
        TimedPoint point = new TimedPoint();
        point.x = x;
        point.y = y;
        point.timestamp = time;
        return point;
    }

    private void addPoint(TimedPoint point) {
        mPoints.add(point);
        if (mPoints.size() < 4) {
            return;
        }
        TimedPoint p0 = mPoints.get(0);
        TimedPoint p1 = mPoints.get(1);
        TimedPoint p2 = mPoints.get(2);
        TimedPoint p3 = mPoints.get(3);
        // p1 leaves along the tangent through p0 and p2, p2 arrives along the one through p1 and
        // p3, so consecutive curves join without a corner.
        TimedPoint control1 = controlPoints(p0, p1, p2)[1];
        TimedPoint control2 = controlPoints(p1, p2, p3)[0];
        mBezier.set(p1, control1, control2, p2);

        float velocity = p2.velocityFrom(p1);
        if (Float.isNaN(velocity) || Float.isInfinite(velocity)) {
            velocity = mLastVelocity;
        }
        velocity = VELOCITY_FILTER_WEIGHT * velocity + (1 - VELOCITY_FILTER_WEIGHT) * mLastVelocity;
        float newWidth = strokeWidth(velocity);
        drawCurve(mBezier, mLastWidth, newWidth);
        mLastVelocity = velocity;
        mLastWidth = newWidth;

        mPoints.remove(0);
    }

    /**
     * Faster strokes are thinner, down to the minimum width.
     */
    private float strokeWidth(float velocity) {
        return Math.max(mMaxWidth / (velocity + 1), mMinWidth);
    }

    /**
     * The two control points around s2 on the curve s1-s2-s3: [0] is the one before s2, [1] the
     * one after. They lie on a line parallel to s1-s3, split in the ratio of the two segment
     * lengths, and shifted so that it passes through s2.
     */
    private static TimedPoint[] controlPoints(TimedPoint s1, TimedPoint s2, TimedPoint s3) {
        float m1x = (s1.x + s2.x) / 2;
        float m1y = (s1.y + s2.y) / 2;
        float m2x = (s2.x + s3.x) / 2;
        float m2y = (s2.y + s3.y) / 2;

        float l1 = s1.distanceTo(s2);
        float l2 = s2.distanceTo(s3);
        float k = (l1 + l2) == 0 ? 0 : l2 / (l1 + l2);

        float cmx = m2x + (m1x - m2x) * k;
        float cmy = m2y + (m1y - m2y) * k;
        float tx = s2.x - cmx;
        float ty = s2.y - cmy;

        return new TimedPoint[]{
                newPoint(m1x + tx, m1y + ty, s2.timestamp),
                newPoint(m2x + tx, m2y + ty, s2.timestamp)};
    }

    /**
     * Draws the curve as a row of round dots about one pixel apart, the width going evenly from
     * startWidth to endWidth.
     */
    private void drawCurve(Bezier curve, float startWidth, float endWidth) {
        ensureSignatureBitmap();
        if (mSignatureCanvas == null) {
            return;
        }
        float originalWidth = mPaint.getStrokeWidth();
        int steps = (int) Math.ceil(curve.length());
        if (steps < 1) {
            mPaint.setStrokeWidth(startWidth);
            mSignatureCanvas.drawPoint(curve.startPoint.x, curve.startPoint.y, mPaint);
        } else {
            float widthDelta = endWidth - startWidth;
            for (int i = 0; i <= steps; i++) {
                float t = (float) i / steps;
                double x = curve.point(t, curve.startPoint.x, curve.control1.x, curve.control2.x, curve.endPoint.x);
                double y = curve.point(t, curve.startPoint.y, curve.control1.y, curve.control2.y, curve.endPoint.y);
                mPaint.setStrokeWidth(startWidth + t * widthDelta);
                mSignatureCanvas.drawPoint((float) x, (float) y, mPaint);
            }
        }
        mPaint.setStrokeWidth(originalWidth);
        mIsEmpty = false;
    }

    private void ensureSignatureBitmap() {
        if (mSignatureBitmap == null && getWidth() > 0 && getHeight() > 0) {
            mSignatureBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mSignatureCanvas = new Canvas(mSignatureBitmap);
        }
    }
}
