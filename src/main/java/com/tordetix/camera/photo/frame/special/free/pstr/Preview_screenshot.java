package com.tordetix.camera.photo.frame.special.free.pstr;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the capture that Frame put in Frame.ob before starting this activity.
 */
public class Preview_screenshot extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView preview = new ImageView(this);
		preview.setImageDrawable(Frame.ob);
		setContentView(preview);
	}
}
