package com.proj.Layer;

/**
 * One paying line of a scored spin, kept in G.TGameResult for the highlight frames.
 */
public class GameResult {
	public int nRuleLineIndex;		// index into Engine.nArrRules
	public int nEqualCount;			// how many cells of the line are alike
	public int nCharacterIndex;		// which character they show
}
