/*
 * Moves a cursor image beneath a row of equal-width tabs, animating it from one column to another.
 * The constructor inflates the layout, requires the context to be a FragmentActivityRoot, and
 * reads an optional cursor drawable. setInitColoum must run before the first layout: it finds the
 * cursor views and records the cursor width and the column count, which onLayout divides by.
 * onLayout centres the cursor in column 0 through the image matrix and computes the per-column
 * step that setCurrentPosition moves by, animating when the view is visible.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.vvbase.log.Logger2;

public class MainCursorView extends RelativeLayout {
	/**
	 * The context cast in init; any other context type throws ClassCastException there.
	 */
	private FragmentActivityRoot activity;
	private Logger2 logger = Logger2.getLogger(CursorView.class);
	
	private Drawable cursorDrawable;
	private int columnCount;
	
	private ImageView cursorImage;
	DisplayMetrics metrics = new DisplayMetrics();
	Matrix matrix = new Matrix();
	private int itemWidth;
	
	private RelativeLayout cursorContainer;

	/**
	 * Column index the cursor currently shows, 0 being the first.
	 */
	private int currentPosition = 0;
	private int cursorOffset; // 动画图片偏移量
	private int cursorWidth;
	
	public MainCursorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public MainCursorView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		
		init(context, attrs);
	}

	public MainCursorView(Context context) {
		this(context, null);
	}

	// 初始化 数量
	public void setInitColoum(int columnCount) {
		cursorContainer =  (RelativeLayout) this.findViewById(R.id.rl_iv_cursor);
		cursorImage = (ImageView) this.findViewById(R.id.iv_cursor);
        cursorImage.setImageResource(R.drawable.red_cursor_bar);
		if (cursorDrawable == null)
		{
		    // With no attribute drawable, the width comes from decoding the default bitmap
		    // resource.
		    Bitmap realCursorBmp = BitmapFactory.decodeResource(getResources(), R.drawable.red_cursor_bar);
		    cursorWidth = realCursorBmp.getWidth();
		    logger.info("src bmp width: ---------->> "+cursorWidth);
		}
		else
		{
		    cursorImage.setImageDrawable(cursorDrawable);
		    int realWidth = cursorDrawable.getIntrinsicWidth();
		    cursorWidth = realWidth;
		    logger.info("new bmp width: ---------->> "+cursorWidth);
		}
		this.columnCount = columnCount;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Example: width 1080, 3 columns and a 120 px cursor give an offset of (360-120)/2=120 and
		// an itemWidth of 360, one column.
		cursorOffset = (getWidth() / columnCount - cursorWidth) / 2;
		itemWidth = cursorOffset*2+cursorWidth;
		setCuresorPosition(cursorOffset);
		// Layout resets the offset, so a non-zero column is re-applied: scrollTo clears earlier
		// scrollBy shifts, and an animation from the current column to itself fixes the cursor
		// there under the new itemWidth.
		if (currentPosition != 0) {
			cursorImage.scrollTo(0, 0);
			setCurrentPositionWithAnimation(currentPosition);
		}
	}
	
	/**
	 * Translates the image content horizontally by the given pixels; onLayout passes cursorOffset.
	 */
	public void setCuresorPosition(int drawableRealWidth) {
		matrix.reset();
		matrix.postTranslate(drawableRealWidth, 0);
		cursorImage.setImageMatrix(matrix);
	}

	private void init(Context context, AttributeSet attrs) {
		this.activity = (FragmentActivityRoot) context;
		LayoutInflater inflater = LayoutInflater.from(activity);
        inflater.inflate(R.layout.item_cursor, this);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CursorView);
		if (typedArray.hasValue(0)) {
			cursorDrawable = typedArray.getDrawable(0);
		}
		typedArray.recycle();
	}

	public void setCurrentPosition(int position){
		if(getVisibility() != VISIBLE){
			// Hidden: shift the content with no animation. From column 0 to 2 with itemWidth 360,
			// scrollBy(-720) moves the content 720 px to the right.
			cursorImage.scrollBy(itemWidth*currentPosition - itemWidth*position, 0);
		}else {
			cursorImage.scrollTo(0, 0);
			setCurrentPositionWithAnimation(position);
		}
		currentPosition = position;
	}

	public void setCurrentPositionWithAnimation(int position) {
		// Both ends are measured from column 0; fill-after keeps the cursor at the end point of
		// the 300 ms move.
		Animation animation = new TranslateAnimation(itemWidth*currentPosition, itemWidth*position, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursorImage.startAnimation(animation);
		cursorImage.post(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * 设置滚动条背景色
	 * @param backgroundColor
	 */
	public void setCursorBackgroundColor(int backgroundColor)
	{
        cursorContainer.setBackgroundColor(backgroundColor);
		cursorImage.setBackgroundColor(backgroundColor);
	}
}
