/*
 * Fills the screen with 50 ImageViews of one randomly chosen kind and, once started, flies each
 * along its own random quadratic curve from off the left edge to above the top. init builds the
 * views, their sizes and their curves up front. startAnim staggers one ValueAnimator per view and
 * maps its fraction to a distance along the curve. The static isSuccess flag can hold back
 * animators that have not started yet, and the callback is told when the last icon begins.
 */
package com.zenrinor.powerboost.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrinor.powerboost.MainHomeAdCallback;
import com.zenrinor.powerboost.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//每个图标沿随机生成的贝塞尔曲线移动，并随机使用4种插值器中的一种
public class MainAdAnimView extends FrameLayout {
    /**
     * Set in init to 0, 1 or 2 (nextInt(3)), meaning balloons, bubbles or the default icon for all
     * 50 views; it is also handed to the callback.
     */
    private int currentAnimIconIndex;
    private float[] point = new float[2];
    private Path path;
    private float density;
    private PathMeasure pathMeasure;
    private Drawable[] balloons = new Drawable[4];
    private Drawable[] bubbles = new Drawable[5];
    private Random random;
    private LinearInterpolator linearInterpolator = new LinearInterpolator();
    private AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Filled in init with the four interpolators above; each animator picks one of them at random.
     */
    private Interpolator[] interpolators = new Interpolator[4];
    private FrameLayout.LayoutParams imageLayoutParams;
    /**
     * Screen size in pixels from DisplayMetrics, not the view's measured size, so curves and start
     * heights are planned before layout.
     */
    private int mTotalHeight;
    private int mTotalWidth;
    private int[] colors = new int[]{
            R.color.balloon,
            R.color.balloon_one,
            R.color.balloon_two,
            R.color.balloon_three
    };
    private MainHomeAdCallback adCallback;
    /**
     * Entry i of imageViews and entry i of pathMeasures belong to the same icon; startAnim reads
     * exactly 50 of each in the order init added them.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<PathMeasure> pathMeasures = new ArrayList<>();

    /**
     * Static, so all instances share it; init resets it to false.
     */
    public static boolean isSuccess = false;

    public MainAdAnimView(Context context) {
        super(context);
        init();
    }

