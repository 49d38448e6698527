package com.tordetix.camera.photo.frame.special.free.pstr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo slot of a frame layout; Frame moves it with MultiTouchListener and fills it from the
 * gallery.
 */
public class CollageView extends ImageView {

	public CollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
