// Stand-in for cocos2d-android's CCMenuItem (the engine is served by no registry): a box around
// its position, its content size times its scale, that calls target.selector(sender) when a
// touch goes down and up inside it.
package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItem extends CCNode {
    protected Object target_;
    protected String selector_;

    /** point: where the touch is, relative to the menu's position */
    boolean contains(CGPoint point) {
        float width = contentSize_.width * scaleX_, height = contentSize_.height * scaleY_;
        float left = position_.x - anchorPoint_.x * width, bottom = position_.y - anchorPoint_.y * height;
        return point.x >= left && point.x <= left + width && point.y >= bottom && point.y <= bottom + height;
    }

    public void activate() {
        try {
            target_.getClass().getMethod(selector_, Object.class).invoke(target_, this);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
