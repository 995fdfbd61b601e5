// Stand-in for cocos2d-android's CCNode (the engine is served by no registry): position,
// anchor, scale, visibility, children ordered by z, and named schedules that the director's
// frame loop runs. It draws nothing.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
    protected CGPoint position_ = CGPoint.ccp(0, 0);
    protected CGPoint anchorPoint_ = CGPoint.ccp(0, 0);
    protected CGSize contentSize_ = CGSize.make(0, 0);
    protected float scaleX_ = 1, scaleY_ = 1;
    protected boolean visible_ = true;
    protected int zOrder_, tag_;
    protected CCNode parent_;
    protected final List<CCNode> children_ = new ArrayList<CCNode>();
    /** selector name to {interval, seconds since its last call} */
    private final Map<String, float[]> schedules_ = new LinkedHashMap<String, float[]>();

    public void setPosition(float x, float y) {
        position_ = CGPoint.ccp(x, y);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position_.x, position_.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint_ = CGPoint.ccp(x, y);
    }

    public CGSize getContentSize() {
        return contentSize_;
    }

    public void setScale(float scale) {
        scaleX_ = scale;
        scaleY_ = scale;
    }

    public void setScaleX(float scaleX) {
        scaleX_ = scaleX;
    }

    public void setScaleY(float scaleY) {
        scaleY_ = scaleY;
    }

    public void setVisible(boolean visible) {
        visible_ = visible;
    }

    public boolean getVisible() {
        return visible_;
    }

    public List<CCNode> getChildren() {
        return children_;
    }

    public void addChild(CCNode child) {
        addChild(child, 0, 0);
    }

    public void addChild(CCNode child, int z) {
        addChild(child, z, 0);
    }

    public void addChild(CCNode child, int z, int tag) {
        child.zOrder_ = z;
        child.tag_ = tag;
        child.parent_ = this;
        int index = children_.size();
        while (index > 0 && children_.get(index - 1).zOrder_ > z) {
            index--;
        }
        children_.add(index, child);
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent_ != null) {
            parent_.children_.remove(this);
            parent_ = null;
        }
        if (cleanup) {
            schedules_.clear();
        }
    }

    /** Calls this node's public method selector(float dt) each time interval seconds have passed. */
    public void schedule(String selector, float interval) {
        schedules_.put(selector, new float[]{interval, 0});
    }

    public void unschedule(String selector) {
        schedules_.remove(selector);
    }

    /**
     * Here children are visited after this node's own draw whatever their z, and no position,
     * anchor or scale transform is applied, whereas cocos2d visits negative-z children before
     * drawing the node and transforms each node.
     */
    public void visit(GL10 gl) {
        if (!visible_) {
            return;
        }
        draw(gl);
        for (CCNode child : children_) {
            child.visit(gl);
        }
    }

    public void draw(GL10 gl) {
    }

    void collect(List<CCNode> nodes, boolean visibleOnly) {
        if (visibleOnly && !visible_) {
            return;
        }
        nodes.add(this);
        for (CCNode child : children_) {
            child.collect(nodes, visibleOnly);
        }
    }

    CCNode root() {
        return parent_ == null ? this : parent_.root();
    }

    /** One frame of dt seconds for the schedules, while this node stays in the given scene. */
    void tick(float dt, CCNode scene) {
        for (String selector : new ArrayList<String>(schedules_.keySet())) {
            float[] schedule = schedules_.get(selector);
            if (schedule == null || root() != scene) {
                continue;
            }
            schedule[1] += dt;
            if (schedule[1] + 0.001f >= schedule[0]) {
                float elapsed = schedule[1];
                schedule[1] = 0;
                try {
                    getClass().getMethod(selector, float.class).invoke(this, elapsed);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
