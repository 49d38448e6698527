package com.tordetix.camera.photo.frame.special.free.pstr;

import android.content.Context;
import android.os.Handler;

/**
 * The banner's listener: a loaded banner sends message 121, on which Frame shows adBar.
 */
public class BannerAdListner extends FullAdListener {

	private Handler handler;

	public BannerAdListner(Context m_context, Handler handler) {
		super(m_context);
		this.handler = handler;
	}

	@Override
	public void onAdLoaded() {
		handler.sendEmptyMessage(121);
	}
}
