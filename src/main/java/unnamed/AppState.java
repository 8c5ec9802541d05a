/*
 * Static checks of device state, each read through AppContext's context on every call rather than
 * cached.
 */
package unnamed;

import androidx.core.os.UserManagerCompat;

/**
 * Device states in which the home screen keeps to its plainest behaviour: the user has not yet
 * unlocked the device since it started (the app's stored data is out of reach), or the device
 * runs in safe mode.
 */
public final class AppState {

    private AppState() {
    }

    /**
     * True while the user's storage is still locked after boot, as UserManagerCompat reports it.
     */
    public static boolean isBlocked() {
        return !UserManagerCompat.isUserUnlocked(AppContext.getContext());
    }

    public static boolean isSafeMode() {
        return AppContext.getContext().getPackageManager().isSafeMode();
    }
}
