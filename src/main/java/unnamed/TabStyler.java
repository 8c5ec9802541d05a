/*
 * Syncs each tab's custom view's selected state with one position.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/** Marks the tab at a position selected and the others not, so that their views show it. */
public final class TabStyler {

    private TabStyler() {
    }

    public static void style(TabLayout tabLayout, View tabContainer, int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs without a custom view are skipped. A position outside the range leaves every
            // view unselected.
            if (tab != null && tab.getCustomView() != null) {
                tab.getCustomView().setSelected(i == position);
            }
        }
    }
}
