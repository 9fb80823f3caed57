/*
 * Stand-in for the analytics SDK's event tracker (not served, not rebuilt): it logs the event it
 * would send.
 */
package analytics.core.event;

import android.content.Context;
import android.util.Log;

public final class EventTracker {

    private EventTracker() {}

    public static void trackEvent(Context context, String eventId, String label) {
        Log.i("EventTracker", eventId + " " + label);
    }
}
