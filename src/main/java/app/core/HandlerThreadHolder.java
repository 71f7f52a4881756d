/*
 * Static slots for a shared SoundPool and HandlerThread, plus a shared lock object.
 */
package app.core;

import android.media.SoundPool;
import android.os.HandlerThread;

public abstract class HandlerThreadHolder {
    public static SoundPool sharedPool;
    public static HandlerThread handlerThread;
    public static final Object lock = new Object();
}
