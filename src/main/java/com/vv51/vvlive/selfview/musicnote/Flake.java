package com.vv51.vvlive.selfview.musicnote;

import android.graphics.Bitmap;
import android.util.SparseArray;

public class Flake {
   float x; // current horizontal position
   float y; // current vertical position

   float speedX; // horizontal speed in pixels per second

   // Display parameters
   int width;
   int height;
   float angle; // current angle in degrees
   float spin; // how many degrees per second it rotates

   Bitmap bitmap;

   /**
    * Keyed by height alone and shared by every flake, so one scaled bitmap serves all flakes of
    * that height.
    */
   static SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();
   
   static Flake create(float parentHeight, float parentWidth, Bitmap bitmap) {
      Flake flake = new Flake();
      
      // Size it
      final float z = (parentHeight / 3.7f);
      flake.height = (int)Math.ceil(z);
      // Width keeps the bitmap's aspect ratio.
      flake.width = (int)(((float) bitmap.getWidth() / bitmap.getHeight()) * flake.height);
      // With parent 74, z = 20 and height = 20, so y lies in 10..44 and a 10 px margin stays at
      // the top and bottom.
      flake.y = (z / 2) + (float)(Math.random() * (parentHeight - flake.height - z));
      flake.x = parentWidth;
      flake.speedX = 240;
      // Starts at a random angle from 90 to 180 degrees.
      flake.angle = (float) Math.random() * 90.0f + 90;
      flake.spin = 200;
      flake.bitmap = bitmapCache.get(flake.height);
      if (flake.bitmap == null) {
         // With no size yet, no bitmap is made and flake.bitmap stays null.
         if(flake.width > 0 && flake.height > 0) {
            flake.bitmap = Bitmap.createScaledBitmap(bitmap, flake.width, flake.height, true);
            bitmapCache.put(flake.height, flake.bitmap);
         }
      }
      return flake;
   }
}
