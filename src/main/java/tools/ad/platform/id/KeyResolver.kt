package tools.ad.platform.id

/**
 * A third-party slot id is written `<platform>_<slot>`; resolveKey gives that platform key
 * (tt, gdt or ks), and "" for any other id.
 */
object KeyResolver {
    private val platforms = setOf("tt", "gdt", "ks")

    fun resolveKey(id: String): String {
        // An id without '_' gives "": "gdt_9" gives "gdt", and "tt_a_b" gives "tt".
        val platform = id.substringBefore('_', "")
        return if (platform in platforms) platform else ""
    }
}
