/*
 * Copies the account token into TokenStore, where requests read it.
 */
package unnamed;

import android.app.Activity;

import com.lorvaria.home.data.account.AccountDataManager;

/** Keeps the requests' token in step with the user's stored sign-in. */
public final class SessionHelper {

    public static final SessionHelper instance = new SessionHelper();

    private SessionHelper() {
    }

    public void refresh(Activity activity) {
        // Each call copies the current token; a null token becomes empty in TokenStore.
        TokenStore.setToken(AccountDataManager.getToken());
    }
}
