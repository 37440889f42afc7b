/*
 * Draws four bitmap rings, each rotated about the view centre by its own angle, and spins them
 * with four endlessly repeating animators that differ in period and direction. startRotateAnim
 * builds and starts a set of these animators, and each one writes its angle into a field; onDraw
 * reads all four angles on the next frame. stopRotateAnim ends every child of the most recent set.
 */
package com.zenrinor.powerboost.windowmanager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenrinor.powerboost.R;

import java.util.List;

public class RotateAnimView extends View {
    private Bitmap circleOne;
    private Bitmap circleTwo;
    private Bitmap circleThree;
    private Bitmap circleFour;
    /**
     * Current angles in degrees, written by the animators and read in onDraw; rings one and three
     * range from 0 to -360, rings two and four from 0 to 360.
     */
    private float circleOneRotateDegree,circleTwoRotateDegree,circleThreeRotateDegree,circleFourRotateDegree;
    private Matrix matrix;
    private LinearInterpolator linearInterpolator;
    private AnimatorSet animatorSet;
    public RotateAnimView(Context context) {
        super(context);
        init();
    }

    /**
     * Loads the four ring bitmaps once and caches the display density used to scale the ring
     * insets.
     */
    private void init() {
        circleOne=getBitmapFromResource(R.drawable.deep_cooler_circle_one);
        circleTwo=getBitmapFromResource(R.drawable.deep_cooler_circle_two);
        circleThree=getBitmapFromResource(R.drawable.deep_cooler_circle_three);
        circleFour=getBitmapFromResource(R.drawable.deep_cooler_circle_four);
        density=getResources().getDisplayMetrics().density;
    }

    public RotateAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Casts the drawable to BitmapDrawable, so the resource must be a bitmap image; a vector or
     * shape drawable would throw ClassCastException.
     */
    public Bitmap  getBitmapFromResource( int id) {
        return ((BitmapDrawable) getContext().getResources().getDrawable(id)).getBitmap();
    }



