package com.proj.Layer;

import com.jalsanex.slots.G;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

/**
 * A coin that rises from where it is put and leaves the scene once it is past the top.
 */
public class CoinAnim extends CCSprite {
	public CoinAnim()
	{
		super(G._getImg("coin"));
		G.setScale(this);
		schedule("rise", 0.016666668f);
	}
	
	public void rise(float dt)
	{
		setPosition(getPosition().x, getPosition().y + G._getY(20));
		if(getPosition().y > CCDirector.sharedDirector().winSize().height){
			removeFromParentAndCleanup(true);
		}
	}
}
