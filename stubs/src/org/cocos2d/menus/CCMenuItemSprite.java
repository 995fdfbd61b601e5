// Stand-in for cocos2d-android's CCMenuItemSprite (the engine is served by no registry): its box
// is its normal image's size; nothing is drawn.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemSprite extends CCMenuItem {
    public static CCMenuItemSprite item(CCSprite normalSprite, CCSprite selectedSprite, Object target, String selector) {
        CCMenuItemSprite item = new CCMenuItemSprite();
        item.contentSize_ = normalSprite.getContentSize();
        item.setAnchorPoint(0.5f, 0.5f);
        item.target_ = target;
        item.selector_ = selector;
        return item;
    }
}
