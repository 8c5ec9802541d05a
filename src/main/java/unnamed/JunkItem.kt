package unnamed

/** One row of found junk: its icon, its name, its size in bytes and as (number, unit), and whether it is to be cleaned. */
data class JunkItem(
    val icon: Int,
    val title: String,
    val size: Long,
    val sizeText: Pair<String, String>,
    var isChecked: Boolean = true
)
