// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// the reward for passing real-name verification.
package com.ss.union.game.sdk.core.realName.entity;

public class LGRealNameRewardInfo {
}
