package com.lti.inspect.utils.signatureutils;

/**
 * One sampled point of a signature stroke: where the finger was (x, y in view pixels) and when
 * (timestamp, milliseconds). Bezier reads the coordinates of its four points; SignaturePad uses
 * the distance and speed between points to pick the stroke width.
 */
public class TimedPoint {
    public float x;
    public float y;
    public long timestamp;

    /**
     * Speed from start to this point in pixels per millisecond. Two points with the same
     * timestamp give Infinity, or NaN when they also share the position.
     */
    public float velocityFrom(TimedPoint start) {
        return distanceTo(start) / (this.timestamp - start.timestamp);
    }

    /**
     * Straight-line distance between the two points in pixels.
     */
    public float distanceTo(TimedPoint point) {
        float dx = point.x - this.x;
        float dy = point.y - this.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
