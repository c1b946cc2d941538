package com.almenia.saxindo4;

import java.util.ArrayList;
import java.util.Random;

/**
 * Queue of colours for the share button, each a list of red, green and blue from 0 to 255.
 */
public class ColorGenerator {
	private static Random random = new Random();

	/**
	 * Queues a new random colour at the end.
	 */
	public static void pushColor(ArrayList<ArrayList<Integer>> colors) {
		ArrayList<Integer> color = new ArrayList<Integer>();
		for (int i = 0; i < 3; i++) {
			color.add(random.nextInt(256));
		}
		colors.add(color);
	}

	/**
	 * Removes and returns the oldest queued colour.
	 */
	public static ArrayList<Integer> popColor(ArrayList<ArrayList<Integer>> colors) {
		return colors.remove(0);
	}
}