    public RotateAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Clockwise full turn every 2.5 s, repeating forever; it is the only animator that calls
     * invalidate, so its updates trigger the redraw that also shows the new angles of the other
     * three rings, which advance on the same animation frame.
     */
    public Animator getCircleFourAnim(){
        ValueAnimator circleFourAnim=ValueAnimator.ofFloat(0,360f);
        circleFourAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleFourRotateDegree=(float)animation.getAnimatedValue();
                invalidate();
            }
        });
        circleFourAnim.setDuration(2500);
        circleFourAnim.setRepeatCount(ValueAnimator.INFINITE);
        circleFourAnim.setRepeatMode(ValueAnimator.RESTART);
        circleFourAnim.setInterpolator(linearInterpolator);
        return circleFourAnim;
    }

    /**
     * Counter-clockwise turn every 4 s, forever; it only updates the angle and relies on ring
     * four's invalidate to be drawn.
     */
    public Animator getCircleOneAnim(){
        ValueAnimator circleOneAnim=ValueAnimator.ofFloat(0,-360f);
        circleOneAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleOneRotateDegree=(float)animation.getAnimatedValue();
            }
        });
        circleOneAnim.setDuration(4000);
        circleOneAnim.setRepeatCount(ValueAnimator.INFINITE);
        circleOneAnim.setRepeatMode(ValueAnimator.RESTART);
        circleOneAnim.setInterpolator(linearInterpolator);
        return circleOneAnim;
    }

    /**
     * Counter-clockwise and the fastest ring, at one turn every 2 s.
     */
    public Animator getCircleThreeAnim(){
        ValueAnimator circleThreeAnim=ValueAnimator.ofFloat(0,-360f);
        circleThreeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleThreeRotateDegree=(float)animation.getAnimatedValue();
            }
        });
        circleThreeAnim.setDuration(2000);
        circleThreeAnim.setRepeatCount(ValueAnimator.INFINITE);
        circleThreeAnim.setRepeatMode(ValueAnimator.RESTART);
        circleThreeAnim.setInterpolator(linearInterpolator);
        return circleThreeAnim;
    }

    /**
     * Clockwise turn every 3 s, forever; like rings one and three, it is redrawn through ring
     * four's invalidate.
     */
    public Animator getCircleTwoAnim(){
        ValueAnimator circleTwoAnim=ValueAnimator.ofFloat(0,360f);
        circleTwoAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleTwoRotateDegree=(float)animation.getAnimatedValue();
            }
        });
        circleTwoAnim.setDuration(3000);
        circleTwoAnim.setRepeatCount(ValueAnimator.INFINITE);
        circleTwoAnim.setRepeatMode(ValueAnimator.RESTART);
        circleTwoAnim.setInterpolator(linearInterpolator);
        return circleTwoAnim;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotates around the centre, draws, then applies the opposite rotation to restore the
        // canvas, so each ring turns by its own angle only rather than by the sum of all earlier
        // angles.
        canvas.rotate(circleOneRotateDegree,getMeasuredWidth()/2,getMeasuredHeight()/2);
        canvas.drawBitmap(circleOne,0,0,null);
        canvas.rotate(-circleOneRotateDegree,getMeasuredWidth()/2,getMeasuredHeight()/2);

        canvas.rotate(circleTwoRotateDegree,getMeasuredWidth()/2,getMeasuredHeight()/2);
        // Inner rings are inset equally on both axes by a dp offset times density: at density 2,
        // ring two is drawn at 25 px, ring three at 62 px and ring four at 87 px from the top-left
        // corner.
        canvas.drawBitmap(circleTwo,density*CIRCLE_TWO_LEFT_X,density*CIRCLE_TWO_LEFT_X,null);
        canvas.rotate(-circleTwoRotateDegree,getMeasuredWidth()/2,getMeasuredHeight()/2);


        canvas.rotate(circleThreeRotateDegree,getMeasuredWidth()/2,getMeasuredHeight()/2);
        canvas.drawBitmap(circleThree,density*CIRCLE_THREE_LEFT_X,density*CIRCLE_THREE_LEFT_X,null);
        canvas.rotate(-circleThreeRotateDegree,getMeasuredWidth()/2,getMeasuredHeight()/2);


        canvas.rotate(circleFourRotateDegree,getMeasuredWidth()/2,getMeasuredHeight()/2);
        canvas.drawBitmap(circleFour,density*CIRCLE_FOUR_LEFT_X,density*CIRCLE_FOUR_LEFT_X,null);
        canvas.rotate(-circleFourRotateDegree,getMeasuredWidth()/2,getMeasuredHeight()/2);
    }
    private float density;

    /**
     * Insets in dp, applied to both x and y of the matching ring.
     */
    private final float CIRCLE_TWO_LEFT_X=12.5f,CIRCLE_THREE_LEFT_X=31f,CIRCLE_FOUR_LEFT_X=43.5f;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Builds fresh animators on each call and keeps only the newest set in animatorSet, which is
     * the set stopRotateAnim ends.
     */
    public void startRotateAnim(){
        Animator circleOneAnim=getCircleOneAnim();
        Animator circleTwoAnim=getCircleTwoAnim();
        Animator circleThreeAnim=getCircleThreeAnim();
        Animator circleFourAnim=getCircleFourAnim();
        animatorSet=new AnimatorSet();
        animatorSet.playTogether(circleOneAnim,circleTwoAnim,circleThreeAnim,circleFourAnim);
        animatorSet.start();
    }
    /**
     * Ends each child one by one; does nothing if startRotateAnim was never called.
     */
    public void stopRotateAnim(){
        if (animatorSet!=null){
            List<Animator> childrens=animatorSet.getChildAnimations();
            for (Animator child:childrens){
                if (child!=null){
                    child.end();
                }
            }
        }
    }
}
