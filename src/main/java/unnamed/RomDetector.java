/*
 * Numbers the device's ROM family by its manufacturer.
 */
package unnamed;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Tells the ROM family from the device's maker: 0 for any other. */
public final class RomDetector {

    private static final List<String> MAKERS = Arrays.asList("huawei", "vivo", "oppo", "samsung", "meizu");

    private RomDetector() {
    }

    public static int getRomType() {
        // This is the index in MAKERS plus one: samsung gives 3, and an unlisted maker gives -1 +
        // 1 = 0.
        return MAKERS.indexOf(Build.MANUFACTURER.toLowerCase(Locale.ROOT)) + 1;
    }
}
