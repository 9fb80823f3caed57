/*
 * Opens one shared SQLite database file that holds the event_action table, and counts how many
 * callers have it open. Each openWritableDatabase or openReadableDatabase call should be paired
 * with one release(), so the last release closes the database. getInstance builds the helper only
 * once per process.
 */
package app.db.event;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of table event_action. Each open is counted; the database is closed when the last
 * open is released.
 */
public final class EventDbHelper extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static EventDbHelper instance;

    /**
     * The number of opens not yet released; every method that changes it is synchronized on the
     * helper.
     */
    private int openCount;

    private EventDbHelper(Context context) {
        super(context, "event_action.db", null, 1);
    }

    public static synchronized EventDbHelper getInstance(Context context) {
        if (instance == null) {
            // Storing the application context instead of the given one keeps the singleton from
            // holding on to an activity.
            instance = new EventDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event_action (_id INTEGER PRIMARY KEY AUTOINCREMENT, adKey TEXT,"
                + " source TEXT, siteSet TEXT, reportAction TEXT, type TEXT, bundle TEXT,"
                + " adDisplayType TEXT, descAd TEXT, material TEXT, scheme TEXT, downloadUrl TEXT,"
                + " h5Local TEXT, adAppName TEXT, adAppBundle TEXT, adAppVersion TEXT,"
                + " adAppCompany TEXT, uuid TEXT, time TEXT)");
    }

    /**
     * The version passed to the constructor stays 1, so this is not reached until that number is
     * raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public synchronized SQLiteDatabase openWritableDatabase() {
        openCount++;
        return getWritableDatabase();
    }

    public synchronized SQLiteDatabase openReadableDatabase() {
        openCount++;
        return getReadableDatabase();
    }

    public synchronized void release() {
        // A release at zero does nothing, so the count never goes negative. The database closes
        // only on the step from 1 to 0: two opens followed by two releases close it once.
        if (openCount > 0 && --openCount == 0) {
            close();
        }
    }
}
