package com.lti.inspect;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of Android's activity manager for the start and the tests: it starts the
 * activities the app asks for, stops the one below, and brings that one back when the one on top
 * finishes, as a device would.
 */
public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The screens started for a result, with the intent that started them. */
    private final Map<ActivityController<? extends Activity>, Intent> forResult = new HashMap<>();
    private final List<Intent> resultRequests = new ArrayList<>();

    public Activity start(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.pause().stop().destroy();
            }
            stack.clear();
        }
        ActivityController<? extends Activity> below = top();
        if (below != null) {
            below.pause();
        }
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent);
            stack.add(c);
            if (resultRequests.remove(intent)) {
                forResult.put(c, intent);
            }
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        return follow();
    }

    /**
     * Lets the main looper run for the given time, then follows what the app did: a started
     * activity comes on top, a finished one goes and the one below it comes back.
     */
    public Activity settle(long millis) {
        follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return follow();
    }

    private Activity follow() {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && requestCodeOf(next) >= 0 && next.getComponent() != null) {
                resultRequests.add(next);
            }
            if (next != null && next.getComponent() != null) {
                start(next);
                continue;
            }
            ActivityController<? extends Activity> top = top();
            if (top != null && top.get().isFinishing()) {
                stack.remove(top);
                top.pause().stop().destroy();
                ActivityController<? extends Activity> back = top();
                Intent request = forResult.remove(top);
                if (back != null) {
                    back.restart();
                    if (request != null) {
                        // onActivityResult, as Android calls it before onResume
                        shadowOf(back.get()).receiveResult(request, shadowOf(top.get()).getResultCode(), copy(shadowOf(top.get()).getResultIntent(), back.get()));
                    }
                    back.resume();
                }
                continue;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c != top && c.get().isFinishing()) {
                    stack.remove(c);
                    c.destroy();
                }
            }
            return top == null ? null : top.get();
        }
    }

    /** The request code the intent was started with (-1: a plain start), read as the started-for-result list has it. */
    private int requestCodeOf(Intent started) {
        ShadowActivity.IntentForResult r;
        while (!stack.isEmpty() && (r = shadowOf(top().get()).getNextStartedActivityForResult()) != null) {
            if (r.intent == started) {
                return r.requestCode;
            }
        }
        return -1;
    }

    /** The result as the caller gets it on a device: its own copy, through a Parcel. */
    private static Intent copy(Intent data, Activity caller) {
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        copy.setExtrasClassLoader(caller.getClassLoader());
        parcel.recycle();
        return copy;
    }

    public Activity current() {
        return top() == null ? null : top().get();
    }

    private ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }
}
