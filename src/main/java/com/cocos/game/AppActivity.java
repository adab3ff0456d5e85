package com.cocos.game;

import android.os.Bundle;

import com.cocos.game.sdk.SDKHelper;
import com.cocos.lib.CocosActivity;

/**
 * The game activity. It hands itself to SDKHelper, which the game script then calls.
 */
public class AppActivity extends CocosActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKHelper.init(this);
    }
}
