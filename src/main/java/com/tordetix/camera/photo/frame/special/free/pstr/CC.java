package com.tordetix.camera.photo.frame.special.free.pstr;

import java.util.Random;

/**
 * Ad counters shared by every Frame: flag is 0 until the first Frame has requested its
 * interstitial, and startAdClick counts clicks toward the next one between minClick and maxClick.
 */
public class CC {

	public static int flag = 0;
	public static int startAdClick = 0;
	public static int minClick = 3;
	public static int maxClick = 6;

	private static final Random random = new Random();

	/**
	 * A random int from min to max, both included.
	 */
	public static int randInt(int min, int max) {
		return random.nextInt(max - min + 1) + min;
	}
}
