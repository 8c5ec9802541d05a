/*
 * Tells whether two epoch-millisecond times fall on the same calendar day in the device's default
 * time zone.
 */
package unnamed;

import java.util.Calendar;

/** Calendar-day comparisons in the device's time zone. */
public final class DateUtil {

    private DateUtil() {
    }

    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(timeMillis1);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(timeMillis2);
        // The year has to match too: day 10 of two different years has the same DAY_OF_YEAR.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
