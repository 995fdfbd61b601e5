// Stand-in for cocos2d-android's CCFadeTransition (the engine is served by no registry):
// there is no fade, the scene to show is shown at once.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition {
    public static CCScene transition(float duration, CCScene scene) {
        return scene;
    }
}
