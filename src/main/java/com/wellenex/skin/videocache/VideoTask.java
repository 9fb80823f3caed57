package com.wellenex.skin.videocache;

import android.app.Activity;

import com.chelun.support.ad.business.listener.VideoAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads a list of ad items and serves the first playable one: the item, then its bid children,
 * then its normal children. With none playable the task turns pending, and its next successful
 * load tells the listener once.
 */
class VideoTask {

    interface Listener {
        void onLog(String message, List<AdItem> failList, boolean showMessage);

        void onPendingReady();
    }

    private final Listener listener;
    private List<AdItem> list = Collections.emptyList();
    private boolean pending;
    /**
     * Counts loadTasks calls. Answers from an older round, or from reloads (round 0), leave
     * waiting alone.
     */
    private int round;
    /**
     * Loads of the current round that have not answered yet.
     */
    private int waiting;

    VideoTask(Listener listener) {
        this.listener = listener;
    }

    /** Called once every load of a loadTasks round has answered. */
    void onRoundFinished() {}

    public final void loadTasks(Activity activity, List<AdItem> list) {
        this.list = list;
        List<AdItem> items = allItems();
        round++;
        waiting = items.size();
        // With no items no answer will come, so the round ends at once.
        if (waiting == 0) {
            onRoundFinished();
        }
        for (AdItem item : items) {
            load(item, round);
        }
    }

    private void load(final AdItem item, final int itemRound) {
        item.load(() -> {
            // A successful answer from any round or reload ends pending. The listener hears it
            // once per pending spell.
            if (item.getAdWrapper() != null && pending) {
                pending = false;
                listener.onPendingReady();
            }
            // Example: round 2 loads 3 items. A late answer from round 1 is not counted, and the
            // third answer of round 2 ends the round.
            if (itemRound == round && --waiting == 0) {
                onRoundFinished();
            }
        });
    }

    private List<AdItem> allItems() {
        List<AdItem> items = new ArrayList<>();
        for (AdItem item : list) {
            items.add(item);
            items.addAll(item.getBidChildren());
            items.addAll(item.getNormalChildren());
        }
        return items;
    }

    public final AdItem request(VideoAdListener listener) {
        AdItem served = null;
        // Each item is tried before its bid children, then its normal children, as allItems orders
        // them.
        for (AdItem item : allItems()) {
            if (item.isValid() && item.isPlayable()) {
                served = item;
                break;
            }
        }
        // With nothing servable the task turns pending, so the next loaded ad calls
        // onPendingReady.
        pending = served == null;
        if (served != null) {
            served.show(listener);
            // Reload of the served slot as round 0, so it never counts toward a loadTasks round.
            load(served, 0);
        }
        List<AdItem> failList = new ArrayList<>();
        for (AdItem item : allItems()) {
            if (item.isLoadFailed()) {
                failList.add(item);
            }
        }
        // The message shows only when no ad was served. adId is "" then.
        this.listener.onLog(served != null ? served.getAdId() : "", failList, served == null);
        return served;
    }

    public final void reset() {
        pending = false;
    }

    public final boolean isEmpty() {
        return list.isEmpty();
    }

    /** Loads again every item and child that holds no valid ad or has been shown. */
    public final void preload() {
        for (AdItem item : allItems()) {
            // A shown ad is reloaded even while it is still inside its time window.
            if (!item.isValid() || item.isUploaded()) {
                load(item, 0);
            }
        }
    }
}
