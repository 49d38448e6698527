package com.tordetix.camera.photo.frame.special.free.pstr;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One finger drags the view, two fingers pinch-zoom and rotate it. A touch that ends without a
 * move past the touch slop is a tap, and is handed to the view's OnClickListener.
 */
public class MultiTouchListener implements View.OnTouchListener {

	private float lastX, lastY, startDistance, startAngle;
	private boolean moved;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				moved = false;
				lastX = event.getRawX();
				lastY = event.getRawY();
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				moved = true;
				startDistance = distance(event);
				startAngle = angle(event);
				break;

			case MotionEvent.ACTION_POINTER_UP:
				// The finger left on the view may not be the one the drag started from.
				lastX = Float.NaN;
				break;

			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() > 1) {
					// The pointers are in the view's own, already scaled and rotated coordinates,
					// so their change against the start is the change still to apply.
					float scale = view.getScaleX() * distance(event) / startDistance;
					view.setScaleX(scale);
					view.setScaleY(scale);
					view.setRotation(view.getRotation() + angle(event) - startAngle);
				} else if (Float.isNaN(lastX)) {
					lastX = event.getRawX();
					lastY = event.getRawY();
				} else {
					float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
					if (moved || Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
						moved = true;
						view.setTranslationX(view.getTranslationX() + dx);
						view.setTranslationY(view.getTranslationY() + dy);
						lastX = event.getRawX();
						lastY = event.getRawY();
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				if (!moved) {
					view.performClick();
				}
				break;

			default:
				break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
