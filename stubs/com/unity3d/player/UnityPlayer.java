// Stand-in for the Unity engine's player view. The engine is not rebuilt: the view fills the screen
// with a plain colour and logs what reaches the engine, messages to the game included.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF1E3A5F);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Only logs here, while Unity delivers the message to the named GameObject's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", "message " + gameObject + "." + method + "(" + message + ")");
    }

    public void pause() {
        Log.i("Unity", "pause");
    }

    public void resume() {
        Log.i("Unity", "resume");
    }

    public void quit() {
        Log.i("Unity", "quit");
    }

    public void lowMemory() {
        Log.i("Unity", "low memory");
    }

    public void configurationChanged(Configuration configuration) {
        Log.i("Unity", "configuration " + configuration.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i("Unity", "window focus " + hasFocus);
    }

    /**
     * Always true, and no event reaches an engine.
     */
    public boolean injectEvent(InputEvent event) {
        Log.i("Unity", "event " + event);
        return true;
    }
}
