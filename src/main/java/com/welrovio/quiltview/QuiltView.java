/*
 * Builds a scroll view that holds a GridLayout three cells across its short axis, and adds tiles
 * to it with spans that follow PATTERN in turn. setup() reads the orientation and addPatchView()
 * reads the child padding, so setOrientation() must be called before setup() for the scroll
 * direction to change. The constructor has already called setup() with vertical set to true. Each
 * setup() call adds a new scroll view and grid to the frame and restarts the pattern at its first
 * span.
 */
package com.welrovio.quiltview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * A scrolling grid of tiles ("patches") in a repeating pattern of sizes: one 2x2 tile, then five
 * 1x1 tiles, across three cells.
 */
public class QuiltView extends FrameLayout {
	/**
	 * Number of cells across the grid: the column count when vertical, the row count when
	 * horizontal.
	 */
	private static final int CELLS = 3;
	/**
	 * patchCount modulo 6 picks each tile's span, so tiles 0, 6, 12 and so on are 2x2 and the rest
	 * are 1x1.
	 */
	private static final int[] PATTERN = { 2, 1, 1, 1, 1, 1 };

	private boolean vertical = true;
	private int childPadding;
	private GridLayout grid;
	private int patchCount;

	public QuiltView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public void setOrientation(boolean vertical) {
		this.vertical = vertical;
	}

	public void setChildPadding(int padding) {
		childPadding = padding;
	}

	/**
	 * Builds the scroll view and the empty grid afresh.
	 */
	public void setup() {
		ViewGroup scroll = vertical ? new ScrollView(getContext())
				: new HorizontalScrollView(getContext());
		grid = new GridLayout(getContext());
		if (vertical) {
			grid.setOrientation(GridLayout.HORIZONTAL);
			grid.setColumnCount(CELLS);
		} else {
			grid.setOrientation(GridLayout.VERTICAL);
			grid.setRowCount(CELLS);
		}
		scroll.addView(grid);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		patchCount = 0;
	}

	public void addPatchView(View patch) {
		// The post-increment means the first tile reads PATTERN[0] and gets span 2.
		int span = PATTERN[patchCount++ % PATTERN.length];
		// Sizes come from the whole display, not from this view's measured size.
		int side = vertical ? getResources().getDisplayMetrics().widthPixels
				: getResources().getDisplayMetrics().heightPixels;
		// The division happens before the multiplication. With a width of 320, padding 4 and span
		// 2: 320/3 = 106, 106*2 = 212, and 212-8 = 204. The margins of 4 on each side bring the
		// slot back to 212.
		int size = side / CELLS * span - 2 * childPadding;
		GridLayout.LayoutParams params = new GridLayout.LayoutParams(
				GridLayout.spec(GridLayout.UNDEFINED, span),
				GridLayout.spec(GridLayout.UNDEFINED, span));
		params.width = size;
		params.height = size;
		params.setMargins(childPadding, childPadding, childPadding, childPadding);
		grid.addView(patch, params);
	}
}
