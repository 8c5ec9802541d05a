/*
 * Copies intent extras into the matching public fields of a VideoDialogRewardActivity when ARouter
 * injects it. The three int fields, the boolean field and the String field are each looked up
 * under a key produced by StringDecoder.decode. Each lookup falls back to the field's current
 * value, so a missing extra leaves that field as it was.
 */
package com.lorvaria.home.videoReward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StringDecoder;

public class VideoDialogRewardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException unless target is a VideoDialogRewardActivity.
    VideoDialogRewardActivity substitute = (VideoDialogRewardActivity)target;
    substitute.awardCoin = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.awardCoin);
    substitute.taskId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.taskId);
    substitute.sceneId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.sceneId);
    substitute.rewardType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.rewardType);
    substitute.autoClose = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.autoClose);

    // getExtras() can return null when the intent carries no extras, so source keeps its own value
    // in that case instead of failing on a null Bundle.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.source);
  }
}
