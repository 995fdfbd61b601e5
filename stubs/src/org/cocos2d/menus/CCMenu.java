// Stand-in for cocos2d-android's CCMenu (the engine is served by no registry): it sits at the
// window's centre and its items' positions are offsets from it.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCNode {
    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        CGSize winSize = CCDirector.sharedDirector().winSize();
        menu.setPosition(winSize.width / 2, winSize.height / 2);
        for (CCMenuItem item : items) {
            menu.addChild(item);
        }
        return menu;
    }

    /** The visible item under a point in GL coordinates, or null. */
    public CCMenuItem itemForTouch(CGPoint location) {
        CGPoint point = CGPoint.ccp(location.x - position_.x, location.y - position_.y);
        for (CCNode child : children_) {
            if (child.getVisible() && ((CCMenuItem) child).contains(point)) {
                return (CCMenuItem) child;
            }
        }
        return null;
    }
}
