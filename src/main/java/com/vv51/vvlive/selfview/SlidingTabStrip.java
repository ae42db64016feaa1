/*
 * A horizontal LinearLayout that holds the tab views and draws a rounded indicator bar under the
 * selected tab. A caller reports the current page and the scroll fraction through
 * setScrollPosition, which stores them and invalidates the view. onDraw then interpolates the
 * bar's edges and color between the selected tab and the next one, and centres a bar of
 * indicatorWidth within that span. Colors come from the custom TabColorizer when one is set,
 * otherwise from the built-in ColorArray; setting indicator or divider colors clears the custom
 * one. The bottom padding, in dp, lifts the bar above the view's bottom edge.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

class SlidingTabStrip extends LinearLayout {

    private float defaultFraction = 5.0f;

    /**
     * Alpha applied to the item_room_split_color resource to build dividerColor, which is the
     * color of bottomBorderPaint.
     */
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;
    /**
     * Given in dp and turned into pixels with the display density in the constructor; at density 3
     * it is 6 px.
     */
    private static final byte DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 2;

    /**
     * Opaque white, used by the default colorizer until setIndicatorColors replaces it.
     */
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFFFFFFFF;

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final Paint strokePaint;
    private final int indicatorThickness;
    private final Paint indicatorPaint;


    private final int dividerColor;
    private final ColorArray defaultColorizer;
    private int selectedPosition;
    private float positionOffset;

    private SlidingTabLayout.TabColorizer customColorizer;
    private int bottomPadding;

    /**
     * Width of the bar in pixels. It is 15 dp by default, or half the screen width in full-width
     * mode. If the tab span is narrower than this, the centring padding in onDraw turns negative
     * and the bar reaches past the tab's edges.
     */
    private int indicatorWidth;
    private final float indicatorFraction;

    /**
     * At density 3 the normal width is 45 px; on a 1080 px wide screen the full width is 540 px.
     * No invalidate is called here, so the change shows on the next draw.
     */
    public void setFullWidthIndicator(boolean need) {
        float density = getResources().getDisplayMetrics().density;
        if (need == true) {
            indicatorWidth = DisplayUtil.getScreenWidth(getContext()) / 2;

        } else
            indicatorWidth = (int) (15 * density);
    }

    /**
     * The value is in dp, not pixels; onDraw converts it through DisplayUtil.dpToPx before it
     * subtracts it from the height.
     */
    public void setBottomPadding(int padding) {
        this.bottomPadding = padding;
    }

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this call the indicator would never be
        // painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        // The divider and default divider colors are built from this resource color, not from the
        // theme attribute resolved just above.
        int themeForegroundColor = getResources().getColor(R.color.item_room_split_color);
        dividerColor = getColorWithAlpha(themeForegroundColor, DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);

        defaultColorizer = new ColorArray();
        defaultColorizer.setColors(DEFAULT_SELECTED_INDICATOR_COLOR);
        defaultColorizer.setDividerColors(getColorWithAlpha(themeForegroundColor, (byte) 0x20));

        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(dividerColor);
        indicatorThickness = (int) (2.5f * density);
        indicatorPaint = new Paint();
        indicatorFraction = defaultFraction;
        strokePaint = new Paint();
        // density is cast to int before the multiply, so a density of 2.75 gives a stroke width of
        // 2.
        strokePaint.setStrokeWidth(1 * (int) density);

        indicatorWidth = (int) (15 * density);
    }

    void setCustomColorizer(SlidingTabLayout.TabColorizer customColorizer) {
        this.customColorizer = customColorizer;
        invalidate();
    }

    /**
     * Clears any custom colorizer so that these colors are the ones used. Indicator colors cycle
     * by tab position, so callers must pass at least one color.
     */
    void setIndicatorColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * Changes only the bottom padding and does not hide the bar: false sets 8 dp, which draws the
     * bar 8 dp higher, and true sets 0.
     */
    void setIndicatorVisible(boolean visibility) {
        if (visibility)
            setBottomPadding(0);
        else
            setBottomPadding(8);
    }

    void updateFullWidthIndicator(boolean needUpdate) {
        setFullWidthIndicator(needUpdate);

    }

    /**
     * position is the selected tab index and positionOffset is the fraction, from 0 toward 1,
     * scrolled toward the next tab; position must be below the child count.
     */
    void setScrollPosition(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bottom edge of the bar: the view height minus the bottom padding converted from dp.
        final int thisHeight = getHeight() - DisplayUtil.dpToPx(getContext(), bottomPadding);
        final int childCount = getChildCount();
        int indicatorHeight = (int) (Math.min(Math.max(0f, indicatorFraction), 1f) * thisHeight);

        // Thick colored underline below the current selection
        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer : defaultColorizer;

        // Without children there is nothing to underline. With children,
        // getChildAt(selectedPosition) must return a real tab.
        if (childCount > 0) {

            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();

            int color = tabColorizer.getIndicatorColor(selectedPosition);
            // Blending happens only partway through a scroll and only when a next tab exists; for
            // the last tab the bar sits still under it.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {

                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // The offset weights the next tab's color. At 0.25, 25% of nextColor is mixed
                    // with 75% of the current color.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Example: the current tab spans 0..100, the next spans 100..220, offset 0.5, so
                // left = 50 and right = 160.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);

            // Continuing the example with indicatorWidth 45: extraWidth = 110 - 45 = 65 and
            // padding = 32, so the bar runs from 82 to 128. Integer division leaves the bar 1 px
            // wider when extraWidth is odd.
            int extraWidth = right - left - indicatorWidth;
            int padding = extraWidth / 2;

            // The bar is indicatorThickness (2.5 dp) tall and ends at thisHeight.
            float _top = thisHeight - indicatorThickness;

            // On Lollipop and later the corner radius is 2.5 dp converted to pixels; older
            // versions use a raw 2.5 px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final RectF mTabRect = new RectF();
                float topOffeset = DisplayUtil.dpToPx(getContext(), 2.5f);
                mTabRect.left = left + padding;
                mTabRect.top = _top;
                mTabRect.right = right - padding;
                mTabRect.bottom = thisHeight;
                canvas.drawRoundRect(mTabRect, topOffeset, topOffeset, indicatorPaint);
            } else {

                RectF mTabRect = new RectF();
                float topOffeset = 2.5f;
                mTabRect.left = left + padding;
                mTabRect.top = _top;
                mTabRect.right = right - padding;
                mTabRect.bottom = thisHeight;
                canvas.drawRoundRect(mTabRect, topOffeset, topOffeset, indicatorPaint);
            }
        }

    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int getColorWithAlpha(int color, byte alpha) {
        // The alphas passed in this class are 0x26 (38) and 0x20 (32); the original alpha of the
        // color is dropped.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // Each channel is truncated toward zero, and Color.rgb makes the result fully opaque, so
        // any alpha in the inputs is lost.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Default colorizer, holding plain arrays set through varargs.
     */
    private static class ColorArray implements SlidingTabLayout.TabColorizer {
        private int[] colors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colors repeat by position: with two colors {A, B}, position 3 gets B.
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }

        void setDividerColors(int... colors) {
            this.dividerColors = colors;
        }
    }

}
