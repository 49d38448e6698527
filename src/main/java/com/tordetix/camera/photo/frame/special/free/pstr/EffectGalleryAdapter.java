package com.tordetix.camera.photo.frame.special.free.pstr;

import android.graphics.Bitmap;

/**
 * The photo effects; Frame uses the blur for blure_background's backdrop.
 */
public class EffectGalleryAdapter {

	/**
	 * Returns a blurred copy of bitmap: each pixel becomes the mean of the square of side
	 * 2 * radius + 1 around it, edges repeated. A null bitmap (an undecodable file) gives null.
	 */
	public static Bitmap giveEffectToBitmap(Bitmap bitmap, int radius) {
		if (bitmap == null) return null;
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// Each pass blurs the rows and writes them as columns, so two passes blur both ways.
		pixels = blurRowsTransposed(blurRowsTransposed(pixels, width, height, radius), height, width, radius);
		Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		blurred.setPixels(pixels, 0, width, 0, 0, width, height);
		return blurred;
	}

	private static int[] blurRowsTransposed(int[] in, int width, int height, int radius) {
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++) {
			int row = y * width;
			for (int shift = 0; shift < 32; shift += 8) {
				int sum = 0;
				for (int i = -radius; i <= radius; i++) {
					sum += in[row + Math.max(0, Math.min(i, width - 1))] >>> shift & 0xFF;
				}
				for (int x = 0; x < width; x++) {
					out[x * height + y] |= sum / (2 * radius + 1) << shift;
					sum += (in[row + Math.min(x + radius + 1, width - 1)] >>> shift & 0xFF)
							- (in[row + Math.max(x - radius, 0)] >>> shift & 0xFF);
				}
			}
		}
		return out;
	}
}
