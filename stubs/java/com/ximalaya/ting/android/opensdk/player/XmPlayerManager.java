/*
 * Stand-in for the Ximalaya open SDK's player (no registry here serves it; it plays no sound): it
 * keeps the play list, the current index and the status (3 playing, 5 paused, as the SDK's
 * PlayerConstants) and tells its listeners, on the main thread, as the SDK's player service does.
 */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class XmPlayerManager {
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 5;

    private static XmPlayerManager instance;
    private static Context instanceContext;

    private final List<IXmPlayerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Track> playList = new ArrayList<>();
    private int index = -1;
    private int status = STATE_IDLE;

    private XmPlayerManager() {
    }

    /** One player for the application (a new application, as in each test, gets a new one). */
    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null || instanceContext != context.getApplicationContext()) {
            instance = new XmPlayerManager();
            instanceContext = context.getApplicationContext();
        }
        return instance;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    /** Plays list from startIndex on; the tracks after it follow in order. */
    public void playList(List<Track> list, int startIndex) {
        PlayableModel last = getCurrSound();
        playList.clear();
        playList.addAll(list);
        index = startIndex;
        status = STATE_STARTED;
        PlayableModel current = getCurrSound();
        tell(l -> l.onSoundSwitch(last, current));
        tell(IXmPlayerStatusListener::onSoundPrepared);
        tell(IXmPlayerStatusListener::onPlayStart);
    }

    public void play() {
        if (getCurrSound() != null && status != STATE_STARTED) {
            status = STATE_STARTED;
            tell(IXmPlayerStatusListener::onPlayStart);
        }
    }

    public void pause() {
        if (status == STATE_STARTED) {
            status = STATE_PAUSED;
            tell(IXmPlayerStatusListener::onPlayPause);
        }
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public int getPlayerStatus() {
        return status;
    }

    private void tell(Consumer<IXmPlayerStatusListener> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IXmPlayerStatusListener l : listeners) {
                call.accept(l);
            }
        });
    }
}
