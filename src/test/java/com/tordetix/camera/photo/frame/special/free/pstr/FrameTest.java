/*
 * Robolectric tests drive FrameList and Frame the way a user would: choosing a frame, picking a
 * gallery photo through the Gallery provider, shrinking and blurring it, dragging and pinching it,
 * choosing a colour, capturing and previewing, and leaving. Static state outlives each test: the
 * CC counters, Gallery.path and Frame.bitmap. Each test therefore sets what it relies on, and the
 * @Before method resets the ad counters. Helpers open Frame with an optional position, read frame
 * colours, write half-black PNGs and build one- or two-finger touch events.
 */
package com.tordetix.camera.photo.frame.special.free.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

	/**
	 * With flag 1 the first interstitial counts as already requested, so opening Frame loads none.
	 * With startAdClick 0, a test needs maxClick clicks before another ad is due.
	 */
	@Before
	public void noAdDue() {
		CC.flag = 1;
		CC.startAdClick = 0;
	}

	/**
	 * A position of 0 or less leaves the extra out, which tests the missing-extra path. setup()
	 * takes the activity through create, start and resume.
	 */
	private static Frame open(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Frame.class);
		if (position > 0) {
			intent.putExtra("frame_position", position);
		}
		return Robolectric.buildActivity(Frame.class, intent).setup().get();
	}

	/**
	 * The cast fails if color_frame's background is not a plain ColorDrawable.
	 */
	private static int artColour(Frame frame) {
		return ((ColorDrawable) frame.findViewById(R.id.color_frame).getBackground()).getColor();
	}

	/**
	 * The colour resource is found by name at run time, for example "frame5" for position 5.
	 */
	private static int frameColour(int position) {
		Context context = RuntimeEnvironment.getApplication();
		return context.getColor(context.getResources().getIdentifier("frame" + position, "color", context.getPackageName()));
	}

	@Test
	public void launcherOpensChosenFrameFullScreen() {
		FrameList list = Robolectric.setupActivity(FrameList.class);
		ListView frames = list.getListView();
		assertEquals(14, frames.getAdapter().getCount());
		// Row index 4 is the fifth row, and FrameList adds 1, so Frame should get frame_position
		// 5.
		shadowOf(frames).performItemClick(4);
		Intent started = shadowOf(list).getNextStartedActivity();
		Frame frame = Robolectric.buildActivity(Frame.class, started).setup().get();
		assertEquals(5, frame.frame_position);
		assertEquals(frameColour(5), artColour(frame));
		assertSame(frame.main_college_frame, frame.blure_background.getParent());
		assertTrue((frame.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(R.anim.trans_left_in, shadowOf(frame).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void missingOrOutOfRangePositionGivesFrame1() {
		// Position 0 sends no extra, and 15 is past the 14 listed frames; the test expects frame
		// 1's colour in both cases.
		assertEquals(frameColour(1), artColour(open(0)));
		assertEquals(frameColour(1), artColour(open(15)));
	}

	/** Stands in for the device's MediaStore: every query answers with the file in path. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The row holds one value, so it fits only a one-column projection.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A PNG whose left half is black and right half white. */
	private static String imageFile(int width, int height) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		// A default Paint fills black, so columns 0 up to width / 2 are black and the rest stay
		// white.
		new Canvas(bitmap).drawRect(0, 0, width / 2, height, new Paint());
		File file = File.createTempFile("photo", ".png");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedPhotoShowsShrunkOverBlurredBackdrop() throws IOException {
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		Frame frame = open(1);
		frame.collageView1.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(frame).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1, pick.requestCode);

		Drawable placeholder = frame.collageView1.getDrawable();
		// A cancelled pick should leave the placeholder drawable in place and set no backdrop.
		shadowOf(frame).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertSame(placeholder, frame.collageView1.getDrawable());
		assertNull(frame.blure_background.getBackground());
		// No local path, no cursor (an unknown provider), then a file that is no image.
		Gallery.path = null;
		for (String uri : new String[] {"content://media/external/images/media/1", "content://elsewhere/1"}) {
			shadowOf(frame).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
			assertSame(placeholder, frame.collageView1.getDrawable());
		}
		// A text file does not decode as an image; the only check here is that nothing is thrown.
		Gallery.path = File.createTempFile("photo", ".txt").getPath();
		shadowOf(frame).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));

		// 1400 x 1000 against a 700 x 1000 limit gives a width ratio of 2, so the photo is halved
		// to 700 x 500. Source columns 0 to 699 were black, which puts the edge between columns
		// 349 and 350.
		Gallery.path = imageFile(1400, 1000);
		shadowOf(frame).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Bitmap photo = ((BitmapDrawable) frame.collageView1.getDrawable()).getBitmap();
		assertEquals(700, photo.getWidth());
		assertEquals(500, photo.getHeight());
		assertEquals(Color.BLACK, photo.getPixel(349, 250));
		Bitmap backdrop = ((BitmapDrawable) frame.blure_background.getBackground()).getBitmap();
		// Column 300 is far enough from the edge for the blur to see only black. At column 349 the
		// window mixes black and white, so the red channel is expected to land near the middle.
		assertEquals(Color.BLACK, backdrop.getPixel(300, 250));
		int edge = Color.red(backdrop.getPixel(349, 250));
		assertTrue("blurred edge " + edge, edge > 100 && edge < 150);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shrinkSamplesByLargerRatioOnlyWhenTooBig() throws IOException {
		Frame frame = open(1);
		// 2800 x 3000 gives ratios 4 and 3; the larger one, 4, yields 700 x 750. Only the pixel
		// count is compared.
		Bitmap wide = frame.ShrinkBitmap(imageFile(2800, 3000), 700, 1000);
		assertEquals(700 * 750, wide.getWidth() * wide.getHeight());
		// 1400 x 4000 gives ratios 2 and 4; sampling by 4 yields 350 x 1000.
		Bitmap tall = frame.ShrinkBitmap(imageFile(1400, 4000), 700, 1000);
		assertEquals(350 * 1000, tall.getWidth() * tall.getHeight());
		// 600 x 900 already fits within 700 x 1000, so it keeps its full size.
		Bitmap small = frame.ShrinkBitmap(imageFile(600, 900), 700, 1000);
		assertEquals(600 * 900, small.getWidth() * small.getHeight());
		File notAnImage = File.createTempFile("photo", ".txt");
		notAnImage.deleteOnExit();
		assertNull(frame.ShrinkBitmap(notAnImage.getPath(), 700, 1000));
	}

	private static void touch(View view, int action, float x, float y) {
		// A single-pointer event whose raw coordinates equal x and y, which MultiTouchListener's
		// drag reads.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void dragMovesPhotoAndTapStillOpensGallery() {
		Frame frame = open(1);
		touch(frame.collageView1, MotionEvent.ACTION_DOWN, 10, 10);
		// A move of (50, 30) is about 58 px, beyond the touch slop, so it drags. The UP that
		// follows is then not a tap, and no activity starts.
		touch(frame.collageView1, MotionEvent.ACTION_MOVE, 60, 40);
		touch(frame.collageView1, MotionEvent.ACTION_UP, 60, 40);
		assertEquals(50, frame.collageView1.getTranslationX(), 0.01);
		assertEquals(30, frame.collageView1.getTranslationY(), 0.01);
		assertNull(shadowOf(frame).getNextStartedActivity());

		// DOWN and UP at the same point never pass the slop, so the view's click opens the gallery
		// pick.
		touch(frame.collageView1, MotionEvent.ACTION_DOWN, 20, 20);
		touch(frame.collageView1, MotionEvent.ACTION_UP, 20, 20);
		assertEquals(Intent.ACTION_PICK, shadowOf(frame).getNextStartedActivity().getAction());
	}

	/** Finger 0 stays at (0, 0); finger 1 is at (x, y). */
	private static MotionEvent twoFingers(int action, float x, float y) {
		MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		properties[1].id = 1;
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		coords[1].x = x;
		coords[1].y = y;
		// The obtain arguments are downTime, eventTime, action, pointer count, properties, coords,
		// metaState, buttonState, x and y precision, deviceId, edgeFlags, source and flags.
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void twoFingersZoomAndRotatePhotoWithoutMovingIt() {
		CollageView photo = open(1).collageView1;
		touch(photo, MotionEvent.ACTION_DOWN, 0, 0);
		// The action carries pointer index 1. Finger 1 at (100, 0) sets startDistance to 100 and
		// startAngle to 0 degrees.
		photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 0));
		// With finger 1 at (0, 200), the distance is 200 and the angle is 90. That gives scale 1 *
		// 200 / 100 = 2 and rotation 0 + 90 - 0 = 90, and the two-finger branch leaves translation
		// unchanged.
		photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 200));
		assertEquals(2, photo.getScaleX(), 0.01);
		assertEquals(2, photo.getScaleY(), 0.01);
		assertEquals(90, photo.getRotation(), 0.01);
		assertEquals(0, photo.getTranslationX(), 0);
	}

	private static LinearLayout colourPicker() {
		// Children of ColorSelector's layout: 0 is the preview, 1 to 3 are the red, green and blue
		// bars, and 4 is OK.
		return (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void chosenColourFillsFrameAndReopensPicker() {
		Frame frame = open(1);
		frame.frame_color.performClick();
		assertEquals("select color", ShadowToast.getTextOfLatestToast());
		((SeekBar) colourPicker().getChildAt(2)).setProgress(0);
		colourPicker().getChildAt(4).performClick();
		assertEquals(Color.MAGENTA, ((ColorDrawable) frame.main_college_frame.getBackground()).getColor());

		// The reopened picker's bars should start from the chosen colour: red 255, green 0.
		frame.frame_color.performClick();
		assertEquals(255, ((SeekBar) colourPicker().getChildAt(1)).getProgress());
		assertEquals(0, ((SeekBar) colourPicker().getChildAt(2)).getProgress());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void captureOpensPreviewOfFrame() {
		Frame frame = open(1);
		frame.screen.performClick();
		// The capture should match main_college_frame's size, and (30, 30) should show frame 1's
		// colour.
		assertEquals(frame.main_college_frame.getWidth(), Frame.bitmap.getWidth());
		assertEquals(frame.main_college_frame.getHeight(), Frame.bitmap.getHeight());
		assertEquals(frameColour(1), Frame.bitmap.getPixel(30, 30));
		Bitmap first = Frame.bitmap;
		// A second capture must leave the first bitmap usable, not recycled.
		frame.screen.performClick();
		assertFalse(first.isRecycled());

		Intent started = shadowOf(frame).getNextStartedActivity();
		Preview_screenshot preview = Robolectric.buildActivity(Preview_screenshot.class, started).setup().get();
		ImageView shown = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
		// The preview should show the very same bitmap object that the capture stored.
		assertSame(Frame.bitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void moreAppsOpensStorePage() {
		Frame frame = open(1);
		frame.playstore.performClick();
		Intent started = shadowOf(frame).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// Only the host is checked, not the path or query.
		assertEquals("play.google.com", started.getData().getHost());
	}

	@Test
	public void backLeavesWithClosingTransition() {
		Frame frame = open(1);
		frame.onBackPressed();
		assertTrue(frame.isFinishing());
		assertEquals(R.anim.trans_right_in, shadowOf(frame).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void adsLoadOnFirstOpenAndBannerShows() {
		// Flag 0 marks a first open. The ads answer through main-looper posts, which setup() lets
		// run, so both the banner and the interstitial have loaded by the time it returns.
		CC.flag = 0;
		Frame frame = open(1);
		assertEquals(1, CC.flag);
		assertTrue(frame.interstitialAd.isLoaded());
		assertEquals(View.VISIBLE, frame.adBar.getVisibility());
		assertSame(frame.adView, frame.adBar.getChildAt(0));

		// The first open set flag to 1, so a second Frame requests no interstitial.
		assertNull(open(1).interstitialAd);
	}

	@Test
	public void noBannerWithoutNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network, Frame should neither add the banner nor show adBar.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Frame frame = open(1);
		assertEquals(View.GONE, frame.adBar.getVisibility());
		assertEquals(0, frame.adBar.getChildCount());
	}

	@Test
	public void interstitialComesWhenClicksReachMax() {
		Frame frame = open(1);
		// One click moves the count toward the next ad but requests none yet.
		frame.playstore.performClick();
		assertEquals(1, CC.startAdClick);
		assertNull(frame.interstitialAd);

		// Starting one short of maxClick, this click reaches it. The count resets to 0, and idle()
		// runs the posted interstitial load.
		CC.startAdClick = CC.maxClick - 1;
		frame.playstore.performClick();
		assertEquals(0, CC.startAdClick);
		shadowOf(frame.getMainLooper()).idle();
		assertTrue(frame.interstitialAd.isLoaded());
	}
}
