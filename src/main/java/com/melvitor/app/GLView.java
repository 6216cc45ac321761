/*
 * Hosts a native engine on a GLSurfaceView: lifecycle calls, the back key and touch events are
 * forwarded to Native, and the inner Renderer calls Native.step each frame on the GL thread. The
 * constructor sets activity before init because the Renderer constructor caches that activity with
 * Native.cache. On every surface change the renderer finds display cutout insets and passes them,
 * the surface size and the files directory to Native.init. ConfigChooser picks the first EGL
 * config with at least 4 bits per colour channel.
 */
package com.melvitor.app;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.MotionEvent;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class GLView extends GLSurfaceView {
    public MainActivity activity;

    public static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        public static int[] s_configAttribs2 = {
                EGL10.EGL_RED_SIZE, 4,
                EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4,
                EGL10.EGL_NONE
        };

        protected EGLConfig chooseH(EGL10 egl, EGLDisplay display, int[] configAttribs) {
            int[] num_config = new int[1];
            // A first call with no array only counts matching configs; a second call fills an
            // array of that size.
            egl.eglChooseConfig(display, configAttribs, null, 0, num_config);
            int numConfigs = num_config[0];

            if (numConfigs <= 0) {
                throw new IllegalArgumentException( "No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl.eglChooseConfig(display, configAttribs, configs, numConfigs, num_config);
            EGLConfig cfg = null;
            if(numConfigs > 0) {
                // Takes the first match in the order EGL returns them.
                cfg = configs[0];
                if( egl.eglGetConfigAttrib(display, cfg, EGL10.EGL_DEPTH_SIZE, null)) throw new NullPointerException();
                if( egl.eglGetConfigAttrib(display, cfg, EGL10.EGL_STENCIL_SIZE, null)) throw new NullPointerException();
                if( egl.eglGetConfigAttrib(display, cfg, EGL10.EGL_RED_SIZE, null)) throw new NullPointerException();
                if( egl.eglGetConfigAttrib(display, cfg, EGL10.EGL_GREEN_SIZE, null)) throw new NullPointerException();
                if( egl.eglGetConfigAttrib(display, cfg, EGL10.EGL_BLUE_SIZE, null)) throw new NullPointerException();
                if( egl.eglGetConfigAttrib(display, cfg, EGL10.EGL_ALPHA_SIZE, null)) throw new NullPointerException();
            }
            return cfg;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            return chooseH(egl, display, s_configAttribs2);
        }
    }

    public void onStart()
    {
        Native.start();
    }

    public void onStop()
    {
        Native.stop();
    }

    /**
     * Back key press and release go through the same input call as touches, using pointer id 0 and
     * zero coordinates.
     */
    public void onBackKey(int pressed)
    {
        if(pressed == 1)
            Native.input(0, 1979, 0, 0);
        else
            Native.input(0, 1980, 0, 0);
    }

    public void passActivity(MainActivity a)
    {
        // Updates only the renderer's activity, not this view's field; init must already have
        // created the renderer.
        renderer.activity = a;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action drops the pointer index bits, so POINTER_DOWN and POINTER_UP compare
        // directly. The action index names the pointer that changed.
        int action = event.getActionMasked();
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        int index;
        int x = (int)event.getX(pointerIndex);
        int y = (int)event.getY(pointerIndex);

        if(action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP)
        {
            // A MOVE event carries every active pointer, so each is sent separately. The other
            // actions concern only the pointer at the action index.
            if(action == MotionEvent.ACTION_MOVE)
            {
                // send every active pointer individually
                for(int k=0; k<event.getPointerCount(); k++)
        	    {
                    pointerId = event.getPointerId(k);
                    index = event.findPointerIndex(pointerId);
                    x = (int)event.getX(index);
                    y = (int)event.getY(index);
                    Native.input(pointerId, action, x, y);
                }
                return true;
            }

            Native.input(pointerId, action, x, y);
            return true;
        }

        // Other actions, such as hover, return false so the view system handles them.
        return false;
    }

    public class Renderer implements GLSurfaceView.Renderer {
        public MainActivity activity;
        public Renderer(MainActivity a) {
            super();
            activity = a;
            Native.cache(a);
        }

        public void onDrawFrame(GL10 gl) {
            // The asset manager is passed again before each step.
            Native.setAM(activity.getAssets());
            Native.step();
        }

        public void onSurfaceCreated(GL10 gl,
                                     EGLConfig config) {
        }

        /**
         * Three probes of height 128 along the top edge are tested against the cutout rects. Each
         * probe that hits sets its value to the safe top inset. For width 2400: left probe
         * (0,0,128,128), right probe (2272,0,2400,128), centre probe (1168,0,1232,128). A hit on
         * the left probe sets R and a hit on the right sets L, passed to Native.init in the order
         * top, R, L.
         */
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Native.cache(activity);
            Context appContext = activity.getApplicationContext();
            String docs = appContext.getFilesDir().toString();
            int top = 0;
            int L = 0;
            int R = 0;
            // DisplayCutout exists only from API 28, so older devices pass zero insets.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int w = 128;
                int h = 128;
                int cw = width/2;
                int ch = w/4;
                Rect rl = new Rect(0, 0, w, h);
                Rect rr = new Rect(width-w, 0, width, h);
                Rect rc = new Rect(cw-ch, 0, cw+ch, h);
                DisplayCutout dc = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (dc != null) {
                    int inset = dc.getSafeInsetTop();
                    List<Rect> rcs = dc.getBoundingRects();
                    for (int i = 0; i < rcs.size(); ++i) {
                        if (Rect.intersects(rcs.get(i), rl)) R = inset;
                        if (Rect.intersects(rcs.get(i), rr)) L = inset;
                        if (Rect.intersects(rcs.get(i), rc)) top = inset;
                    }
                }
            }
            Native.init(appContext.getAssets(), docs, width, height, top, R, L);
        }
    }

    public final void init() {
        // Keeps the EGL context across pause where the device allows it, so GL objects created by
        // native code can survive a pause.
        setPreserveEGLContextOnPause(true);
        renderer = new Renderer(activity);
        setRenderer(renderer);
    }

    public Renderer renderer;
    /**
     * activity is assigned before init, because the Renderer constructor reads it.
     */
    public GLView(Context ctx, MainActivity a, boolean translucent, int depth, int stencil) {
        super(ctx);
        activity = a;
        init();
    }
}
