/*
 * Shows a normal sprite and, while a touch that went down inside it is held, a selected sprite
 * with the whole layer scaled by GROW_SCALE. When that touch ends inside the box, it calls
 * target's public method named by selector, which takes one Object, passing the button as sender.
 * button builds and wires it, and ccTouchesBegan and ccTouchesEnded share the touched flag. A
 * missing method, or an exception thrown inside it, comes out as a RuntimeException.
 */
package com.proj.Other;

import android.view.MotionEvent;

import com.jalsanex.slots.G;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * A button that grows while it is touched and calls target's selector(Object sender) when the
 * touch is released on it. Its position is its lower-left corner.
 */
public class GrowButton extends CCLayer {
	static final float GROW_SCALE = 1.2f;
	
	CCSprite normalSprite;
	CCSprite selectedSprite;
	Object target;
	String selector;
	boolean touched;
	
	public static GrowButton button(String normalImg, String selectedImg, Object target, String selector, int tag)
	{
		GrowButton btn = new GrowButton();
		btn.normalSprite = CCSprite.sprite(normalImg);
		btn.selectedSprite = CCSprite.sprite(selectedImg);
		for(CCSprite sprite : new CCSprite[]{btn.normalSprite, btn.selectedSprite}){
			G.setScale(sprite);
			sprite.setAnchorPoint(0, 0);
		}
		btn.addChild(btn.normalSprite);
		btn.addChild(btn.selectedSprite);
		btn.selectedSprite.setVisible(false);
		btn.target = target;
		btn.selector = selector;
		btn.isTouchEnabled_ = true;
		btn.tag_ = tag;
		return btn;
	}
	
	/**
	 * The box reads only the layer's position and the normal sprite's scaled content size, so it
	 * does not grow with GROW_SCALE.
	 */
	boolean isInside(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		return location.x >= getPosition().x && location.x <= getPosition().x + G._getX(normalSprite.getContentSize().width) &&
				location.y >= getPosition().y && location.y <= getPosition().y + G._getY(normalSprite.getContentSize().height);
	}
	
	void setTouched(boolean bTouched)
	{
		touched = bTouched;
		setScale(bTouched ? GROW_SCALE : 1);
		normalSprite.setVisible(!bTouched);
		selectedSprite.setVisible(bTouched);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		// A touch that begins outside also resets the flag and the normal look.
		setTouched(isInside(event));
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		// A touch end with no inside begin before it does nothing, even when it ends inside.
		if(touched){
			setTouched(false);
			if(isInside(event)){
				try{
					target.getClass().getMethod(selector, Object.class).invoke(target, this);
				}catch(ReflectiveOperationException e){
					throw new RuntimeException(e);
				}
			}
		}
		return true;
	}
}
