package com.melvitor.app;

import static android.view.KeyEvent.KEYCODE_A;
import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    ActivityController<MainActivity> c;
    MainActivity a;

    @Before
    public void launch() throws Exception {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        Engine.clear();
    }

    static PointerCoords at(float x, float y) {
        PointerCoords p = new PointerCoords();
        p.x = x;
        p.y = y;
        return p;
    }

    static PointerProperties id(int id) {
        PointerProperties p = new PointerProperties();
        p.id = id;
        return p;
    }

    @Test
    public void touchSendsEveryPointer() throws Exception {
        assertTrue(a.mView.onTouchEvent(obtain(0, 0, ACTION_DOWN, 10, 20, 0)));
        assertTrue(a.mView.onTouchEvent(obtain(0, 0, ACTION_MOVE, 2,
                new PointerProperties[] {id(0), id(3)},
                new PointerCoords[] {at(30, 40), at(50, 60)}, 0, 0, 1, 1, 0, 0, 0, 0)));
        assertEquals(List.of("input(0, 0, 10, 20)", "input(0, 2, 30, 40)", "input(3, 2, 50, 60)"),
                Engine.calls());
    }

    @Test
    public void backKeyIsConsumedAndSent() throws Exception {
        assertTrue(a.onKeyDown(KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_BACK)));
        assertTrue(a.onKeyUp(KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KEYCODE_BACK)));
        assertFalse(a.onKeyDown(KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_A)));
        assertFalse(a.isFinishing());
        assertEquals(List.of("input(0, 1979, 0, 0)", "input(0, 1980, 0, 0)"), Engine.calls());
    }

    @Test
    public void lifeCycleReachesEngineAndBilling() throws Exception {
        a.onWindowFocusChanged(false);
        a.onWindowFocusChanged(true);
        c.pause().stop();
        assertEquals(List.of("focus(false)", "focus(true)", "stop()"), Engine.calls());
        c.destroy();
        assertNull(a.billing);
    }
}
