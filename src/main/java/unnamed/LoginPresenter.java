/*
 * Each wechatLogin call sends one request, and the answer arrives later in the IResponse callback.
 * By then destroy may have cleared the view, which is why both branches check it for null.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.home.data.account.AccountDataManager;
import com.lorvaria.home.data.account.LoginResultBean;
import com.xmiles.tool.network.response.IResponse;

/**
 * Signs in with the WeChat user that the sign-in SDK authorized: sends the user to the backend,
 * stores the login it answers with (its token, with the WeChat name and avatar) in
 * AccountDataManager and tells the view; a failure goes to the view as a toast.
 */
public class LoginPresenter extends Presenter<LoginView> {

    public LoginPresenter(Context context, LoginView view) {
        super(context, view);
    }

    public void wechatLogin(String openId, String nickName, String photo, String unionId, String sex) {
        // The params go in the order openId, nickName, photo, unionId, sex, with the caller's
        // values as given.
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), openId)
                .addParam(StringDecoder.decode(""), nickName)
                .addParam(StringDecoder.decode(""), photo)
                .addParam(StringDecoder.decode(""), unionId)
                .addParam(StringDecoder.decode(""), sex)
                .execute(new IResponse<LoginResultBean>() {
                    @Override
                    public void onSuccess(LoginResultBean result) {
                        // A null result still records a login, with a null token. The name and
                        // photo saved are always the caller's, not values from the backend.
                        AccountDataManager.setupLoginInfo(result == null ? null : result.getToken(), nickName, photo);
                        // The view is read when the answer arrives; after destroy the login is
                        // still stored but the screen hears nothing.
                        if (view != null) {
                            view.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (view != null) {
                            // Only the message is shown; the error code is dropped.
                            view.showToast(msg);
                        }
                    }
                });
    }
}
