// Stand-in for cocos2d-android's CCLayer (the engine is served by no registry): a node that,
// while touch-enabled, gets the touches that no menu item of the running scene holds.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
    protected boolean isTouchEnabled_;

    public void setIsTouchEnabled(boolean enabled) {
        isTouchEnabled_ = enabled;
    }

    public boolean isTouchEnabled() {
        return isTouchEnabled_;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
