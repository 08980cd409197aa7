/*
 * Declares the Java entry points into the native library native-lib. The static initializer loads
 * it when the class is first used, and each method here is implemented natively. The calls cover
 * lifecycle (init, pause, resume), OpenGL surface and rendering, touch, pinch and gravity input,
 * back-button handling, journal lookups, and result callbacks. Download, DownloadAlvolia and
 * DownloadJournal call those callbacks from onPostExecute on the UI thread, and GL2JNIAudio calls
 * setSoundButtonSelected.
 */
package com.alvolia.journal;

// Wrapper for native library
public class GL2JNILib {
     static {
         // If the library cannot be loaded this throws UnsatisfiedLinkError, so every later use of
         // the class fails.
         System.loadLibrary("native-lib");
    }

    public static native void init(String path, String locale);
    public static native int getCurrentJournalYear();
    public static native int getPageSelectIndex();
    public static native int getCurrentJournalWeek();
    public static native void recreateOpenglContext();
    public static native void resize(int width, int height);
    public static native void render();
    public static native void pause();
    public static native void resume();
    public static native void didChangeScreenSize();
    public static native void willChangeScreenSize(float x,float y,float scale);
    public static native boolean hardwareBackNeedStandartCall();
    public static native void restoreLastJournal(int lastYear, int lastWeek);
    public static native void touchBegan(float x, float y);
    public static native void touchMoved(float x, float y);
    public static native void touchEnded(float x, float y);
    public static native void hardwareBackPressed();
    public static native void gravity(float x, float y, float z);
    public static native void update();
    public static native void downloadResult(int result);
    public static native void downloadAlvoliaResult(int _result);
    public static native void downloadJournalResult(int _result);
    /**
     * GL2JNIAudio passes true when sound is switched off and false when it is switched back on.
     */
    public static native void setSoundButtonSelected(boolean selected);
    public static native void pinchBegan(float scale);
    public static native void pinchChanged(float scale);
    public static native void pinchEnded(float scale);
    public static native void loadAlvoliaForCalcWordsCount(int alvoliaIndex, int year, int week);
    public static native int findJournalIndexByDate(int year, int week);
 }
