package com.wellenex.skin.videocache;

/**
 * The task of the bid configs (loadType 1).
 */
public final class VideoSecondaryTask extends VideoTask {

    public interface Listener extends VideoTask.Listener {}

    /**
     * Keeps the no-op onRoundFinished, so its listener hears no round end.
     */
    public VideoSecondaryTask(Listener listener) {
        super(listener);
    }
}
