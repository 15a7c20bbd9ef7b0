/*
 * Glide transformation that center-crops the source to the requested size, then redraws it into an
 * ARGB_8888 bitmap. Only the area inside a path with rounded corners is filled, and each of the
 * four corners is switched on by its own flag. The flipped flag swaps the left and right flags
 * before the path is built. The disk cache key, equals and hashCode all cover the radius and the
 * five flags, so differently shaped results are kept apart.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import kotlin.text.Charsets;

import java.security.MessageDigest;

public final class CornerCropTransformation extends BitmapTransformation {
   public float radius;
   public boolean flipped;
   public boolean cornerTopLeft;
   public boolean cornerTopRight;
   public boolean cornerBottomRight;
   public boolean cornerBottomLeft;
   public final String classId;
   public final byte[] classIdBytes;

   public CornerCropTransformation(float radius, boolean flipped, boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomRight, boolean cornerBottomLeft) {
      this.radius = radius;
      this.flipped = flipped;
      this.cornerTopLeft = cornerTopLeft;
      this.cornerTopRight = cornerTopRight;
      this.cornerBottomRight = cornerBottomRight;
      this.cornerBottomLeft = cornerBottomLeft;
      this.classId = CornerCropTransformation.class.getName();
      this.classIdBytes = this.classId.getBytes(Charsets.UTF_8);
   }

   /**
    * Returns null for a null source. Otherwise the source is painted through a clamped
    * BitmapShader, so the path fill shows its pixels at the same positions.
    */
   public final Bitmap drawRounded(BitmapPool pool, Bitmap bitmap) {
      if (bitmap == null) {
         return null;
      } else {
         // A pooled bitmap of the same size is reused when the pool has one; otherwise a new one
         // is created.
         Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
         if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
         }

         Canvas canvas = new Canvas(result);
         Paint paint = new Paint();
         Shader.TileMode mode = Shader.TileMode.CLAMP;
         paint.setShader(new BitmapShader(bitmap, mode, mode));
         // Anti-aliasing smooths the curved edges of the path.
         paint.setAntiAlias(true);
         this.drawCorners(canvas, bitmap, paint);
         return result;
      }
   }

   public final void drawCorners(Canvas canvas, Bitmap bitmap, Paint paint) {
      // Saving and restoring to the count leaves the canvas state as it was before the draw.
      int count = canvas.save();
      // Example: with flipped true and only cornerTopLeft set, that flag moves to the second
      // corner argument of RoundedPathBuilder.build, and the first gets cornerTopRight, which is
      // false.
      float width = bitmap.getWidth();
      float height = bitmap.getHeight();
      // When flipped, the corners are mirrored horizontally
      Path path = RoundedPathBuilder.build(0.0F, 0.0F, width, height, this.radius,
              this.flipped ? this.cornerTopRight : this.cornerTopLeft,
              this.flipped ? this.cornerTopLeft : this.cornerTopRight,
              this.flipped ? this.cornerBottomLeft : this.cornerBottomRight,
              this.flipped ? this.cornerBottomRight : this.cornerBottomLeft);
      canvas.drawPath(path, paint);
      canvas.restoreToCount(count);
   }

   @Override
   public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      // centerCrop yields a bitmap of outWidth by outHeight, so the path spans the output size.
      return this.drawRounded(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
   }

   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      messageDigest.update(this.classIdBytes);
      // Example: radius 8, flipped false and only top-left set add the bytes of
      // 8.0,false,true,false,false,false after the class name.
      messageDigest.update((this.radius + "," + this.flipped + "," + this.cornerTopLeft + "," + this.cornerTopRight + "," + this.cornerBottomRight + "," + this.cornerBottomLeft).getBytes(Charsets.UTF_8));
   }

   @Override
   public boolean equals(Object other) {
      // Compares the same six values that feed the cache key, so equal transformations share cache
      // entries.
      return other instanceof CornerCropTransformation && this.radius == ((CornerCropTransformation)other).radius && this.flipped == ((CornerCropTransformation)other).flipped && this.cornerTopLeft == ((CornerCropTransformation)other).cornerTopLeft && this.cornerTopRight == ((CornerCropTransformation)other).cornerTopRight && this.cornerBottomRight == ((CornerCropTransformation)other).cornerBottomRight && this.cornerBottomLeft == ((CornerCropTransformation)other).cornerBottomLeft;
   }

   @Override
   public int hashCode() {
      int result = Float.hashCode(this.radius);
      result = result * 31 + Boolean.hashCode(this.flipped);
      result = result * 31 + Boolean.hashCode(this.cornerTopLeft);
      result = result * 31 + Boolean.hashCode(this.cornerTopRight);
      result = result * 31 + Boolean.hashCode(this.cornerBottomRight);
      result = result * 31 + Boolean.hashCode(this.cornerBottomLeft);
      return result;
   }
}
