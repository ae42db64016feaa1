/*
 * A row of tab title views that draws a coloured indicator under the selected tab, plus a bottom
 * border line across the whole width. Callers push scroll state through setScrollPosition. onDraw
 * then slides the indicator's edges and blends its colour toward the next tab by that offset.
 * Colours come from a custom colorizer when one is set, otherwise from the built-in ColorSet.
 * Setting colours directly drops the custom colorizer. By default the indicator keeps the middle
 * third of the tab; once setIndicatorWidth is given a width, it draws a bar of that width centred
 * on the tab.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class TabStripView extends LinearLayout {
	/**
	 * Default colorizer: indicator colours repeat by position modulo the array length, so with
	 * three colours tab 4 uses colors[1].
	 */
	private static class ColorSet implements GoogleSlidingTabLayout.TabColorizer{
		private int[] colors;
		private int[] dividerColors;

		@Override
		public final int getIndicatorColor(int position) {
			return colors[position % colors.length];
		}
		void setColors(int... colors) {
			this.colors = colors;
		}
		void setDividerColors(int... colors) {
			dividerColors = colors;
		}
	}
	private final int bottomBorderThickness;
	private final Paint bottomBorderPaint;

	private final int selectedIndicatorThickness; 
	private final Paint indicatorPaint;
	private final Paint dividerPaint;
	
	private final int dividerColor;

	private int selectedPosition;
	private float positionOffset;
	
	private GoogleSlidingTabLayout.TabColorizer colorizer;
	private final ColorSet defaultColorizer;

	/**
	 * -1 means no fixed width; onDraw then trims a third of the tab from each side.
	 */
	private int indicatorWidth = -1;

	TabStripView(Context context) {
		this(context, null);
	}
	TabStripView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ViewGroups skip onDraw unless this flag is cleared, and without it the indicator would
		// never be painted.
		setWillNotDraw(false);
		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		final int themeForegroundColor = outValue.data;
		// Alpha 0x26 is 38 of 255, about 15% opacity of the theme foreground colour.
		dividerColor = withAlpha(themeForegroundColor, (byte) 0x26);
		defaultColorizer = new ColorSet();
		defaultColorizer.setColors(0xff33b5e5);

		// Thicknesses are given in dp and converted to px: at density 3 the border is 6 px and the
		// indicator 9 px.
		bottomBorderThickness = (int) (2 * density);
		bottomBorderPaint = new Paint();
		// The border paint is transparent, so the bottom line shows nothing unless this colour
		// changes.
		bottomBorderPaint.setColor(getResources().getColor(android.R.color.transparent ));

		selectedIndicatorThickness = (int) (3 * density);
		indicatorPaint = new Paint();

		dividerPaint = new Paint();
		dividerPaint.setStrokeWidth((int) (1 * density));
	}
	
	public void setIndicatorWidth(int width){
		indicatorWidth = width;
	}

	void setCustomColorizer(GoogleSlidingTabLayout.TabColorizer customizer) {
		colorizer = customizer;
		invalidate();
	}

	void setSelectedIndicatorColors(int... colors) {
		// Make sure that the custom colorizer is removed
		colorizer = null;
		defaultColorizer.setColors(colors);
		invalidate();
	}

	void setDividerColors(int... colors) {
		// Make sure that the custom colorizer is removed
		colorizer = null;
		defaultColorizer.setDividerColors(colors);
		invalidate();
	}

	/**
	 * position is the tab on the left, and positionOffset is its 0-to-1 progress toward the next
	 * tab.
	 */
	void setScrollPosition(int position, float positionOffset) {
		selectedPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final GoogleSlidingTabLayout.TabColorizer colorizer = this.colorizer != null ? this.colorizer
				: defaultColorizer;
		/*
		 * Thick colored underline below the current selection
		 */
		if (childCount > 0) {
			// selectedPosition must be a valid child index; getChildAt returns null for any other
			// value.
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = colorizer.getIndicatorColor(selectedPosition);
			int inset = 0;
			// A 300 px tab gets inset 100 by default, leaving a 100 px bar; with indicatorWidth 60
			// the inset is 120, centring a 60 px bar.
			if(indicatorWidth == -1)
				inset = selectedTitle.getWidth()/3;
			else
				inset = (selectedTitle.getWidth() - indicatorWidth)/2;

			// The last tab has no next tab, so no blending or sliding happens there.
			if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				/*
				 * Blend color and bounds towards the next tab by the scroll offset
				 */
				int nextColor = colorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// blendColors weights its first argument by the ratio, so the next tab's
					// colour takes over as the offset rises.
					color = blendColors(nextColor, color, positionOffset);
				}

				View nextTitle = getChildAt(selectedPosition + 1);
				// Linear interpolation of the edges: at offset 0.5, going from a tab at 0 to 300
				// toward one at 300 to 600 gives 150 to 450. The inset still comes from the
				// selected tab's width.
				left = (int) ((positionOffset * nextTitle.getLeft()) + ((1.0f - positionOffset) * left));
				right = (int) ((positionOffset * nextTitle.getRight()) + ((1.0f - positionOffset) * right));
				
			}
			indicatorPaint.setColor(color);
			canvas.drawRect(left + inset, height - selectedIndicatorThickness, right - inset,
					height, indicatorPaint);
			
			
		}

		/*
		 * Thin underline along the entire bottom edge
		 */
		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
				bottomBorderPaint);
	}
	
	/**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
	private static int withAlpha(int color, byte alpha) {
        // Keeps the RGB channels and replaces only the alpha.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}
	
	 /**
     * Blend {@code color1} and {@code color2} using the given {@code ratio}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        // Mixes each channel linearly: ratio 0.25 between red 200 and 40 gives 50 + 30 = 80.
        // Color.rgb makes the result fully opaque.
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
