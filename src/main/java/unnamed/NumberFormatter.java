/*
 * Rounds through BigDecimal to a fixed scale; the short form rounds half up and keeps trailing
 * zeros.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Numbers as text with a fixed count of decimals. */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(double value, int scale) {
        return format(value, scale, RoundingMode.HALF_UP, false);
    }

    public static String format(double value, int scale, RoundingMode mode, boolean stripZeros) {
        // Double.toString gives the shortest decimal text, so 2.675 rounds to 2.68 at scale 2,
        // whereas new BigDecimal(2.675) would give 2.67. NaN or infinity throws
        // NumberFormatException.
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(scale, mode);
        // With stripZeros, 1.50 becomes 1.5, and 100 stays "100" because toPlainString avoids the
        // 1E+2 form.
        return (stripZeros ? decimal.stripTrailingZeros() : decimal).toPlainString();
    }
}
