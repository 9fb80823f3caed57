/*
 * Persists ad-report records as rows of the event_action table through a shared database helper,
 * mapping each field of an AdStrings object to a column of the same name and back. Rows are keyed
 * in practice by adAppBundle: update, deleteByPackage and queryByPackage all select on it, while
 * insert adds a row without checking for an existing one, so several rows can share a package.
 * Each database method opens the helper and calls release in a finally block. Failures are
 * swallowed and yield -1, null, no change or a partial list rather than an exception.
 */
package app.db.event;

import app.ad.core.AppContextHolder;
import app.ad.model.AdStrings;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Event store for ad-report actions kept in the event_action table.
 */
public final class AdEventStore {

    /**
     * The single shared instance; the private constructor keeps callers from creating others.
     */
    public static final AdEventStore INSTANCE = new AdEventStore();

    /**
     * Resolved once, during class initialization, from the application returned by
     * AppContextHolder, and shared by every method below.
     */
    private static EventDbHelper dbHelper = EventDbHelper.getInstance(AppContextHolder.Companion.getApp());

    private AdEventStore() {}

    /**
     * Writes all eighteen fields of info as a new row and returns the new row id from
     * SQLiteDatabase.insert. It returns -1 when the insert fails or a getter throws. No check is
     * made for an existing row with the same adAppBundle.
     */
    public long insert(AdStrings info) {
        // Stays -1 if anything before the insert throws, which matches the failure value that
        // SQLiteDatabase.insert returns itself.
        long result = -1;
        SQLiteDatabase database = dbHelper.openWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("adKey", info.getAdKey());
            cv.put("source", info.getSource());
            cv.put("siteSet", info.getSiteSet());
            cv.put("reportAction", info.getReportAction());
            cv.put("type", info.getType());
            cv.put("bundle", info.getBundle());
            cv.put("adDisplayType", info.getAdDisplayType());
            cv.put("descAd", info.getDescAd());
            cv.put("material", info.getMaterial());
            cv.put("scheme", info.getScheme());
            cv.put("downloadUrl", info.getDownloadUrl());
            cv.put("h5Local", info.getH5Local());
            cv.put("adAppName", info.getAdAppName());
            cv.put("adAppBundle", info.getAdAppBundle());
            cv.put("adAppVersion", info.getAdAppVersion());
            cv.put("adAppCompany", info.getAdAppCompany());
            cv.put("uuid", info.getUuid());
            // time is read as a field rather than through a getter, unlike the other columns.
            cv.put("time", info.time);
            result = database.insert("event_action", null, cv);
        } catch (Exception e) {
            // swallow
        } finally {
            // Runs on both success and exception, so a successful open above is always followed by
            // a release.
            dbHelper.release();
        }
        return result;
    }

    /**
     * Overwrites every column, including adAppBundle itself, on all rows whose adAppBundle equals
     * info's. With no matching row nothing is written and no row is added, and the caller is not
     * told either way.
     */
    public void update(AdStrings info) {
        try {
            SQLiteDatabase database = dbHelper.openWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("adKey", info.getAdKey());
            cv.put("source", info.getSource());
            cv.put("siteSet", info.getSiteSet());
            cv.put("reportAction", info.getReportAction());
            cv.put("type", info.getType());
            cv.put("bundle", info.getBundle());
            cv.put("adDisplayType", info.getAdDisplayType());
            cv.put("descAd", info.getDescAd());
            cv.put("material", info.getMaterial());
            cv.put("scheme", info.getScheme());
            cv.put("downloadUrl", info.getDownloadUrl());
            cv.put("h5Local", info.getH5Local());
            cv.put("adAppName", info.getAdAppName());
            cv.put("adAppBundle", info.getAdAppBundle());
            cv.put("adAppVersion", info.getAdAppVersion());
            cv.put("adAppCompany", info.getAdAppCompany());
            cv.put("uuid", info.getUuid());
            cv.put("time", info.time);
            // Only the row of info's package is written, the key that queryByPackage and
            // deleteByPackage use.
            database.update("event_action", cv, "adAppBundle=?", new String[]{info.getAdAppBundle()});
        } catch (Exception e) {
            // swallow
        } finally {
            dbHelper.release();
        }
    }

    /**
     * Removes every row for the given package. A package with no rows is a no-op, and errors are
     * swallowed.
     */
    public void deleteByPackage(String pgm) {
        try {
            SQLiteDatabase database = dbHelper.openWritableDatabase();
            database.delete("event_action", "adAppBundle=?", new String[]{pgm});
        } catch (Exception e) {
            // swallow
        } finally {
            dbHelper.release();
        }
    }

    /**
     * Returns the first row whose adAppBundle equals pgm, rebuilt as AdStrings, or null when no
     * row matches or any step fails. When insert has stored duplicates for a package, only the
     * cursor's first row is seen.
     */
    public AdStrings queryByPackage(String pgm) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.openReadableDatabase();
            cursor = database.query("event_action", null, "adAppBundle=?", new String[]{pgm}, null, null, null, null);
            // An empty result and a cursor that cannot advance both mean no stored record.
            if (cursor.getCount() <= 0 || !cursor.moveToNext()) return null;
            ContentValues cv = new ContentValues();
            // Copying the row into ContentValues lets each column be read by name, whatever its
            // position in the table.
            DatabaseUtils.cursorRowToContentValues(cursor, cv);
            // Arguments follow the same column order as the writes in insert. time comes back as a
            // String through getAsString even if it was stored as a number.
            AdStrings info = new AdStrings(
                cv.getAsString("adKey"),
                cv.getAsString("source"),
                cv.getAsString("siteSet"),
                cv.getAsString("reportAction"),
                cv.getAsString("type"),
                cv.getAsString("bundle"),
                cv.getAsString("adDisplayType"),
                cv.getAsString("descAd"),
                cv.getAsString("material"),
                cv.getAsString("scheme"),
                cv.getAsString("downloadUrl"),
                cv.getAsString("h5Local"),
                cv.getAsString("adAppName"),
                cv.getAsString("adAppBundle"),
                cv.getAsString("adAppVersion"),
                cv.getAsString("adAppCompany"),
                cv.getAsString("uuid"),
                cv.getAsString("time")
            );
            return info;
        } catch (Exception e) {
            return null;
        } finally {
            // Closing here covers the early null return and the exception path as well as the
            // normal return.
            if (cursor != null) cursor.close();
            dbHelper.release();
        }
    }

    /**
     * True only when the package manager offers a launch intent for packageName. That is false for
     * null, for packages that are not installed and for packages without a launcher entry. The
     * table is not touched.
     */
    public boolean isLaunchable(String packageName) {
        if (packageName == null) return false;
        PackageManager pm = AppContextHolder.Companion.getApp().getPackageManager();
        return pm.getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Reads every row into a list in cursor order. On an error the rows gathered so far are
     * returned. An empty table gives an empty list, and the returned list is never null.
     */
    public List<AdStrings> queryAll() {
        SQLiteDatabase database = dbHelper.openReadableDatabase();
        List<AdStrings> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("event_action", null, null, null, null, null, null, null);
            // The count check gives the same answer on every pass; moveToNext ends the loop after
            // the last row.
            while (cursor.getCount() > 0 && cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, cv);
                AdStrings info = new AdStrings(
                    cv.getAsString("adKey"),
                    cv.getAsString("source"),
                    cv.getAsString("siteSet"),
                    cv.getAsString("reportAction"),
                    cv.getAsString("type"),
                    cv.getAsString("bundle"),
                    cv.getAsString("adDisplayType"),
                    cv.getAsString("descAd"),
                    cv.getAsString("material"),
                    cv.getAsString("scheme"),
                    cv.getAsString("downloadUrl"),
                    cv.getAsString("h5Local"),
                    cv.getAsString("adAppName"),
                    cv.getAsString("adAppBundle"),
                    cv.getAsString("adAppVersion"),
                    cv.getAsString("adAppCompany"),
                    cv.getAsString("uuid"),
                    cv.getAsString("time")
                );
                list.add(info);
            }
        } catch (Exception e) {
            // Unlike the other methods, this one prints the error instead of dropping it silently.
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            dbHelper.release();
        }
        return list;
    }
}
