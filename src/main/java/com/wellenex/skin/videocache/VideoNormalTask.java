package com.wellenex.skin.videocache;

/**
 * The task of the normal configs; it tells its listener when a loadTasks round has answered.
 */
public final class VideoNormalTask extends VideoTask {

    public interface Listener extends VideoTask.Listener {
        void onFinished();
    }

    private final Listener listener;

    public VideoNormalTask(Listener listener) {
        super(listener);
        this.listener = listener;
    }

    /**
     * Runs once per loadTasks round, even an empty one. Reloads from request or preload never
     * trigger it.
     */
    @Override void onRoundFinished() {
        listener.onFinished();
    }
}
