/*
 * Holds the game's shared static state and helpers: scale factors that map a 720x1280 design onto
 * the real window, asset path builders, sound helpers gated by the music and effect flags, and
 * storage of coins and settings in SharedPreferences. getScale must run once the director knows
 * its window size, because the factors start at 1 and _getX, _getY and setScale only multiply by
 * them. loadSetting and saveSetting use the same keys, so the balance and toggles carry over
 * between sessions. The reel arrays here let Engine restore a previous grid instead of shuffling a
 * new one.
 */
package com.jalsanex.slots;

import android.app.Activity;
import android.content.SharedPreferences;

import com.proj.Layer.GameResult;

import java.util.Vector;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;

public class G {

	public static Activity g_Context = null;
	public final static float WIN_W = 720;
	public final static float WIN_H = 1280;
	public final static float DEFAULT_W = 360;
	public final static float DEFAULT_H = 480;
	public static final float CARD_STRT_X = 74;
	public static final float CARD_STRT_Y = 880;
	public static final float CARD_BETWEEN_X = 203;
	public static final float CARD_BETWEEN_Y = 203;
	
	public static final int[] lineY = {754, 956, 547, 448, 448};
	public static final int lineX = 51;
	
	public final static int TICK = 30;
	public final static int MAX_BET = 100;
	public final static int PREVTICK = 8;
	public final static int PREVSTEP = 4;
	public final static int MAX_VEL = 70;
	public final static int MIN_VEL = 8;
	
	public final static int CHARACTER_COUNT = 7;
	public final static int RULE_LINE_COUNT = 5;
	
	public final static int COL_ = 3;
	public final static int ROW_ = 4;
	
	private static final String _imgDirPath = "images/";
	private static final String _fntDirPath = "font/";

	public static float _scaleX = 1.0f;
	public static float _scaleY = 1.0f;
	
	public static boolean bgmState;
	public static boolean effectState;
	public static boolean doubleState;
	public static boolean freeSpinState;
	public static boolean backState;
	public static boolean startSound = false;
	
	public static int allCoin;
	public static int curBet;
	public static int curLine;
	
	public static int freeSpinCount;
	
	public static float volumVal;
	
	public static Vector<GameResult> TGameResult = new Vector<GameResult>();

	
	/**
	 * The visible grid is ROW_ by COL_, 4 rows by 3 columns; arrTempSlot holds one strip of
	 * CHARACTER_COUNT entries per column and rowIndex the next strip position per column.
	 * Engine.loadSlot copies all three when payTableFlag is set.
	 */
	public static int[][] arrSlot = new int[ROW_][COL_];
	public static int[][] arrTempSlot = new int[CHARACTER_COUNT][COL_];
	public static int[] rowIndex = new int[COL_];
	/**
	 * Strip positions count down from the last index, 6 with seven characters.
	 */
	public static final int DEFAULT_RINDEX = CHARACTER_COUNT - 1;
	public static boolean payTableFlag = false;
	
	public final static int success = R.raw.win;
	public final static int fire_btn = R.raw.stop;
	public final static int click = R.raw.click;
	public final static int clickSpin = R.raw.spin;
	
	/**
	 * On a 1080x1920 window both factors become 1.5; on 720x1280 both stay 1.
	 */
	public static void getScale() {
		_scaleX = CCDirector.sharedDirector().winSize().width / WIN_W;
		_scaleY = CCDirector.sharedDirector().winSize().height / WIN_H;
	}
	
	public static float _getX(float x) {
		return _scaleX * x;
	}
	
	public static float _getY(float y) {
		return _scaleY * y;
	}
	
	public static String _getImg(String imgName) {
		// A name such as "reel" becomes "images/reel.png"; _getFont builds "font/<name>.ttf" the
		// same way.
		return String.format("%s%s%s", G._imgDirPath, imgName, ".png");
	}
	
	public static String _getFont(String fntName) {
		return String.format("%s%s%s", G._fntDirPath, fntName, ".ttf");
	}
	
	public static void setScale(CCNode node) {
		node.setScaleX(G._scaleX);
		node.setScaleY(G._scaleY);
	}
	
	public static void setScale(CCNode node, float scaleFactor) {
		node.setScaleX(G._scaleX * scaleFactor);
		node.setScaleY(G._scaleY * scaleFactor);
	}
	
	public static void setScale(CCNode node, boolean bSmall) {
		// True picks the smaller factor so the node keeps its aspect ratio and fits, false the
		// larger so it fills; with factors 1.5 and 1.2 these give 1.2 and 1.5.
		node.setScale(bSmall ? (G._scaleX < G._scaleY ? G._scaleX : G._scaleY) : (G._scaleX > G._scaleY ? G._scaleX : G._scaleY));
	}
	
	/**
	 * Does nothing when music is off; otherwise it releases all current sounds first, so a
	 * repeated call does not stack a second loop.
	 */
	public static void playSound() {
		if(bgmState) {
			G.stopSound();
			SoundEngine.sharedEngine().setEffectsVolume(G.volumVal);
			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.win, true);
		}
	}
	
	public static void startEffectSound() {
		playStartEffect(G.success);
		playStartEffect(G.fire_btn);
		playStartEffect(G.click);
		playStartEffect(G.clickSpin);
	}
	
	/**
	 * Sets the volume to zero before playing, so each effect started by startEffectSound is played
	 * once without being heard. The volume stays at zero until playEffect or playSound sets
	 * volumVal again.
	 */
	public static void playStartEffect(int effID) {
		SoundEngine.sharedEngine().setEffectsVolume(0);
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), effID);
	}
	
	public static void playEffect(int effID) {
		// The volume is set on every call because playStartEffect may have left it at zero.
		if(effectState) {
			SoundEngine.sharedEngine().setEffectsVolume(G.volumVal);
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), effID);
		}
	}
	
	public static void stopSound() {
		SoundEngine.sharedEngine().realesAllSounds();
	}
	
	public static void pauseSound() {
		SoundEngine.sharedEngine().pauseSound();
	}
	
	public static void resumeSound() {
		SoundEngine.sharedEngine().resumeSound();
	}
	
	/**
	 * On first run the defaults are 1000 coins, music, effects and double on, and full volume.
	 * Mode 0 is Context.MODE_PRIVATE.
	 */
	public static void loadSetting() {
		SharedPreferences setin = CCDirector.sharedDirector().getActivity().getSharedPreferences("ChristmasSlotMachine", 0);
		allCoin = setin.getInt("coin", 1000);
		bgmState = setin.getBoolean("bgm", true);
		effectState = setin.getBoolean("effect", true);
		doubleState = setin.getBoolean("double", true);
		volumVal = setin.getFloat("volum", 1.0f);
	}
	
	public static void saveSetting() {
		SharedPreferences setin = CCDirector.sharedDirector().getActivity().getSharedPreferences("ChristmasSlotMachine", 0);
		SharedPreferences.Editor editor = setin.edit();
		editor.putInt("coin", G.allCoin);
		editor.putBoolean("bgm", G.bgmState);
		editor.putBoolean("effect", G.effectState);
		editor.putBoolean("double", G.doubleState);
		editor.putFloat("volum", G.volumVal);
		// commit writes synchronously and returns a success flag, which is not checked here.
		editor.commit();
	}
}
