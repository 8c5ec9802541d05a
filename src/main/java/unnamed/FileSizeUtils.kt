/*
 * Turns a byte count into a display number and unit, dividing by 1024 until the value is below
 * 1024 or the unit is TB.
 */
package unnamed

/** Byte counts for display. */
object FileSizeUtils {

    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /** The size as (number, unit): the largest unit that keeps the number at 1 or more, one decimal above bytes. */
    @JvmStatic
    fun formatSize(size: Long): Pair<String, String> {
        // Negative sizes count as zero.
        var value = size.coerceAtLeast(0L).toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        // Example: 1536 is divided once, to 1.5 in KB; 500 stays a whole number in B.
        val number = if (unit == 0) value.toLong().toString() else NumberFormatter.format(value, 1)
        return Pair(number, UNITS[unit])
    }
}
