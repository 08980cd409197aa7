package com.alvolia.journal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL ES 2 surface of the engine. Every engine call runs on the GL thread: the renderer's
 * callbacks do already, and touches, pinches and the accelerometer go through queueEvent.
 */
public class GL2JNIView extends GLSurfaceView implements SensorEventListener {
    private final SensorManager sensorManager;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Scale since the pinch began, 1 at its start.
     */
    private float pinchScale;

    public GL2JNIView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(new GameRenderer());
        // A frame is drawn only when asked for, through GL2JNIActivity.requestRender().
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                pinchScale = 1f;
                queueEvent(() -> GL2JNILib.pinchBegan(1f));
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                pinchScale *= detector.getScaleFactor();
                final float scale = pinchScale;
                queueEvent(() -> GL2JNILib.pinchChanged(scale));
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                final float scale = pinchScale;
                queueEvent(() -> GL2JNILib.pinchEnded(scale));
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                queueEvent(() -> GL2JNILib.touchBegan(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                // While two fingers pinch, their moves are the pinch, not a drag.
                if (!scaleDetector.isInProgress()) {
                    queueEvent(() -> GL2JNILib.touchMoved(x, y));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                queueEvent(() -> GL2JNILib.touchEnded(x, y));
                break;
        }
        return true;
    }

    /**
     * The accelerometer reaches the engine only between onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final float x = event.values[0];
        final float y = event.values[1];
        final float z = event.values[2];
        queueEvent(() -> GL2JNILib.gravity(x, y, z));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The first surface of the view starts the engine; a later one (the GL context was lost, e.g.
     * after a pause) only rebuilds the engine's GL objects.
     */
    static class GameRenderer implements GLSurfaceView.Renderer {
        private boolean engineStarted;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            if (!engineStarted) {
                engineStarted = true;
                GL2JNILib.init(GL2JNIData.dataPath, Locale.getDefault().getLanguage());
            } else {
                GL2JNILib.recreateOpenglContext();
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GL2JNILib.resize(width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GL2JNILib.update();
            GL2JNILib.render();
        }
    }
}
