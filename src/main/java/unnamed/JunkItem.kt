package unnamed

import com.starbaba.base_clean.core.CleanEngine

/** One row of found junk: its icon, its name, its size in bytes and as (number, unit), and the junk group it shows. */
data class JunkItem(
    val icon: Int,
    val title: String,
    val size: Long,
    val sizeText: Pair<String, String>,
    private val group: CleanEngine.JunkGroup
) {
    /** Whether it is to be cleaned: the checked state of its group, which the engine reads when it cleans. */
    var isChecked: Boolean
        get() = group.isChecked
        set(value) { group.isChecked = value }
}
