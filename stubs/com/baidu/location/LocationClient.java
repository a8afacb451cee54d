// Stand-in for the Baidu location SDK (com.baidu.location): no positioning service here. Once
// started, the client reports one result to its listeners on the main thread, and one more for each
// requestLocation(). The position is read at that moment from the System properties
// "inspect.location.lat" and "inspect.location.lng" (decimal degrees, taken as already in the
// coordinate system asked for). When either is unset, not a number or out of range, the result
// has getLocType() == BDLocation.TYPE_FAILED and no coordinates (NaN).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    public static final String PROPERTY_LATITUDE = "inspect.location.lat";
    public static final String PROPERTY_LONGITUDE = "inspect.location.lng";

    private final Context mContext;
    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption;
    private volatile boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        postReport();
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Asks for a new result; ignored until the client is started.
     */
    public void requestLocation() {
        if (mStarted) {
            postReport();
        }
    }

    private void postReport() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = readLocation();
                for (BDLocationListener listener : mListeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readLocation() {
        double latitude = parse(System.getProperty(PROPERTY_LATITUDE), 90);
        double longitude = parse(System.getProperty(PROPERTY_LONGITUDE), 180);
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return new BDLocation(BDLocation.TYPE_FAILED, Double.NaN, Double.NaN, 0f);
        }
        return new BDLocation(BDLocation.TYPE_FIX, latitude, longitude, 0f);
    }

    /**
     * @return the value, or NaN when it is missing, not a number or beyond +-limit
     */
    private static double parse(String text, double limit) {
        if (text == null) {
            return Double.NaN;
        }
        try {
            double value = Double.parseDouble(text.trim());
            return Math.abs(value) <= limit ? value : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
