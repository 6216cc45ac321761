package com.melvitor.app;

import static android.view.View.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void clear() throws Exception {
        Engine.clear();
    }

    @Test
    public void launchesAndRenders() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.mView.renderer.onSurfaceChanged(null, 480, 800);
        a.mView.renderer.onDrawFrame(null);

        int ui = a.getWindow().getDecorView().getSystemUiVisibility();
        int want = SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(want, ui & want);
        ViewGroup content = a.findViewById(android.R.id.content);
        assertSame(a.mView, content.getChildAt(0));
        var ad = a.misc.admob.adView;
        assertSame(content.getChildAt(1), ad.getParent());
        assertEquals(a.getString(R.string.admob_banner), ad.getAdUnitId());
        assertEquals(INVISIBLE, ad.getVisibility());
        String am = "android.content.res.AssetManager", act = "cache(" + MainActivity.class.getName() + ")";
        assertEquals(List.of(act, "start()", act,
                "init(" + am + ", " + a.getFilesDir() + ", 480, 800, 0, 0, 0)",
                "setAM(" + am + ")", "step()"), Engine.calls());
    }
}
