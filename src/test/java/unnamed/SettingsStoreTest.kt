/*
 * Checks that values written through the shared SettingsStore instance are read back by a freshly
 * built one, so they live in storage both share rather than in the instance.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    @Test
    fun storedValuesComeBackInANewStore() {
        SettingsStore.getInstance().setStoredValue11(11L)
        assertEquals(11L, SettingsStore().getStoredValue11())
        SettingsStore.getInstance().setStoredValue16(16L)
        assertEquals(16L, SettingsStore().getStoredValue16())
    }
}
