/*
 * Wraps Glide requests that load images from URLs, always through the application context rather
 * than an activity or fragment. Plain loads go straight into an ImageView; some loads receive the
 * bitmap in a custom target and apply it themselves, to set a view background or resize the view
 * first. GIF loads through loadGifAutoStart play a single time. Rounded images pass through
 * RoundedCornerTransform, which center-crops to the target size and then redraws with rounded
 * corners, and several named entry points simply delegate to loadImage or loadGifAutoStart.
 */
package com.weldavia.game.zyn_app.utile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.MyApplication;
import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public class ImageLoader {


    /**
     * 加载矩形 背景
     */
    public static void loadBackground(View view, String url) {
        // Loaded as a bitmap into a custom target because a background is not an ImageView; the
        // decoded bitmap is wrapped in a BitmapDrawable and set as the background.
        Glide.with(MyApplication.appContext).asBitmap().load(url).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                Drawable drawable =new BitmapDrawable(resource);
                view. setBackground(drawable);
            }
        });
    }

    /**
     * 加载圆角图片
     *
     * @param view   ImageView
     * @param radius 大小
     * @param url    资源
     */
    @SuppressLint("CheckResult")
    public static void loadRoundedImage(ImageView view, int radius, String url) {
        // Each call creates a new RoundedCornerTransform that keeps its own radius.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().transform(
              new RoundedCornerTransform(MyApplication.getContext(), radius)
        );
        Glide.with(MyApplication.getContext()).load(url).apply(requestOptions).into(view);
    }

    @SuppressLint("CheckResult")
    public static void loadImage(ImageView view ,String url) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // Empty options, so Glide's defaults apply and the request is sized to the ImageView.
        Glide.with(MyApplication.getContext()).load(url).apply(requestOptions).into(view);
    }

    @SuppressLint("CheckResult")
    public static void loadImageFitWidth(ImageView imageView , String url ,int targetWidth) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();

        // A custom target receives the bitmap so the view height can be set from the bitmap's
        // proportions before the image is shown.
        Glide.with(MyApplication.getContext()).asBitmap().load(url)
                .apply(requestOptions)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // Height keeps the bitmap's aspect ratio at the requested width. For
                        // example, a 600x400 bitmap with targetWidth=300 gives 400*300/600 = 200.
                        // Multiplying before dividing keeps integer precision.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // 缩放
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = height * targetWidth / width;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void preload(String url) {
          // Warms Glide's caches for the url without any target.
          Glide.with(MyApplication.getContext()).load(url).preload();
    }


    @SuppressLint("CheckResult")
    public static void loadGif(ImageView imageView , String gifUrl) {
        // asGif asks Glide to decode the url as an animated GIF and show it in the view.
        Glide.with(MyApplication.getContext()).asGif().load(gifUrl).into(imageView);
    }


    @SuppressLint("CheckResult")
    public static void loadGifAutoStart(ImageView imageView , String gifUrl ) {
        // Skipping the memory cache makes each call decode its own GifDrawable instead of
        // receiving one shared with earlier loads.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // 加载图片
        Glide.with(MyApplication.getContext()).load(gifUrl)
                .apply(requestOptions.skipMemoryCache(true))
                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // Only a GifDrawable result is shown; any other drawable is dropped and
                        // the view keeps its previous image.
                        if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                            com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) resource;
                            gifDrawable.setLoopCount(1); // 设置循环播放的次数
                            imageView.setImageDrawable(resource);
                            // Started explicitly because Glide starts animations only for its own
                            // ImageView targets, not for a custom target like this one.
                            gifDrawable.start();
                        }
                    }
                });
    }

    /**
     * 加载图片（静态图或动图）；与 loadImage 相同
     */
    public static void load(ImageView view, String url) {
        loadImage(view, url);
    }

    /**
     * 答对/答错反馈图，与 loadImage 相同
     */
    public static void loadFeedbackImage(ImageView view, String url) {
        loadImage(view, url);
    }

    /**
     * 动画图（成功、烟花、答错），与 loadImage 相同
     */
    public static void loadAnimation(ImageView view, String url) {
        loadImage(view, url);
    }

    /**
     * 特效图，与 loadImage 相同
     */
    public static void loadEffectImage(ImageView view, String url) {
        loadImage(view, url);
    }

    /**
     * 标记图，与 loadImage 相同
     */
    public static void loadMarkImage(ImageView view, String url) {
        loadImage(view, url);
    }

    /**
     * 覆盖在选项上的反馈动图，播放一次，与 loadGifAutoStart 相同
     */
    public static void loadOverlayImage(ImageView view, String gifUrl) {
        loadGifAutoStart(view, gifUrl);
    }

    /**
     * 结果动图，播放一次，与 loadGifAutoStart 相同
     */
    public static void loadResultImage(ImageView view, String gifUrl) {
        loadGifAutoStart(view, gifUrl);
    }

    /**
     * 播放一次动图，与 loadGifAutoStart 相同
     */
    public static void playGif(ImageView view, String gifUrl) {
        loadGifAutoStart(view, gifUrl);
    }

    /**
     * Glide transformation that center-crops through its CenterCrop parent and then paints the
     * cropped bitmap into a rounded rectangle.
     */
    public static class RoundedCornerTransform extends com.bumptech.glide.load.resource.bitmap.CenterCrop {
        /**
         * Per instance, so each transform keeps the radius passed to its own constructor.
         */
        private float radius = 0.0f;
        /**
         * Shared by all instances; when it equals 1 roundBitmap also paints the area from y = 100
         * downward with square corners.
         */
        private static float shapeFlag = 0.0f;

        public RoundedCornerTransform(Context context, int radiusDp) {
            // Converted with DisplayUtils.toPx, so the radius also gets that method's
            // screen-height scaling; e.g. 8dp on a screen 760dp tall at density 2.0 gives (int)
            // (16 * 2 + 0.5) = 32 px.
            radius = DisplayUtils.toPx(radiusDp);
        }




        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }

        /**
         * Paints bmp into a same-sized ARGB_8888 bitmap through a clamped shader, so pixels
         * outside the rounded rectangle stay transparent.
         */
        private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bmp) {
            if (bmp == null) {
                return null;
            }
            // Reuses a pooled bitmap of the exact size and config when the pool supplies one,
            // otherwise allocates a new one.
            Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(bmp, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0.0f, 0.0f, bmp.getWidth(), bmp.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            if (shapeFlag == 1.0f) {
                RectF rect = new RectF(0, 100, bmp.getWidth(), bmp.getHeight());
                canvas.drawRect(rect, paint);
            }
            return result;
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // CenterCrop scales and crops first, so the corners are drawn on the final size; e.g.
            // a 400x300 source for a 200x200 target is cropped to 200x200 before rounding.
            final Bitmap transformed = super.transform(pool, toTransform, outWidth, outHeight);
            return roundBitmap(pool, transformed);
        }

    }


}
