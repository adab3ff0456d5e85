// Stand-in for the Cocos engine's CocosActivity: the engine is not rebuilt, so this is a plain
// Activity with no game view.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
