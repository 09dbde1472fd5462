// Stand-in for cocos2d-x's org.cocos2dx.lib.Cocos2dxActivity (the game engine); it starts no engine.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Cocos2dxActivity extends AppCompatActivity {

    private static Context sContext;

    /** The engine's frame; stays null, since no engine is loaded. */
    protected FrameLayout mFrameLayout;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /** No engine here: nothing loads, so onCocosLoaded is never called. */
    protected void loadCocos() {
    }

    /** Called once the engine's frame is ready. */
    public void onCocosLoaded() {
    }
}
