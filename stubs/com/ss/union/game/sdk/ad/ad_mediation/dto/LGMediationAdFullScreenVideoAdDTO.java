// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// the request for a full-screen video ad.
package com.ss.union.game.sdk.ad.ad_mediation.dto;

import android.content.Context;

public class LGMediationAdFullScreenVideoAdDTO {
    public Context context;
    public String codeID;
    public int videoPlayOrientation;
}
