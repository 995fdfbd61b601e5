package com.jalsanex.slots;

import android.app.Activity;
import android.os.Bundle;

import com.proj.Layer.TitleLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * The launcher: attaches the engine to its view and runs the title screen.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		// Engine.getInfo reads these; the first game starts at the first bet and line count.
		G.curBet = 20;
		G.curLine = 1;
		// TitleLayer.scene() loads the settings that playSound reads.
		CCDirector.sharedDirector().runWithScene(TitleLayer.scene());
		G.startEffectSound();
		G.playSound();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		G.pauseSound();
		CCDirector.sharedDirector().onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		G.resumeSound();
		CCDirector.sharedDirector().onResume();
	}
}
