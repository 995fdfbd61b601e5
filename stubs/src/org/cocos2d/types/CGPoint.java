// Stand-in for cocos2d-android's CGPoint (the engine is served by no registry).
package org.cocos2d.types;

public class CGPoint {
    public float x, y;

    public static CGPoint ccp(float x, float y) {
        CGPoint point = new CGPoint();
        point.set(x, y);
        return point;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
