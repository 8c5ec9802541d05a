/*
 * Swaps a placeholder in texts for the coin unit, read from resources on each call.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import com.xm.ark.support.R;

/**
 * Texts that name the app's coin. Resource texts write the coin's name as {@value #COIN_MARK};
 * formatText puts in the coin unit, the string resource sceneadsdk_coin_unit.
 */
public final class TextHelper {

    public static final String COIN_MARK = "{coin}";

    private TextHelper() {
    }

    public static String getCoinUnit() {
        return AppContext.getContext().getString(R.string.sceneadsdk_coin_unit);
    }

    public static String formatText(String text) {
        // Replaces every occurrence, so "Get 5 {coin}" with the unit "gold" becomes "Get 5 gold".
        // A null text throws.
        return text.replace(COIN_MARK, getCoinUnit());
    }

    /** A title naming the coin: its text with the coin unit put in, in bold. */
    public static void applyTitleStyle(TextView title) {
        // The text is rewritten in place, so a second call finds no mark left.
        title.setText(formatText(title.getText().toString()));
        title.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