    public MainAdAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainAdAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //一开始的没有成功
        isSuccess = false;
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = accelerateDecelerateInterpolator;
        interpolators[3] = decelerateInterpolator;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.density;
        mTotalHeight = displayMetrics.heightPixels;
        mTotalWidth = displayMetrics.widthPixels;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);

        balloons[0] = getResources().getDrawable(R.drawable.balloon_four);
        balloons[1] = getResources().getDrawable(R.drawable.balloon_one);
        balloons[2] = getResources().getDrawable(R.drawable.balloon_two);
        balloons[3] = getResources().getDrawable(R.drawable.balloon_three);

        bubbles[0] = getResources().getDrawable(R.drawable.bubble_one);
        bubbles[1] = getResources().getDrawable(R.drawable.bubble_two);
        bubbles[2] = getResources().getDrawable(R.drawable.bubble_three);
        bubbles[3] = getResources().getDrawable(R.drawable.bubble_four);
        bubbles[4] = getResources().getDrawable(R.drawable.bubble_five);

        Drawable defaultIcon = getResources().getDrawable(R.drawable.dandelion_icon);


        //随机得到一个使用的动画图标的下标
        random = new Random();
        currentAnimIconIndex = random.nextInt(3);
        //创建50个动画的图标
        for (int i = 0; i < 50; i++) {
            // Start height lies in [H/4, H/4 + 2H/3). For example, H = 1920 gives 480 up to 1759
            // px.
            int startY = mTotalHeight / 4 + random.nextInt(mTotalHeight * 2 / 3);
            PathMeasure pathMeasure = getPathMeasure(startY);
            pathMeasures.add(pathMeasure);
            ImageView imageView = new ImageView(getContext());
            if (currentAnimIconIndex == 0) {
                //气球,相关的界面显示以及尺寸确定
                int length = (int) ((random.nextInt(48) + 96) * density);
                imageLayoutParams = new LayoutParams(length, length);
                imageView.setImageDrawable(balloons[random.nextInt(4)]);
            } else if (currentAnimIconIndex == 1) {
                //泡泡
                int wh = (int) ((random.nextInt(24) + 48) * density);
                imageLayoutParams = new LayoutParams(wh, wh);
                imageView.setImageDrawable(bubbles[random.nextInt(5)]);
            } else {
                int wh = (int) ((random.nextInt(30) + 60) * density);
                imageLayoutParams = new LayoutParams(wh, wh);
                imageView.setImageDrawable(defaultIcon);
            }
            // The margins match the curve's first point (startY, and the same -150 dp x), so each
            // icon waits off the left edge until animated.
            imageLayoutParams.topMargin = startY;
            imageLayoutParams.leftMargin = (int) (-150 * density);
            imageView.setLayoutParams(imageLayoutParams);
            imageViews.add(imageView);
            addView(imageView);
        }
    }

    public int getCurrentAnimIconIndex() {
        return currentAnimIconIndex;
    }

    /**
     * Builds a curve from (-150 dp, startY) through a random control point to an end 200 dp above
     * the top. With W = 1080 the control x falls in 270 to 989 and the end x in 270 to 1889, so
     * some curves leave past the right edge. It draws from the shared random, so call order
     * changes the results.
     */
    public PathMeasure getPathMeasure(int startY) {
        Path path1 = new Path();
        path1.moveTo(-150 * density, startY);
        float controlX = mTotalWidth / 4 + random.nextInt(mTotalWidth * 2 / 3);
        float controlY = mTotalHeight / 4 + random.nextInt(mTotalHeight * 2 / 3);
        float endX = mTotalWidth / 4 + random.nextInt((int) (mTotalWidth * 1.5F));
        float endY = -200 * density;
        path1.quadTo(controlX, controlY, endX, endY);
        return new PathMeasure(path1, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setAdCallback(MainHomeAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    /**
     * Must follow init. The i-th icon starts after i * 200 ms, so the last one starts 9800 ms in,
     * and each flight lasts 2000 ms.
     */
    public void startAnim() {
        for (int i = 0; i < 50; i++) {
            // A fresh array per icon is needed because flights overlap, and a shared array would
            // mix up their positions.
            float[] point = new float[2];
            PathMeasure pathMeasure = pathMeasures.get(i);
            final float length = pathMeasure.getLength();
            final ImageView imageView = imageViews.get(i);
            final int currentI = i;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    //创建了一个动画的效果值
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);

                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            //得到的是路径移动的距离
                            float value = length * animation.getAnimatedFraction();
                            Log.d("MyPathView", "onAnimationUpdate" + value);
                            //得到的实际的点的位置,由位移的距离便可以计算到当前的点在什么位置
                            pathMeasure.getPosTan(value, point, null);
                            // With fraction 0.5 on a 2400 px curve, the view's top-left corner
                            // goes to the point 1200 px along it.
                            imageView.setX(point[0]);
                            imageView.setY(point[1]);
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Icons whose animator never started are not removed and stay at their
                            // off-screen start.
                            removeView(imageView);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            //最后一个图标开始动画时通知回调
                            if (currentI == 49) {
                                // adCallback must be set through setAdCallback before icon 49
                                // starts; if that animator is held back, this call never happens.
                                adCallback.onLoadAdFailed(currentAnimIconIndex);
                            }
                        }
                    });
                    valueAnimator.setDuration(2000);
                    valueAnimator.setInterpolator(interpolators[random.nextInt(4)]);
                    // isSuccess is read only when each delayed run fires, so setting it partway
                    // through holds back the later icons.
                    if (!isSuccess) {
                        valueAnimator.start();
                    }
                }
            }, i * 200);
        }
    }
}
