/*
 * Draws a cursor image under a row of equal columns and moves it between them, either at once or
 * with a short slide. setInitColoum must run first: it looks up the child views, caches the cursor
 * drawable and its width, and sets the column count. Each layout pass then centres the cursor in
 * column zero and derives the per-column step. setCurrentPosition and
 * setCurrentPositionWithAnimation move the cursor by whole steps and keep currentPosition, so a
 * later layout can restore it. A single Matrix is shared by the scaling and translation steps, and
 * each step resets it before use.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

public class CursorView extends RelativeLayout {
	private Context context;
	private Logger2 logger = Logger2.getLogger(CursorView.class);
	/**
	 * 游标图片
	 */
	private ImageView iv_cursor;
	private RelativeLayout rl_iv_cursor;
	
	/**
	 * 游标图片的原始图片宽度
	 */
	private int cursorWidth;
	/**位移初始位置*/  
    private int cursorOffset;
	
    /**游标图片资源*/
	private Drawable cursorDrawable;
	
	protected CursorView(){
		super(null);
	}
	
	public CursorView(Context context) {
		this(context, null);
	}
	
	public CursorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	
	/**缩放游标图片所用矩阵*/
	Matrix matrix = new Matrix();
	/**获取设备显示交互模型，可以获取屏幕宽度、高度用以计算*/
	DisplayMetrics metrics = new DisplayMetrics();
	/**是否缩放图片将游标适应屏幕宽度*/
	private boolean fitToScreen;
	
	
	/**列数*/
	private int columnCount;
	/**
	 * Distance between neighbouring column positions, computed in onLayout; it stays 0 until the
	 * first layout.
	 */
	private int cellWidth;
	/**
	 * Column index of the cursor; setCurrentPosition reads the old value before overwriting it.
	 */
	private int currentPosition;
	
	
	
	/**
	 * Must run before the first layout, because onLayout divides by columnCount and uses the views
	 * found here. The decoded drawable is cached, so on a repeat call cursorWidth comes from that
	 * bitmap and it replaces the resource image set just above.
	 */
	public void setInitColoum(int columnCount){
		rl_iv_cursor = (RelativeLayout)findViewById(R.id.rl_iv_cursor);
		iv_cursor = (ImageView)findViewById(R.id.iv_cursor);
		iv_cursor.setImageResource(R.drawable.red_cursor_bar);
		if(cursorDrawable == null){
			cursorDrawable = new BitmapDrawable(  
	                BitmapFactory.decodeResource(this.getResources(),  
	                        R.drawable.red_cursor_bar));
			cursorWidth = cursorDrawable.getIntrinsicWidth();
			logger.info("src bmp width: ---------->> "+cursorWidth);
		}else{
			iv_cursor.setImageDrawable(cursorDrawable);
			cursorWidth = cursorDrawable.getIntrinsicWidth();
			logger.info("new bmp width: ---------->> "+cursorWidth);
		}
		
		
        
        this.columnCount = columnCount;
        
	}
	
	
	/**
	 * 根据游标图片宽度更新图片
	 */
	private void scaleCursorBitmap() {
		matrix.reset();
		// Works out to cursorWidth divided by the bitmap's own width; a 270 px target over a 100
		// px bitmap gives 2.7, and the height is left unscaled.
		float scale = cursorWidth * 0.01f / cursorDrawable.getIntrinsicWidth() * 100;  
        matrix.postScale(scale, 1.0f);  
        // The scale is baked into a new bitmap, which frees the shared matrix for the translation
        // that setCuresorPosition applies next in onLayout.
        Bitmap scaledBmp = Bitmap.createBitmap(((BitmapDrawable)cursorDrawable).getBitmap(), 0, 0,  
        		cursorDrawable.getIntrinsicWidth(), cursorDrawable.getIntrinsicHeight(), matrix, true);
        /**
         * 将缩放后的bitmap 显示 
         */
        this.iv_cursor.setImageBitmap(scaledBmp);
	}
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right,  
            int bottom) {  
        super.onLayout(changed, left, top, right, bottom);  
        
        /**
         * 重新计算每列移动距离，并将游标的位置重置到最初（矩阵）
         */
        /**获取屏幕宽度*/
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  
        // Screen metrics are refreshed on every layout but only used when fitToScreen is set, to
        // make the cursor one screen column wide.
        Display currentDisplay = wm.getDefaultDisplay(); 
        currentDisplay.getMetrics(metrics);
        
        /**获取控件宽度*/
        int colorWidth = this.getWidth();
        
        if(fitToScreen){
        	/**适应屏幕*/
        	cursorWidth = metrics.widthPixels / columnCount;
        	scaleCursorBitmap();
        }
        // Centres the cursor in the first column: a 1080 px view, 4 columns and a 100 px cursor
        // give (270 - 100) / 2 = 85 px margin, so cellWidth = 85 + 85 + 100 = 270, one column's
        // width.
        cursorOffset = colorWidth/columnCount - cursorWidth;
        /**计算初始位置*/  
        cursorOffset = cursorOffset/2;  
        cellWidth = cursorOffset + cursorOffset + cursorWidth;
        
        /**重置游标位置*/
        setCuresorPosition(cursorOffset);
        // Layout resets the image to column zero. A nonzero position is restored by an animation
        // whose start and end are both that column, and fillAfter holds it there.
        if(currentPosition!=0){
        	/** 重置当前位置 location */ 
        	setCurrentPositionWithAnimation(currentPosition);
        }
}
	
	/**
	 * 设置游标的水平偏移
	 * @param translateX 
	 */ 
	public void setCuresorPosition(int translateX) {
		// 重置矩阵
		matrix.reset();
		//移动矩阵
		matrix.postTranslate(translateX, 0);
		// 应用矩阵
		iv_cursor.setImageMatrix(matrix);
	}
	
	/**
	 * Set the current position; animated when the view is visible
	 * @param position
	 */ 
	public void setCurrentPosition(int position) {
		// While hidden, the cursor jumps by scrolling the image view. scrollBy with a positive x
		// shifts content left, so going from column 0 to 2 with cellWidth 270 scrolls by -540 to
		// move it right. When visible, that scroll is cleared before animating.
		if(this.getVisibility() != View.VISIBLE)
			iv_cursor.scrollBy((currentPosition-position)*cellWidth, 0);
		else{
			/**initial位置*/
			iv_cursor.scrollTo(0, 0);
			/**-起始+去向*/
			setCurrentPositionWithAnimation(position); 
		}
		
		// Updated only after the animation is built, because setCurrentPositionWithAnimation reads
		// the old value as its start point.
		currentPosition = position;
		
	}
	
	/**
	 * Set the current position with animation
	 * 
	 * @param position
	 */
	public void setCurrentPositionWithAnimation(int position) {

		// Both ends are measured from column zero, so the slide runs from the old column to the
		// new one. fillAfter keeps the image at the end, because a view animation does not change
		// the view's layout position.
		Animation animation = new TranslateAnimation(cellWidth * currentPosition , cellWidth * position, 0, 0);  
        /**
         * 动画结束后图片停在最后一帧
         */
        animation.setFillAfter(true);     
        /**动画时长，单位毫秒*/   
        animation.setDuration(300);    
        iv_cursor.startAnimation(animation);
        iv_cursor.post(new Runnable() {   	
			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * Needs setInitColoum to have looked up both views first.
	 */
	public void setCursorBackgroundColor(int color){
		rl_iv_cursor.setBackgroundColor(color);
		iv_cursor.setBackgroundColor(color);
	}
}
