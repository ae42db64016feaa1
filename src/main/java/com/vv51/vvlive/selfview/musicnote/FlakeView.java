/*
 * Moves rotating copies of a music-note bitmap from right to left across the view. An endlessly
 * repeating ValueAnimator serves only as a tick source. Each tick measures wall-clock time since
 * the last one, moves every flake by its speed and spin, and wraps it to the right edge once it
 * passes the left. The update listener is added on attach and removed on detach. The animator is
 * first started by onSizeChanged, and pause and resume cancel and restart it. onDraw paints each
 * live flake rotated about its centre.
 */
package com.vv51.vvlive.selfview.musicnote;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.DeviceInfo;

import java.util.ArrayList;

public class FlakeView extends View {
   /**
    * Kept equal to flakes.size() by addFlakes and removeFlakes; the update and draw loops use it
    * as their bound.
    */
   private int flakeCount = 0;
   private ArrayList<Flake> flakes = new ArrayList<>();
   private Bitmap bitmap;
   /**
    * Extra distance past the right edge for the next flake to be created; only spawnFlakes changes
    * it.
    */
   private float offset = 0.0f;

   /**
    * The 0..1 values themselves are never read; only the update callbacks matter.
    */
   private ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
   private Matrix matrix = new Matrix();

   private long startTime;
   private long lastTime;

   private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(final ValueAnimator animation) {
         final long curTime = System.currentTimeMillis();
         // Motion uses elapsed real time, so speeds are in pixels per second whatever the frame
         // rate. At 240 px/s, a 16 ms tick moves a flake about 3.8 px.
         final float secs = (float)(curTime - lastTime) / 1000;
         lastTime = curTime;
         for (int i = 0; i < flakeCount; ++i) {
            Flake flake = flakes.get(i);
            float y = (secs * flake.speedX);
            flake.x -= y;
            if (flake.x < 0) {
               // Resets to the right edge of the view; any overshoot past the left edge is
               // dropped.
               flake.x = getWidth();
            }
            flake.angle += (secs * flake.spin);
         }
         invalidate();
      }
   };

   public FlakeView(Context context) {
      super(context);
      init(context, null);
   }

   public FlakeView(Context context, AttributeSet set) {
      super(context, set);
      init(context, set);
   }

   public FlakeView(Context context, AttributeSet set, int i) {
      super(context, set, i);
      init(context, set);
   }

   public FlakeView(Context context, AttributeSet set, int i, int j) {
      super(context, set, i);
      init(context, set);
   }

   @SuppressLint("NewApi")
   private void init(Context context, AttributeSet attrs) {
      if (attrs != null) {
         applyAttributes(attrs);
      }
      bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.musical);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.setDuration(5000);
      if(DeviceInfo.getSdkVersion() > 10) {
         setLayerType(LAYER_TYPE_HARDWARE, null);
      }
   }


   @Override
   protected void onAttachedToWindow() {
      animator.addUpdateListener(updateListener);
      super.onAttachedToWindow();
   }

   private void applyAttributes(AttributeSet attrs) {
   }

   public int getNumFlakes() {
      return flakeCount;
   }

   private void setNumFlakes(int numFlakes) {
      flakeCount = numFlakes;
   }


   public void addFlakes(int num) {
      for (int i = 0; i < num; ++i) {
         Flake flake = Flake.create(getHeight(), getWidth() + offset, bitmap);
         flakes.add(flake);
      }
      setNumFlakes(flakeCount + num);
   }

   public void removeFlakes(int num) {
      for (int i = 0; i < num; ++i) {
         // Removes from the end of the list. A num larger than flakeCount makes remove throw.
         int index = flakeCount - i - 1;
         flakes.remove(index);
      }
      setNumFlakes(flakeCount - num);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);

      // Start with it reset. Flakes that were flowing are spawned again for the new size.
      boolean flowing = flakeCount > 0;
      flakes.clear();
      flakeCount = 0;
      animator.cancel();

      // Setting lastTime to now keeps the first tick after a resize from moving flakes by the time
      // spent before it.
      startTime = System.currentTimeMillis();
      lastTime = startTime;
      animator.start();
      if (flowing) {
         spawnFlakes();
      }
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      for (int i = 0; i < flakeCount; ++i) {
         Flake flake = flakes.get(i);
         // Moves the bitmap centre to the origin and rotates about it, then places the top-left
         // corner at (x, y).
         matrix.setTranslate(-flake.width / 2, -flake.height / 2);
         matrix.postRotate(flake.angle);
         matrix.postTranslate((flake.width / 2) + flake.x, (flake.height / 2) + flake.y);
         canvas.drawBitmap(flake.bitmap, matrix, null);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      animator.removeAllUpdateListeners();
   }

   public void pause() {
      animator.cancel();
   }

   public void resume() {
      animator.start();
   }

   public void spawnFlakes() {
      // The spawn runs later from the view's message queue, and reads getWidth() at that moment.
      post(new Runnable() {
         @Override
         public void run() {
            offset = 0.0f;
            float span = getWidth() / 4.0f;
            // Four flakes start a quarter-width apart beyond the right edge. A width of 400 gives
            // x = 400, 500, 600 and 700, which at 240 px/s enter about 0.42 s apart.
            for(int i = 0; i < 4; ++i) {
               FlakeView.this.addFlakes(1);
               offset += span;
            }
         }
      });
   }
}
