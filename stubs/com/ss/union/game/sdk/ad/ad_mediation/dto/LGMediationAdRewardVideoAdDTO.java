// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// the request for a reward video ad.
package com.ss.union.game.sdk.ad.ad_mediation.dto;

import android.content.Context;

public class LGMediationAdRewardVideoAdDTO {
    public Context context;
    public String codeID;
    public String userID;
    public String rewardName;
    public int rewardAmount;
    public int videoPlayOrientation;
    public String mediaExtra;
}
