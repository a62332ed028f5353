package com.valrero.myselfy;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Robolectric, as Android's host, shows MainActivity; this prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        MainActivity activity = start();
        RecyclerView ads = activity.findViewById(R.id.rv_ads);
        for (int i = 0; i < ads.getChildCount(); i++) {
            System.out.println("ad: " + ((TextView) ads.getChildAt(i).findViewById(R.id.tv_app_name)).getText());
        }
        System.out.println("filters: " + ((RecyclerView) activity.findViewById(R.id.rv_filter)).getChildCount());
    }

    /** Creates and shows MainActivity, then waits for its ad list. */
    static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_ads)).getChildCount() > 0);
        return activity;
    }

    /** Moves the main looper until done, for five seconds at most. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
