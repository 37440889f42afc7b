/*
 * Draws a stream of bitmap particles over the layout's children. startAnim picks one of three
 * sprite sets and posts a message, and the handler then starts one 2-second animator per tick.
 * Each animator's update listener stores its current Particle in a shared SparseArray and requests
 * a redraw. dispatchDraw paints every stored entry, and the end or cancel listener removes it.
 * removeAnims and setAnimEnd stop new particles from being added, but animators already running
 * play to their end.
 */
package com.zenrinor.powerboost.view.particle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.zenrinor.powerboost.MainHomeAdCallback;
import com.zenrinor.powerboost.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleView extends FrameLayout {
    private static final int START_ANIM = 0x1;
    private Paint paint;
    private Random random;
    private float density;
    /**
     * Holds the live particles, keyed by the hash code of each animator's update listener, so each
     * running animator owns one entry that it overwrites on every frame.
     */
    private SparseArray<Particle> paricles = new SparseArray<>();
    private Bitmap dandelion;
    private ArrayList<Animator> animators = new ArrayList<>();
    private List<Bitmap> mBubblesList = new ArrayList<>();
    private List<Bitmap> mBalloonsList = new ArrayList<>();
    private int mHeight;
    private int mWidth;
    private Rect mSrcRect;
    private Rect mDestRect;
    /**
     * Once true, the handler stops rescheduling. Nothing shown sets it back to false.
     */
    private boolean isAnimEnd;

    /**
     * Counts handler ticks across startAnim calls; it is never reset in the code shown.
     */
    private int count;
    /**
     * Selects the sprite set: 0 is bubbles, 1 is balloons, and any other value is the dandelion.
     */
    private int mCurrentState;
    private MainHomeAdCallback homeAdCallback;

    public ParticleView(@NonNull Context context) {
        super(context);
        init();
    }

    public ParticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParticleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addOneParticleAnimator() {
        // Before the first measure pass the size is still zero, so the screen size stands in.
        // Without this, the nextInt calls below would get a bound of 0 and throw.
        if (mHeight == 0 || mWidth == 0) {
            mHeight = getResources().getDisplayMetrics().heightPixels;
            mWidth = getResources().getDisplayMetrics().widthPixels;
        }

        ValueAnimator anim;
        PointF controlPoint = new PointF();
        // For a width of 1080, the control x falls in 270..989.
        controlPoint.x = mWidth / 4 + random.nextInt(mWidth * 2 / 3);
        controlPoint.y = mHeight / 4 + random.nextInt(mHeight * 2 / 3);

        if(mCurrentState == 0) {
            int bubbleBitmapIndex = random.nextInt(mBubblesList.size());
            Bitmap bitmap = mBubblesList.get(bubbleBitmapIndex);
            C2TopFlyEvaluator evaluator = new C2TopFlyEvaluator(mWidth, mHeight, bitmap, controlPoint);
            // Bubbles and dandelions get a scale in 0.7..0.9 and balloons in 1.0..1.3. The start
            // and end offsets scale with screen density.
            anim = ValueAnimator.ofObject(evaluator, evaluator.createAnimatorStart(density, (float) (Math.random() * 0.2f) + 0.7f), evaluator.createAnimatorEnd(density));
        }else if(mCurrentState == 1) {
            int ballonBitmapIndex = random.nextInt(mBalloonsList.size());
            Bitmap bitmap = mBalloonsList.get(ballonBitmapIndex);
            C2TopFlyEvaluator evaluator = new C2TopFlyEvaluator(mWidth, mHeight, bitmap, controlPoint);
            anim = ValueAnimator.ofObject(evaluator, evaluator.createAnimatorStart(density, (float) (Math.random() * 0.3f) + 1.0f), evaluator.createAnimatorEnd(density));
        }else{
            Bitmap bitmap = dandelion;
            C2TopFlyEvaluator evaluator = new C2TopFlyEvaluator(mWidth, mHeight, bitmap, controlPoint);
            anim = ValueAnimator.ofObject(evaluator, evaluator.createAnimatorStart(density, (float) (Math.random() * 0.2f) + 0.7f), evaluator.createAnimatorEnd(density));
        }

        anim.setInterpolator(new AccelerateInterpolator(0.8f));
        ParticleUpdateListener particleUpdateListener = new ParticleUpdateListener();
        anim.addUpdateListener(particleUpdateListener);
        // The end listener gets the same key the update listener stores under: inside that inner
        // class, hashCode() is the listener's own.
        anim.addListener(new ParticleAnimListener(particleUpdateListener.hashCode()));
        anim.setDuration(2000);
        anim.start();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        random = new Random();
        density = getResources().getDisplayMetrics().density;
        mBubblesList.add(getBitmap(R.drawable.bubble_one));
        mBubblesList.add(getBitmap(R.drawable.bubble_two));
        mBubblesList.add(getBitmap(R.drawable.bubble_three));
        mBubblesList.add(getBitmap(R.drawable.bubble_four));
        mBubblesList.add(getBitmap(R.drawable.bubble_five));
        mBalloonsList.add(getBitmap(R.drawable.balloon_one));
        mBalloonsList.add(getBitmap(R.drawable.balloon_two));
        mBalloonsList.add(getBitmap(R.drawable.balloon_three));
        mBalloonsList.add(getBitmap(R.drawable.balloon_four));
        dandelion = getBitmap(R.drawable.dandelion_icon);
        mSrcRect = new Rect();
        mDestRect = new Rect();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Log.d("ParticleView", "particle size--->" + paricles.size());
        // Each particle is drawn at its top-left x, y, with width and height multiplied by its
        // scale. For example, a 100 px bitmap at scale 0.8 covers 80 px.
        for (int i = 0; i < paricles.size(); i++) {
            Particle particle = paricles.valueAt(i);
            mSrcRect.left = 0;
            mSrcRect.top = 0;
            mSrcRect.right = particle.bitmap.getWidth();
            mSrcRect.bottom = particle.bitmap.getHeight();

            mDestRect.left = (int) particle.x;
            mDestRect.top = (int) particle.y;
            mDestRect.right = (int) (mDestRect.left + particle.scale * particle.bitmap.getWidth());
            mDestRect.bottom = (int) (mDestRect.top + particle.scale * particle.bitmap.getHeight());

            canvas.drawBitmap(particle.bitmap, mSrcRect, mDestRect, paint);
        }
    }

    public Bitmap getBitmap(int id) {
        return BitmapFactory.decodeResource(getContext().getResources(), id);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured size replaces the screen-size fallback for all particles created after this.
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
    }

    // Adds one particle every 200 ms; after 50 it reports the failure and stops
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == START_ANIM) {
                count++;
                addOneParticleAnimator();
                // The tick that raises count to 51 still adds a particle but does not reschedule.
                // That makes 51 particles in one run before the failure is reported.
                if (!isAnimEnd && count <= 50) {
                    mHandler.sendEmptyMessageDelayed(START_ANIM, 200);
                }
                if (count > 50) {
                    // homeAdCallback must be set through setAdCallback before this point is
                    // reached, or the call fails.
                    homeAdCallback.onLoadAdFailed(mCurrentState);
                    removeAnims();
                }
            }
            return true;
        }
    });

    public void removeAnims() {
        isAnimEnd = true;
        if (mHandler != null) {
            // Clears any pending tick so no more particles are added.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setAdCallback(MainHomeAdCallback homeAdCallback) {
        this.homeAdCallback = homeAdCallback;
    }

    /**
     * Both the true and false cases end up in removeAnims, which sets the flag to true.
     */
    public void setAnimEnd(boolean isAnimEnd) {
        this.isAnimEnd = isAnimEnd;
        removeAnims();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void startAnim() {
        // Picks a state in 0..2 and sends the first tick straight away; later ticks follow every
        // 200 ms.
        mCurrentState = random.nextInt(3);
        mHandler.sendEmptyMessage(START_ANIM);
    }

    class ParticleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Particle particle = (Particle) animation.getAnimatedValue();
            // Replaces this animator's entry with its newest position. postInvalidate triggers
            // dispatchDraw, which reads the whole array.
            paricles.put(hashCode(), particle);
            postInvalidate();
        }
    }

    class ParticleAnimListener extends AnimatorListenerAdapter {
        private final int key;

        public ParticleAnimListener(int hashCode) {
            key = hashCode;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // Dropping the entry stops the particle from being drawn. This takes effect from the
            // next redraw, which comes when another animator updates.
            paricles.remove(key);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            paricles.remove(key);
        }
    }
}
