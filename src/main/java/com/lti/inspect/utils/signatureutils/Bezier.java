package com.lti.inspect.utils.signatureutils;

/**
 * Cubic Bezier segment built from timestamped points. set() reuses the same object, so callers can
 * recycle an instance instead of allocating.
 */
public class Bezier {
    public TimedPoint startPoint;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint endPoint;

    /**
     * 设定 Bezier的开始点、  两个控制点和结束点，其中控制点影响曲线的弯曲程度
     */
    public Bezier set(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;

        return this;
    }

    /**
     * 获取Bezier的长度，该方法返回的是曲线的长度，而
     * 不是开始点到结束点的直线距离
     */
    public float length() {
        int steps = 10; //长度 = 10等分Bezier之后的连接线的长度和
        float length = 0; //开始点直接从 0开始
        double cx, cy, px = 0, py = 0;
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            //根据四个点和 参数t ，计算 当前 的实际的  X 轴的点的坐标
            cx = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            //根据四个点和 参数t ，计算 当前 的实际的  Y 轴的点的坐标
            cy = point(t, startPoint.y, control1.y, control2.y, endPoint.y);

            // The first sample only seeds px/py; there is no previous point to measure from.
            if (i > 0) {
                //每个点和上一个点都计算一次勾股定理-得到 每一次前进的 距离
                // 那么 最终就是 Bezier  的长度
                double xDiff = cx - px;
                double yDiff = cy - py;

                length = (float) (length + Math.sqrt(xDiff * xDiff + yDiff * yDiff));
            }

            px = cx;
            py = cy;
        }
        return length;
    }

    /**
     * 根据已知的四个点和 参数t ，计算 实际的 点的坐标
     *
     * @param t      参数t的取值为 0-1
     * @param start  start既等于  startPoint.x  也等于  startPoint.y
     * @param control1  control1既等于  control1.x  也等于  control1.y
     * @param control2  control2既等于  control2.x  也等于  control2.y
     * @param end       end既等于  endPoint.x  也等于  endPoint.y
     */
    public double point(float t, float start, float control1, float control2, float end) {
        //三阶Bezier曲线公式
        return (1.0 - t) * (1.0 - t) * (1.0 - t) * start +
                3.0 * control1 * (1.0 - t) * (1.0 - t) * t +
                3.0 * control2 * (1.0 - t) * t * t +
                (end * t * t * t);
    }
}
