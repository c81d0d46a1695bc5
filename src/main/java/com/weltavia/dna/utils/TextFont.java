/*
 * Applies two custom typefaces from the app's assets to text widgets, caching each in a static
 * field on first use so later calls reuse it; the title font and the body font load independently.
 */
package com.weltavia.dna.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class TextFont {

	static Typeface titleTF;
	/**
	 * Shared by all three changeTextFont overloads, so whichever runs first loads it for the
	 * others.
	 */
	static Typeface textTF;

	public static void changeTitleFont(TextView textView, Context context) {
		if (titleTF == null)
			titleTF = Typeface.createFromAsset(context.getAssets(),
					"fonts/custom_title_font.ttf");
		// A null view is skipped, but the font is still loaded and cached.
		if (textView != null)
			textView.setTypeface(titleTF);
	}

	public static void changeTextFont(TextView textView, Context context) {
		if (textTF == null)
			textTF = Typeface.createFromAsset(context.getAssets(),
					"fonts/custom_font.ttf");
		if (textView != null)
			textView.setTypeface(textTF);
	}

	public static void changeTextFont(Button button, Context context) {
		if (textTF == null)
			textTF = Typeface.createFromAsset(context.getAssets(),
					"fonts/custom_font.ttf");
		if (button != null)
			button.setTypeface(textTF);
	}

	public static void changeTextFont(EditText et, Context context) {
		if (textTF == null)
			textTF = Typeface.createFromAsset(context.getAssets(),
					"fonts/custom_font.ttf");
		if (et != null)
			et.setTypeface(textTF);
	}

}
