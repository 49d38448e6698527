package com.tordetix.camera.photo.frame.special.free.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Base ad listener: every callback does nothing, and failure codes are matched but ignored.
 * Subclasses override only the callbacks they need.
 */
public class FullAdListener extends AdListener {


	private Context mContext;
	public FullAdListener(Context m_context)
	{
		mContext = m_context;
	}
	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

		switch (errorCode) {

		case AdRequest.ERROR_CODE_INTERNAL_ERROR:

			break;

		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			break;

		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			break;

		case AdRequest.ERROR_CODE_NO_FILL:
			break;

		default:
			break;
		}

	}

	@Override
	public void onAdOpened() {
		// Save app state before going to the ad overlay.
	}

	@Override
	public void onAdLeftApplication() {
		// Called when an ad leaves the app (for example, to go to the browser).
	}

	@Override
	public void onAdClosed() {
	}
}
