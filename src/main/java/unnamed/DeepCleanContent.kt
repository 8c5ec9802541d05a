package unnamed

/** One row of the deep-clean screen's list of what a deep clean covers. */
data class DeepCleanContent(
    val title: String,
    val icon: Int,
    val sizeText: Pair<String, String>,
    val checkIcon: Int,
    val isSelect: Boolean
)
