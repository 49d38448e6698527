/*
 * Builds a photo-frame editing screen: onCreate reads the "frame_position" extra, inflates the
 * matching frame layout into main_college_frame and wires its views to this activity's click and
 * touch handlers. Clicking collageView1 opens the gallery, and onActivityResult decodes the chosen
 * file at reduced size into that view and, through EffectGalleryAdapter, into blure_background.
 * The color button opens a ColorSelector whose pick recolors the frame, and the screen button
 * copies main_college_frame into the static bitmap and ob fields before starting
 * Preview_screenshot. Most clicks and the back key also advance a static click counter in CC that
 * sometimes loads and shows an interstitial ad.
 */
package com.tordetix.camera.photo.frame.special.free.pstr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gc.materialdesign.widgets.ColorSelector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

 /**
  * Serves as the listener for both its own views' clicks and the ColorSelector dialog, so every
  * interaction is routed back into the shared fields below.
  */
 public class Frame extends Activity implements ColorSelector.OnColorSelectedListener, View.OnClickListener{
	
	ImageView screen,frame_color,playstore;
	/**
	 * Request code for the gallery pick; onActivityResult acts only on results carrying this same
	 * value.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	LinearLayout blure_background,main_college_frame;
	CollageView collageView1,collageView10,collageView11,collageView2,collageView3,collageView4,collageView5,collageView6,collageView7,collageView8,collageView9;
	LinearLayout lscreenshot;
	FrameLayout adBar,color_frame;
	/**
	 * The capture is handed to Preview_screenshot only through these static fields, because the
	 * Intent that starts it carries no extras; they keep the last capture until the next one
	 * replaces them.
	 */
	public static Bitmap bitmap;
	Handler bannerHandler;
	public static BitmapDrawable ob;
	/**
	 * frame_position picks the layout in onCreate; image_pos records which slot the next gallery
	 * result fills and is set to 1 just before the picker is launched.
	 */
	int frame_position , image_pos;
	/**
	 * Starting color offered by the ColorSelector; onColorSelected overwrites it, so the dialog
	 * reopens at the last chosen color.
	 */
	int backgroundColor = Color.parseColor("#FFFFFF");
	private Paint mBorderPaint;
	InterstitialAd interstitialAd;
	AdView adView;
	
        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // setFlags replaces only the bits named in the mask, so the two calls combine and both
            // fullscreen and keep-screen-on stay set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,   
                                 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.main_frame);
			overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			
			Intent i = getIntent();
			// A missing extra falls back to 1, which gives the same layout as any out-of-range
			// value handled by the final else.
			frame_position = i.getIntExtra("frame_position", 1);
			
			// CC.flag ensures the launch interstitial loads only for the first Frame created while
			// it is 0; later instances skip it until something resets the flag.
			if (CC.flag == 0) {
				CC.flag = 1;
				loadFullScreenAd();
			}
			
			adBar = (FrameLayout) findViewById(R.id.adBar);
			// With no connected network the banner is never created, and adBar stays in whatever
			// visibility its layout gives it.
			if (isNetworkAvailable()) {
				LoadBannerAd(adBar);
			}
			
			screen = (ImageView)findViewById(R.id.screen);
			frame_color = (ImageView)findViewById(R.id.frame_color);
			playstore = (ImageView)findViewById(R.id.playstore);
			
			// lscreenshot and main_college_frame both point at the same view.
			lscreenshot=(LinearLayout)findViewById(R.id.main_college_frame);
			main_college_frame = (LinearLayout)findViewById(R.id.main_college_frame);
			
			playstore.setOnClickListener(this);
			screen.setOnClickListener(this);
			frame_color.setOnClickListener(this);
			
			// Positions 1 to 14 each inflate their own frameN layout; every branch then looks up
			// the same three ids, so each of those layouts must contain blure_background,
			// color_frame and collageView1 or the later casts and calls fail.
			if(frame_position==1)
			{
				// Inflating with attachToRoot false and then calling addView gives the layout
				// params from main_college_frame while still adding the view only once.
				View v = getLayoutInflater().inflate(R.layout.frame1, main_college_frame, false);
				main_college_frame.addView(v);
				// findViewById on the activity searches the whole hierarchy, so these lookups find
				// views inside the layout that was just added.
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==2)
			{
				View v = getLayoutInflater().inflate(R.layout.frame2, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==3)
			{
				View v = getLayoutInflater().inflate(R.layout.frame3, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==4)
			{
				View v = getLayoutInflater().inflate(R.layout.frame4, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==5)
			{
				View v = getLayoutInflater().inflate(R.layout.frame5, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==6)
			{
				View v = getLayoutInflater().inflate(R.layout.frame6, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			
			else if(frame_position==7)
			{
				View v = getLayoutInflater().inflate(R.layout.frame7, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==8)
			{
				View v = getLayoutInflater().inflate(R.layout.frame8, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==9)
			{
				View v = getLayoutInflater().inflate(R.layout.frame9, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==10)
			{
				View v = getLayoutInflater().inflate(R.layout.frame10, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==11)
			{
				View v = getLayoutInflater().inflate(R.layout.frame11, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==12)
			{
				View v = getLayoutInflater().inflate(R.layout.frame12, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==13)
			{
				View v = getLayoutInflater().inflate(R.layout.frame13, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else if(frame_position==14)
			{
				View v = getLayoutInflater().inflate(R.layout.frame14, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
			}
			else
			{
				// Any value outside 1 to 14, such as 0 or 15, falls back to the frame1 layout.
				View v = getLayoutInflater().inflate(R.layout.frame1, main_college_frame, false);
				main_college_frame.addView(v);
				blure_background =(LinearLayout)findViewById(R.id.blure_background);
				color_frame = (FrameLayout)findViewById(R.id.color_frame);
				
				collageView1=(CollageView)findViewById(R.id.collageView1);
				collageView1.setOnTouchListener(new MultiTouchListener());
				collageView1.setOnClickListener(this);
				
			}
			
			
		
     }

	
	public void onClick(View v) 
	{
		// Every case except default first advances the interstitial counter, so each of these taps
		// may also bring up an ad.
		switch (v.getId()) 
		{
			case R.id.screen:
				 loadFullScreenAdClick();
				 // The capture is made before startActivity so that bitmap and ob are already
				 // filled when the preview screen begins.
				 bitmap = takeScreenshot();
				 ob = new BitmapDrawable(getResources(), bitmap);
				 Intent i = new Intent(getApplicationContext(), Preview_screenshot.class);
				 startActivity(i);
				 break;
				 
			case R.id.playstore:
				loadFullScreenAdClick();
				// ACTION_VIEW on a web URL lets the system choose the app that opens the developer
				// page.
				Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
		        startActivity(goToMarket);
				break;
				
			case R.id.collageView1:
				loadFullScreenAdClick();
				// The slot has to be recorded here because the picker result comes back later, in
				// onActivityResult, with no slot information of its own.
				image_pos=1;
				Intent f = new Intent(	Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(f, RESULT_LOAD_IMAGE);
				break;
				
			case R.id.frame_color:
				loadFullScreenAdClick();
				Toast.makeText(getApplicationContext(), "select color", Toast.LENGTH_SHORT).show();
				
				// The dialog reports back through onColorSelected on this activity, since Frame is
				// passed as the listener.
				ColorSelector colorSelector = new ColorSelector(Frame.this, backgroundColor, Frame.this);
				colorSelector.show();
				
				break;
				
			default:
				break;
	    }
  }
  
  /**
   * Cancelled picks, other request codes and null data are ignored. The picked URI is resolved to
   * a file path through the MediaStore DATA column; a pick with no cursor, row or path is ignored too.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data) 
  {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
			if (cursor == null) return;
			if (!cursor.moveToFirst()) { cursor.close(); return; }

			// getColumnIndex returns -1 when the column is absent, so the query must have returned
			// the DATA column requested in filePathColumn.
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			if (picturePath == null) return;

			// Slot 1 decodes the file twice: one copy is shown in the collage view and the other
			// goes through giveEffectToBitmap with 18 to become the blure_background background.
			if (image_pos == 1) {
				
				collageView1.setImageBitmap(ShrinkBitmap(picturePath, 700, 1000));
				Drawable d = new BitmapDrawable(getResources(),
						EffectGalleryAdapter.giveEffectToBitmap(
								ShrinkBitmap(picturePath, 700, 1000), 18));
				blure_background.setBackgroundDrawable(d);
								
			} else if (image_pos ==  2) {
				collageView2.setImageBitmap(ShrinkBitmap(picturePath, 700, 1000));

			} else if (image_pos == 3) {
				collageView3.setImageBitmap(ShrinkBitmap(picturePath, 700, 1000));

			} else if (image_pos == 4) {
				collageView4.setImageBitmap(ShrinkBitmap(picturePath, 700, 1000));

			}else if (image_pos == 5) {
				collageView5.setImageBitmap(ShrinkBitmap(picturePath, 700, 1000));

			}
			else{
				collageView1.setImageBitmap(ShrinkBitmap(picturePath, 700, 1000));
			}
		   }

	 }
	
	
	
	 /**
	  * Reads only the image bounds first, then decodes once with a sample size chosen so that
	  * neither side goes much past width by height; for a 2800x3000 file with 700x1000,
	  * heightRatio is ceil(3.0)=3, widthRatio is ceil(4.0)=4, and inSampleSize becomes 4.
	  */
	 Bitmap ShrinkBitmap(String file, int width, int height) {
			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
			bmpFactoryOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file, bmpFactoryOptions);

			// The float cast keeps the division from truncating; an unreadable file leaves
			// outWidth and outHeight at -1, so both ratios come out 0 and no sample size is set.
			int heightRatio = (int) Math
					.ceil((float) bmpFactoryOptions.outHeight / height);
			int widthRatio = (int) Math
					.ceil((float) bmpFactoryOptions.outWidth / width);

			// The larger ratio wins so that both dimensions end up within the limits, and images
			// already within the limits keep the default sample size of 1.
			if (heightRatio > 1 || widthRatio > 1) {
				if (heightRatio > widthRatio) {
					bmpFactoryOptions.inSampleSize = heightRatio;
				} else {
					bmpFactoryOptions.inSampleSize = widthRatio;
				}
			}

			// Must be cleared, or the second decodeFile would again return only bounds and no
			// pixels.
			bmpFactoryOptions.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(file, bmpFactoryOptions);
		}
	 
	 
	 public Bitmap takeScreenshot() {
			View rootView = main_college_frame;
			// Destroying the old cache first makes the next getDrawingCache call redraw the view,
			// so the capture shows the current frame and not an earlier one.
			rootView.destroyDrawingCache();
			rootView.setDrawingCacheEnabled(true);
			Bitmap b=Bitmap.createBitmap(rootView.getDrawingCache());
			// The returned bitmap is a copy, so the next capture's destroyDrawingCache leaves it intact.
			return b;

		}
	 @Override
		public void onColorSelected(int color) {
			// The color is stored as well as applied so that the next ColorSelector opens with it.
			backgroundColor = color;
			main_college_frame.setBackgroundColor(color);
			
		}

	 
	 public void onBackPressed() {
			// super finishes the activity first; the ad counter still advances, and the transition
			// override that follows sets the exit animation for that finish.
			super.onBackPressed();
			loadFullScreenAdClick();
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	 }
		
		private void loadFullScreenAdClick() {
			
			// The counter is shared through CC by every caller of this method, so taps from
			// different views and the back key all count toward the same trigger.
			CC.startAdClick = CC.startAdClick + 1;
			// An interstitial is requested when the counter hits CC.maxClick or matches a fresh
			// CC.randInt result; either way the counter resets to 0 so counting starts over.
			if (CC.startAdClick == CC.maxClick || CC.startAdClick == CC.randInt(CC.minClick, CC.maxClick)) {
					CC.startAdClick = 0;
					// A new InterstitialAd replaces the field each time, and its listener shows it
					// as soon as loading finishes.
					interstitialAd = new InterstitialAd(this);
					interstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersitials));
					interstitialAd.loadAd(new AdRequest.Builder().build());
					interstitialAd.setAdListener(new FullAdListener(Frame.this) {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
								if (interstitialAd.isLoaded()) {
									interstitialAd.show();
								}
						}
						// Method Which Can call When Ad Not Load Properly
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
						}
					});

			}

		}
		
		private void loadFullScreenAd() {
				// Used only once per instance, from onCreate, and only when CC.flag was 0.
				interstitialAd = new InterstitialAd(this);

				String admob_full_id = getResources().getString(R.string.admob_intersitials);
				interstitialAd.setAdUnitId(admob_full_id);
				// Create ad request.
				interstitialAd.loadAd(new AdRequest.Builder().build());

				// The ad is shown straight away from onAdLoaded, so it appears whenever loading
				// happens to finish, even after the user has started working on the frame.
				interstitialAd.setAdListener(new FullAdListener(Frame.this) {
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						}

					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						// Method Which Can call When Ad Not Load Properly

					}
				});

		}
		
		private boolean isNetworkAvailable() {
			// getActiveNetworkInfo returns null when no network is active, and the null check
			// keeps that case a plain false.
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
		
		private void LoadBannerAd(FrameLayout homepageFrameLayout) {

			// The handler only reacts to messages whose what is 121 by making adBar visible; it is
			// passed to BannerAdListner, the only place in this class that receives it.
			bannerHandler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					if (msg.what == 121) {
					adBar.setVisibility(View.VISIBLE);
					}
				// Returning false also lets the Handler's own handleMessage run after this
				// callback.
				return false;
				}
			});

			adView = new AdView(this);
			String admob_banner_id = getResources().getString(R.string.admob_banner);
			adView.setAdUnitId(admob_banner_id);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdListener(new BannerAdListner(this, bannerHandler));
			// WRAP_CONTENT with CENTER_HORIZONTAL keeps the banner its own size, centered in
			// adBar.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
			homepageFrameLayout.addView(adView, params);
			// The view is added to the layout before loading is requested, so it already has a
			// place in the window when the ad arrives.
			adView.loadAd(new AdRequest.Builder().build());
			System.out.println("admob called");
			Log.e("error", "admob called");
		}
}
