/*
 * Sends the three ids as text params in one request, and the answer arrives in an IResponse
 * callback. Whether the screen closes depends on the view still being set at that moment.
 */
package unnamed;

import android.content.Context;

import com.xmiles.tool.network.response.IResponse;

/**
 * Claims a task's reward from the backend (scene, task and reward type); once the backend has
 * granted it, the reward screen has done its job and is closed. A refused claim leaves the screen open.
 */
public class RewardPresenter extends Presenter<RewardView> {

    public RewardPresenter(Context context, RewardView view) {
        super(context, view);
    }

    public void requestReward(int sceneId, int taskId, int rewardType) {
        // The ids go as decimal strings; for example, taskId 12 is sent as "12".
        HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), String.valueOf(sceneId))
                .addParam(StringDecoder.decode(""), String.valueOf(taskId))
                .addParam(StringDecoder.decode(""), String.valueOf(rewardType))
                .execute(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Checked when the answer arrives: after destroy the view is null, and a
                        // granted reward closes nothing.
                        if (view != null) {
                            view.closePage();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
