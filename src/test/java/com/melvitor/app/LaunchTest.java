package com.melvitor.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mView.renderer.onSurfaceChanged(null, 480, 800);
        activity.mView.renderer.onDrawFrame(null);
        assertTrue(activity.mView != null);
    }
}
