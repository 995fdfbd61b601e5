// Stand-in for cocos2d-android's MathLib (the engine is served by no registry).
package org.cocos2d.utils.javolution;

import java.util.Random;

public final class MathLib {
    private static final Random RANDOM = new Random();

    /** A whole number from min to max, both included. */
    public static int random(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
