/*
 * Robolectric tests of AdEventStore over the event_action table. Rows must round-trip all eighteen
 * columns. Update and delete must find a row by its adAppBundle package, leaving other packages
 * untouched. Queries for an unknown package must give null, and isLaunchable must answer true only
 * for a package that has a launch entry. Each value is tagged per event, so an update that writes
 * into the wrong row or column shows up as a mismatch.
 */
package app.db.event

import app.ad.model.AdStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdEventStoreTest {
    private val store = AdEventStore.INSTANCE

    /**
     * This order matches the columns of EventDbHelper's table. fields reads the values back by
     * name in the same order, so event's positional arguments must follow AdStrings' constructor
     * in this order too.
     */
    private val names = listOf("adKey", "source", "siteSet", "reportAction", "type", "bundle", "adDisplayType",
        "descAd", "material", "scheme", "downloadUrl", "h5Local", "adAppName", "adAppBundle", "adAppVersion",
        "adAppCompany", "uuid", "time")

    /** Every field names itself, so a field read from the wrong place shows. */
    private fun values(pkg: String, tag: String) = names.map { if (it == "adAppBundle") pkg else "$it$tag" }

    /**
     * For example, event("com.game.one", "1") gives adKey1, source1 and so on, but with
     * adAppBundle set to com.game.one, the package the store keys on.
     */
    private fun event(pkg: String, tag: String) = values(pkg, tag).let {
        AdStrings(it[0], it[1], it[2], it[3], it[4], it[5], it[6], it[7], it[8], it[9], it[10], it[11], it[12],
            it[13], it[14], it[15], it[16], it[17])
    }

    private fun fields(e: AdStrings) = listOf(
        e.adKey, e.source, e.siteSet, e.reportAction, e.type, e.bundle, e.adDisplayType, e.descAd,
        e.material, e.scheme, e.downloadUrl, e.h5Local, e.adAppName, e.adAppBundle, e.adAppVersion,
        e.adAppCompany, e.uuid, e.time
    )

    @Test
    fun insertQueryUpdateDelete() {
        val id = store.insert(event("com.game.one", "1"))
        assertTrue(id > 0)
        assertEquals(values("com.game.one", "1"), fields(store.queryByPackage("com.game.one")))

        // update locates the row through the event's package and must replace every other field
        // with the tag-2 values.
        store.update(event("com.game.one", "2"))
        assertEquals(values("com.game.one", "2"), fields(store.queryByPackage("com.game.one")))

        store.deleteByPackage("com.game.one")
        // After deleteByPackage the query must give null rather than an empty event.
        assertNull(store.queryByPackage("com.game.one"))
    }

    @Test
    fun updateLeavesOtherPackagesAlone() {
        store.insert(event("com.game.a", "1"))
        store.insert(event("com.game.b", "1"))

        // Only com.game.a's row may change; the com.game.b row is checked to still hold its tag-1
        // values.
        store.update(event("com.game.a", "2"))

        assertEquals(values("com.game.b", "1"), fields(store.queryByPackage("com.game.b")))
    }

    @Test
    fun queryAllListsEveryRowAndUnknownPackageIsNull() {
        val first = store.insert(event("com.game.x", "1"))
        val second = store.insert(event("com.game.y", "1"))

        assertNotEquals(first, second)
        assertTrue(store.queryAll().map { it.adAppBundle }.containsAll(listOf("com.game.x", "com.game.y")))
        assertNull(store.queryByPackage("com.game.unknown"))
    }

    @Test
    fun isLaunchableOnlyForAPackageWithALaunchEntry() {
        // The app's own package has a launcher entry in its manifest, so it counts as launchable;
        // a null package must give false without throwing.
        assertTrue(store.isLaunchable("com.synolio.ysbzlz"))
        assertFalse(store.isLaunchable("com.game.unknown"))
        assertFalse(store.isLaunchable(null))
    }
}
