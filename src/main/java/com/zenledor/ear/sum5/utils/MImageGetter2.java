/*
 * Supplies drawables for image tags when HTML is rendered into a TextView. getDrawable returns an
 * empty LevelListDrawable at once, and Glide loads the source as a bitmap in the background. When
 * the bitmap arrives, the callback adds it as level 1 and sizes it to the screen width, keeping
 * the aspect ratio. It then switches the drawable to level 1 and re-sets the TextView's text so
 * the layout is measured again with the real size.
 */
package com.zenledor.ear.sum5.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class MImageGetter2 implements Html.ImageGetter{
    /**
     * Used both by Glide and to read the screen's display metrics inside the load callback.
     */
    Context context;
    /**
     * The TextView whose text holds the returned drawables; it is refreshed after every image
     * arrives.
     */
    TextView container;

    /**
     * Loads images with Glide and refreshes the container once they arrive
     *
     * @param t
     * @param context
     */
    public MImageGetter2(TextView t ,Context context) {
        this.context = context;
        this.container = t;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before loading finishes; until level 1 is added it has no drawable to show and
        // its bounds are empty, so the image takes no space.
        final LevelListDrawable drawable = new LevelListDrawable();

        Glide.with(context)
                .load(source)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if(resource!=null){
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            // 获取屏幕宽度
                            DisplayMetrics dm = context.getResources().getDisplayMetrics();
                            float w = dm.widthPixels;

                            // 图片的原始宽高
                            float bmpWidth = resource.getWidth();
                            float bmpHeight = resource.getHeight();
                            float desHeight = 0;

                            // 等比缩放图片，宽缩放为屏幕宽度，高度等比缩放，这样图片不会变形
                            if (w != 0 && bmpWidth != 0) {
                                // Example: screen width 1080 and a 540x300 bitmap give multiple 2
                                // and desHeight 600, so the bounds become 0,0,1080,600; a zero
                                // width leaves desHeight at 0.
                                float multiple = w / bmpWidth;
                                desHeight = multiple * bmpHeight;
                            }
                            // The min and max are both 1, so only level 1 selects this bitmap.
                            drawable.addLevel(1, 1, bitmapDrawable);
                            drawable.setBounds(0, 0, Math.round(w), Math.round(desHeight));

                            //drawable原始默认为0,所以直接设置为1后系统将自动调用OnLevelChange
                            drawable.setLevel(1);

                            //刷新TextView
                            container.invalidate();
                            // Invalidate alone only redraws, while setting the same text again
                            // makes the TextView lay out its spans again and pick up the new
                            // bounds.
                            container.setText(container.getText());
                        }
                    }
                });

        return  drawable;
    }
}
