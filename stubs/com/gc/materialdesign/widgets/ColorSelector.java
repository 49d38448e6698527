// Stand-in for the material design widgets' ColorSelector (not served by any registry reached
// here): a dialog built in code with a preview of the colour, a red, a green and a blue SeekBar
// that start at the given colour, and an OK button that hands the chosen colour to the listener.
package com.gc.materialdesign.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorSelector extends Dialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	private final View preview;
	private final SeekBar[] bars = new SeekBar[3];
	private int color;

	public ColorSelector(Context context, int color, final OnColorSelectedListener listener) {
		super(context);
		this.color = color;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		preview.setBackgroundColor(color);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress((color >> (16 - 8 * i)) & 0xFF);
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onColorSelected(ColorSelector.this.color);
				dismiss();
			}
		});
		layout.addView(ok);
		setContentView(layout);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		color = Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
		preview.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
