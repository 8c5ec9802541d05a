/*
 * The callbacks the presenter uses to show a message or report a finished login.
 */
package unnamed;

/** The login screen as LoginPresenter sees it. */
public interface LoginView {

    void showToast(String content);

    void onLoginSuccess();
}
