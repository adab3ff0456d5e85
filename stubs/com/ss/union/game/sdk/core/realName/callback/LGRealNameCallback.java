// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// told how real-name verification ended.
package com.ss.union.game.sdk.core.realName.callback;

import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public interface LGRealNameCallback {
    void onSuccess(boolean realNameStatus, boolean antiIndulgenceStatus, LGRealNameRewardInfo info);

    void onFail(int errorCode, String errorMsg);
}
