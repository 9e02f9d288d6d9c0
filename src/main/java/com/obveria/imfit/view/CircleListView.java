/*
 * Draws a circular cycle chart. A ring of day slots labels the menstrual and ovulation days with
 * date and weekday text and shows the rest as grey dots. Coloured arcs and end markers sit on an
 * inner ring, and a fixed pink arc sits on an outer ring. setDate reads the cycle lengths from a
 * GirlEn, splits the non-period days into three phases, picks slot positions and builds the date
 * labels; initValue, setPointList and recoverPosition then compute the geometry and animate the
 * arcs. onSizeChanged reruns those geometry steps because every position depends on the view
 * centre, and onDraw paints nothing until the slot list is filled.
 */
package com.obveria.imfit.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obveria.imfit.R;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.util.DayUtil;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Angles are in Canvas degrees, where 0 points right and values increase clockwise; trigonometry
 * converts them to radians by multiplying by 3.14/180.
 */
public class CircleListView extends View {

    /**
     * Mutable screen position of one day slot; setPointList fills it with whole-pixel values from
     * int casts.
     */
    public class Point {
        public Point() {
            super();
        }

        public Point(float x, float y) {
            super();
            this.x = x;
            this.y = y;
        }

        public float x;
        public float y;
    }

    /**
     * Label pair for one slot: day holds the day-of-month text of a date, and week holds the
     * weekday text from getWeekDate.
     */
    public class Date {
        public Date() {
            super();
        }

        public Date(String day, String week) {
            super();
            this.day = day;
            this.week = week;
        }

        public String day;
        public String week;
    }

    // 小圓畫筆
    private Paint mFineCircl_Pink;
    // 大圓畫筆
    private Paint mCrudeCircl_Pink;
    /**
     * The fine grey stroke draws the outer ring and the crude grey stroke draws the inner ring.
     */
    private Paint mFineCircl_Gray, mCrudeCircl_Gray;
    /**
     * Used for the ovulation arc and its end marker on the inner ring.
     */
    private Paint mCrudeCircl_Yellow;
    // 圓點畫筆
    private Paint mDot_Gray;

    /**
     * Day numbers use the larger text size and weekday labels the smaller one; drawDot offsets
     * both vertically from the slot point.
     */
    private Paint mTextDayPaint_num;
    private Paint mTextDayPaint_week;

    // 線寬
    private int fineStrokeWidth, crudeStrokeWidth;
    // 0,0點坐標
    private int centerCircleX = 0, centerCircleY = 0;
    // 圓弧半徑
    private int dotRclcRadius, greatiRclcRadius, madokaRclcRadius;
    // 時鐘點的坐標集合
    private List<Point> mRoundList = new ArrayList<Point>();
    // 每個時鐘點間的夾角值
    private float angle = 15f;
    // 外圓弧的起始角度
    private float centerAngle = 50.0f;
    // 外圓弧掃過角度
    private float madokaEndAngle = 240;
    // 舊的起始/終止角度
    private float oldStartRadian_Pink = 0.0f, oldEndRadian_Pink = 0.0f;
    /**
     * oldEndCircle_Pink is read by the gradient branch of recoverPosition and is set in
     * onAnimationEnd.
     */
    private float oldStartCircle_Pink = 0.0f, oldEndCircle_Pink = 0.0f;
    private float oldStartRadian_Yellow = 0.0f, oldEndRadian_Yellow = 0.0f;
    // 粉色、黃色起始位置
    private int start_pos_p = 15, start_pos_y = 2;
    // 三個圓弧起點
    private int circleX, circleY, greatCircleX_Pink, greatCircleY_Pink, greatCircleX_Yellow, greatCircleY_Yellow;

    // 弧形開始角度
    private float newStartRadian_Pink = 0.0f, newEndRadian_Pink = 0.0f;
    /**
     * Current start angle and sweep in degrees of the inner pink and yellow arcs; the animator
     * steps them toward their targets and drawSmallArc reads them.
     */
    private float newStartCircle_Pink = 0.0f, newEndCircle_Pink = 0.0f;
    private float newStartRadian_Yellow = 0.0f, newEndRadian_Yellow = 0.0f;
    // 弧形偏移角度
    private float radianOffset1 = 3f, radianOffset2 = 2.5f;
    private float greatSweepAngle_Pink, greatSweepAngle_Yellwo;

    //### 日期列表 #############################################################################
    private List<Date> mContinuedList = new ArrayList<>(), mOvulationList = new ArrayList<>();

    //### 顏色 #############################################################################
    private int mPinkColor, mGrayColor, mYellowColor, mBlackColor, mBlackColor_num, mBlackColor_week;


    // UI初始化默認參數
    private float mTextDaySize,mTextWeekSize;
    // 日期預設天數
    private int roundPoint = 22, continued = 7, security_after = 7, ovulation = 10, security_prior = 8;

    /**
     * When false, recoverPosition sets the final arc angles at once instead of animating them over
     * animatorConTime milliseconds.
     */
    private boolean isAnimator = true;
    private int animatorConTime = 1000;
    /**
     * The smooth type starts values at half of their targets; the gradient type starts at one
     * percent and places the markers relative to the previous end value.
     */
    private final int ANIMATOR_TYPE_SMOOTH = 0x00;
    private final int ANIMATOR_TYPE_GRADIENT = 0x01;
    private int animatorType = ANIMATOR_TYPE_SMOOTH;


    /**
     * Grey dots use dotRadius and all three end markers use circlRadius.
     */
    private int dotRadius,//點點半徑
            circlRadius;//粉點半徑


    public CircleListView(Context context) {
        this(context, null);
    }

    public CircleListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The ring radii set the layout: dots and labels sit on the 100 ring between the 70 inner
        // arc ring and the 130 outer ring, all sized through UIUtils.dp2px.
        fineStrokeWidth = UIUtils.dp2px(getContext(),3);
        crudeStrokeWidth = UIUtils.dp2px(getContext(),6);
        mTextDaySize = UIUtils.dp2px(getContext(),15);
        mTextWeekSize = UIUtils.dp2px(getContext(),8);
        dotRadius = UIUtils.dp2px(getContext(),2);
        circlRadius = UIUtils.dp2px(getContext(),6);
        dotRclcRadius = UIUtils.dp2px(getContext(),100);
        greatiRclcRadius = UIUtils.dp2px(getContext(),70);
        madokaRclcRadius = UIUtils.dp2px(getContext(),130);

        mPinkColor = ContextCompat.getColor(context,R.color.girl_pink);
        mGrayColor = ContextCompat.getColor(context,R.color.girl_gray);
        mYellowColor = ContextCompat.getColor(context,R.color.girl_yellow);
        mBlackColor = ContextCompat.getColor(context,R.color.black);
        mBlackColor_num = ContextCompat.getColor(context,R.color.girl_gray_black_num);
        mBlackColor_week = ContextCompat.getColor(context,R.color.girl_gray_black_week);

        // Every stroke paint uses round caps, so each arc end is rounded and extends half the
        // stroke width beyond its swept angle.
        mFineCircl_Pink = new Paint();
        mFineCircl_Pink.setColor(mPinkColor);
        mFineCircl_Pink.setStyle(Paint.Style.STROKE);
        mFineCircl_Pink.setStrokeWidth(fineStrokeWidth);
        mFineCircl_Pink.setStrokeCap(Paint.Cap.ROUND);
        mFineCircl_Pink.setAntiAlias(true);
        mCrudeCircl_Pink = new Paint();
        mCrudeCircl_Pink.setColor(mPinkColor);
        mCrudeCircl_Pink.setStyle(Paint.Style.STROKE);
        mCrudeCircl_Pink.setStrokeWidth(crudeStrokeWidth);
        mCrudeCircl_Pink.setStrokeCap(Paint.Cap.ROUND);
        mCrudeCircl_Pink.setAntiAlias(true);
        mFineCircl_Gray = new Paint();
        mFineCircl_Gray.setColor(mGrayColor);
        mFineCircl_Gray.setStyle(Paint.Style.STROKE);
        mFineCircl_Gray.setStrokeWidth(fineStrokeWidth);
        mFineCircl_Gray.setStrokeCap(Paint.Cap.ROUND);
        mFineCircl_Gray.setAntiAlias(true);
        mCrudeCircl_Gray = new Paint();
        mCrudeCircl_Gray.setColor(mGrayColor);
        mCrudeCircl_Gray.setStyle(Paint.Style.STROKE);
        mCrudeCircl_Gray.setStrokeWidth(crudeStrokeWidth);
        mCrudeCircl_Gray.setStrokeCap(Paint.Cap.ROUND);
        mCrudeCircl_Gray.setAntiAlias(true);
        mCrudeCircl_Yellow = new Paint();
        mCrudeCircl_Yellow.setColor(mYellowColor);
        mCrudeCircl_Yellow.setStyle(Paint.Style.STROKE);
        mCrudeCircl_Yellow.setStrokeWidth(crudeStrokeWidth);
        mCrudeCircl_Yellow.setStrokeCap(Paint.Cap.ROUND);
        mCrudeCircl_Yellow.setAntiAlias(true);
        mDot_Gray = new Paint();
        mDot_Gray.setColor(mGrayColor);
        mDot_Gray.setStyle(Paint.Style.FILL);
        mDot_Gray.setStrokeWidth(fineStrokeWidth);
        mDot_Gray.setStrokeCap(Paint.Cap.ROUND);
        mDot_Gray.setAntiAlias(true);

        // Center alignment makes the x passed to drawText the middle of the text, so each label
        // centres on its slot's x.
        mTextDayPaint_num = new Paint();
        mTextDayPaint_num.setAntiAlias(true);
        mTextDayPaint_num.setStyle(Paint.Style.FILL);
        mTextDayPaint_num.setColor(mBlackColor_num);
        mTextDayPaint_num.setTextSize(mTextDaySize);
        mTextDayPaint_num.setTextAlign(Paint.Align.CENTER);
        mTextDayPaint_num.setStrokeCap(Paint.Cap.ROUND);
        mTextDayPaint_week = new Paint();
        mTextDayPaint_week.setAntiAlias(true);
        mTextDayPaint_week.setStyle(Paint.Style.FILL);
        mTextDayPaint_week.setColor(mBlackColor_week);
        mTextDayPaint_week.setTextSize(mTextWeekSize);
        mTextDayPaint_week.setTextAlign(Paint.Align.CENTER);
        mTextDayPaint_week.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Recomputes the phases, slot positions and labels from en; with null the current lengths are
     * kept and the labels are dated from today.
     */
    public void setDate(GirlEn en) {
        if(en != null){
            //### 日期設置 #############################################################################
            int cycle_day = continued + security_after + ovulation + security_prior;
            // If a field fails to parse, cycle_day and continued keep their earlier values, which
            // are 32 and 7 by default.
            try{
                cycle_day = Integer.parseInt(en.men_interval_day);//周期
                continued = Integer.parseInt(en.men_continued_day);//月经期
            }catch (Exception ex){

            }
            // Worked example with a cycle of 28 and a period of 5: 23 days remain, security_after
            // is 161/25 = 6, ovulation is 230/25 = 9 and security_prior is 23-9-6 = 8. Integer
            // division truncates, and security_prior takes the remainder, so the three phases
            // always add up to 23.
            security_after = (cycle_day - continued) * 7 / 25;//安全后期
            ovulation = (cycle_day - continued) * 10 / 25;//排卵期
            security_prior = (cycle_day - continued) - ovulation - security_after;//安全前期

            LogUtils.d("view","CircleListView ovulation : "+ovulation);
            LogUtils.d("view","CircleListView security_after : "+security_after);

            roundPoint = continued + ovulation;
            // start_pos_y is the slot where the ovulation labels begin; in the example 6 < 8 gives
            // 2.
            if (security_after < 3) start_pos_y = 1;
            else if (security_after < security_prior) start_pos_y = 2;
            else if (security_after == security_prior) start_pos_y = 3;
            else if (security_after > security_prior) start_pos_y = 2 + security_after / 10;

            // start_pos_p places the period after the ovulation block with a gap of 1, 2 or 3
            // slots, and the gap shrinks as security_after grows past security_prior. In the
            // example 6 <= 8 gives 2+9+3 = 14, so roundPoint becomes 14 + 14 - 9 = 19 slots.
            start_pos_p = start_pos_y + ovulation + 3;
            if(security_after > security_prior * 2) start_pos_p = start_pos_y + ovulation + 1;
            else if(security_after > security_prior) start_pos_p = start_pos_y + ovulation + 2;
            else if(security_after <= security_prior) start_pos_p = start_pos_y + ovulation + 3;
            roundPoint = roundPoint + (start_pos_p - ovulation);

            // Caps start_pos_y at 2 and moves start_pos_p back by the same amount, so the gap is
            // kept. roundPoint keeps its earlier value, so the slots freed after the period become
            // extra grey dots.
            if (start_pos_y > 2) {
                start_pos_p = start_pos_p - (start_pos_y - 2);
                start_pos_y = start_pos_y - (start_pos_y - 2);
            }

            // If the day difference for the start date exceeds one cycle, the start moves forward
            // by whole cycles; for example differ 60 with a cycle of 28 adds 28*2 = 56 days. The
            // cycle_day > 0 check prevents a division by zero.
            String daySetStr = en.men_start_day;
            int differ = DayUtil.toDayDifference(daySetStr);
            if(cycle_day > 0 && differ > cycle_day){
                daySetStr = DayUtil.getDateIncrement(daySetStr,cycle_day  * (differ / cycle_day));
            }
            setDateList(daySetStr);
        }else{
            setDateList(null);
        }
        // The order matters: angle comes from the new roundPoint, and both setPointList and
        // recoverPosition read angle.
        initValue();
        setPointList();

        recoverPosition();
        invalidate();
    }

    private void initValue() {
        // angle is the slot width in degrees, for example 360/19 ≈ 18.95. Because this is float
        // division, a roundPoint of 0 gives Infinity instead of throwing, and setPointList then
        // adds no points.
        angle = 360f / roundPoint;

        // Positions use the current view size. If setDate runs before layout, onSizeChanged
        // recomputes them once the size is known.
        centerCircleX = getWidth() / 2;
        centerCircleY = getHeight() / 2;

        LogUtils.d("views","initValue List angle 1: " + angle);
        LogUtils.d("views","initValue List angle 2: " + centerCircleX);
        LogUtils.d("views","initValue List angle 3: " + centerCircleY);

        // 外圓上小圓的位置
        circleX = centerCircleX + (int) (madokaRclcRadius * Math.cos(centerAngle * 3.14 / 180.0));
        circleY = centerCircleY + (int) (madokaRclcRadius * Math.sin(centerAngle * 3.14 / 180.0));

        greatSweepAngle_Pink = 0;
        greatSweepAngle_Yellwo = 0;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positions depend on the view size, so they are recomputed once setDate has run.
        if (mRoundList.size() > 0) {
            initValue();
            setPointList();
            recoverPosition();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until setPointList has filled the slots, because drawDot indexes
        // mRoundList for every slot.
        if (mRoundList.size() == 0) {
            LogUtils.d("views","initValue onDraw a : " + getWidth());
            LogUtils.d("views","initValue onDraw b : " + getHeight());
            return;
        }
        // Draw order decides overlap: the rings come first, then the markers and slot contents,
        // and the inner arcs last, so they paint over the grey inner ring and the markers.
        drawMadokaCircle(canvas);
        drawGreatiCircle(canvas);
        drawCircle(canvas);
        drawDot(canvas);
        drawSmallArc(canvas);
    }

    // 畫小圓
    private void drawCircle(Canvas canvas) {
        // The outer marker stays at a fixed spot. The inner markers mark the far ends of the pink
        // and yellow arcs, and the yellow one is skipped when there are no ovulation days.
        canvas.drawCircle(circleX, circleY, circlRadius, mFineCircl_Pink);
        canvas.drawCircle(greatCircleX_Pink, greatCircleY_Pink, circlRadius, mCrudeCircl_Pink);
        if (ovulation > 0)
            canvas.drawCircle(greatCircleX_Yellow, greatCircleY_Yellow, circlRadius, mCrudeCircl_Yellow);
    }

    // 畫最粗大圓弧
    private void drawGreatiCircle(Canvas canvas) {
        canvas.drawCircle(centerCircleX, centerCircleY, greatiRclcRadius, mCrudeCircl_Gray);//灰
    }

    // 畫次粗圓弧
    private void drawMadokaCircle(Canvas canvas) {
        // oval bounds the outer ring around the view centre; the pink arc sweeps 240° from 53° to
        // 293°, which leaves the rest of the grey ring showing.
        RectF oval = new RectF((float) (getWidth() / 2 - madokaRclcRadius),
                (float) (getHeight() / 2 - madokaRclcRadius), (float) (getWidth() / 2
                + madokaRclcRadius), (float) (getHeight() / 2 + madokaRclcRadius));
        canvas.drawCircle(centerCircleX, centerCircleY, madokaRclcRadius, mFineCircl_Gray);//灰
        canvas.drawArc(oval, centerAngle + radianOffset1, madokaEndAngle, false, mFineCircl_Pink);//進度條
    }

    // 計算弧形位置並執行動畫
    private void recoverPosition() {
        // Target angles in degrees: each arc starts at its first slot's boundary and sweeps one
        // angle per day. With start_pos_p 14, continued 5 and angle 18.95, the pink arc starts at
        // 265.3° and sweeps 94.7°, and the yellow arc starts at 37.9° and sweeps 170.5°.
        final float newStartRadianP = start_pos_p * angle;
        final float newEndRadianP = continued * angle;
        float startCircle = start_pos_p * angle;
        float endCircle = continued * angle;
        final float newStartRadianY = start_pos_y * angle;
        final float newEndRadianY = ovulation * angle;
        if (!isAnimator) {
            newStartRadian_Pink = newStartRadianP;
            newEndRadian_Pink = newEndRadianP;
            newStartCircle_Pink = startCircle;
            newEndCircle_Pink = endCircle;
            newStartRadian_Yellow = newStartRadianY;
            newEndRadian_Yellow = newEndRadianY;
            invalidate();
            return;
        }

        // ofFloat(step, 100) runs f from step to 100, and every animated value is its
        // target/100*f, so the smooth type starts at half of each target.
        float step = (animatorType == ANIMATOR_TYPE_GRADIENT) ? 1f : 50f;
        ValueAnimator move = ValueAnimator.ofFloat(step, 100f).setDuration(animatorConTime);
        move.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();

                newStartRadian_Pink = newStartRadianP / 100 * f;
                newEndRadian_Pink = newEndRadianP / 100 * f;
                // newEndCircle_Pink grows to angle, and the smooth branch multiplies it by the
                // slot index just past each block. The markers therefore end at
                // (start_pos_p+continued)*angle and (start_pos_y+ovulation)*angle; in the example
                // the pink marker ends at 19*18.95 = 360°.
                newEndCircle_Pink = (angle  / 100) * f;
                // The gradient branch measures from oldEndCircle_Pink, which onAnimationEnd
                // stores, so each run depends on where the previous one finished.
                if(animatorType == ANIMATOR_TYPE_GRADIENT) {
                    float diffEnd = (newEndCircle_Pink - oldEndCircle_Pink * (start_pos_p + continued));
                    float diffY = (newEndCircle_Pink - oldEndCircle_Pink * (start_pos_y + ovulation));
                    greatCircleX_Pink = centerCircleX + (int) (greatiRclcRadius * Math.cos(oldEndCircle_Pink * 3.14 / 180.0+diffEnd / 100 * f));
                    greatCircleY_Pink = centerCircleY + (int) (greatiRclcRadius * Math.sin(diffEnd / 100 * f + oldEndCircle_Pink * 3.14 / 180.0));
                    greatCircleX_Yellow = centerCircleX + (int) (greatiRclcRadius * Math.cos(oldEndCircle_Pink * 3.14 / 180.0+diffY / 100 * f));
                    greatCircleY_Yellow = centerCircleY + (int) (greatiRclcRadius * Math.sin(diffY / 100 * f + oldEndCircle_Pink * 3.14 / 180.0));
                }else{
                    greatCircleX_Pink = centerCircleX + (int) (greatiRclcRadius * Math.cos((start_pos_p + continued)
                            * newEndCircle_Pink * 3.14 / 180.0));
                    greatCircleY_Pink = centerCircleY + (int) (greatiRclcRadius * Math.sin((start_pos_p + continued)
                            * newEndCircle_Pink * 3.14 / 180.0));
                    greatCircleX_Yellow = centerCircleX + (int) (greatiRclcRadius * Math.cos((start_pos_y + ovulation)
                            * newEndCircle_Pink * 3.14 / 180.0));
                    greatCircleY_Yellow = centerCircleY + (int) (greatiRclcRadius * Math.sin((start_pos_y + ovulation)
                            * newEndCircle_Pink * 3.14 / 180.0));
                }
                newStartRadian_Yellow = newStartRadianY / 100 * f;
                newEndRadian_Yellow = newEndRadianY / 100 * f;

                // Redraws on every frame so onDraw uses the new angles and marker positions.
                invalidate();
            }
        });
        move.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeps the final marker step for the next gradient run.
                oldEndCircle_Pink = newEndCircle_Pink;
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        move.start();
    }

    // 畫大圆弧
    private void drawSmallArc(Canvas canvas) {
        // oval bounds the inner ring, which is the same circle the inner markers sit on.
        RectF oval = new RectF((float) (getWidth() / 2 - greatiRclcRadius),
                (float) (getHeight() / 2 - greatiRclcRadius), (float) (getWidth() / 2
                + greatiRclcRadius), (float) (getHeight() / 2 + greatiRclcRadius));
        // Normally the arc starts 2.5° early and its sweep is 3° shorter, so it ends 0.5° before
        // its target, for example from 262.8° sweeping 91.7°. When every slot is a period day, it
        // starts 3° late and its sweep is 9° shorter.
        if(roundPoint != continued)
            canvas.drawArc(oval, newStartRadian_Pink - radianOffset2, newEndRadian_Pink
                    - radianOffset1, false, mCrudeCircl_Pink);//小圓粉
        else
            canvas.drawArc(oval, newStartRadian_Pink + radianOffset1, newEndRadian_Pink
                    - radianOffset1 * 3, false, mCrudeCircl_Pink);//小圓粉
        // The yellow arc uses the same trimming and is skipped when there are no ovulation days.
        if (ovulation > 0)
            canvas.drawArc(oval, newStartRadian_Yellow - radianOffset2, newEndRadian_Yellow
                    - radianOffset1, false, mCrudeCircl_Yellow);//小圓黄
    }

    // 繪製點
    private void drawDot(Canvas canvas) {
        // The period range is tested first, so a slot that falls in both ranges shows period
        // labels. The range checks keep i - start_pos_p within 0..continued-1 and i - start_pos_y
        // within 0..ovulation-1, the sizes of the two lists. The pixel offsets place ovulation
        // labels lower than period labels.
        for (int i = 0; i < roundPoint; i++) {
            if (i >= start_pos_p && i < start_pos_p + continued) {
                canvas.drawText(mContinuedList.get(i - start_pos_p).day, mRoundList.get(i).x, mRoundList.get(i).y-12, mTextDayPaint_num);
                canvas.drawText(mContinuedList.get(i - start_pos_p).week, mRoundList.get(i).x, mRoundList.get(i).y+22, mTextDayPaint_week);
            } else if (i >= start_pos_y && i < start_pos_y + ovulation) {
                canvas.drawText(mOvulationList.get(i - start_pos_y).day, mRoundList.get(i).x, mRoundList.get(i).y+5, mTextDayPaint_num);
                canvas.drawText(mOvulationList.get(i - start_pos_y).week, mRoundList.get(i).x, mRoundList.get(i).y+40, mTextDayPaint_week);
            } else {
                canvas.drawCircle(mRoundList.get(i).x, mRoundList.get(i).y, dotRadius, mDot_Gray);//主题圓點
            }
        }
    }

    // 設置所有的點座標
    private void setPointList() {
        // Cleared first so that repeated setDate calls or size changes replace the points instead
        // of adding to them.
        mRoundList.clear();
        // 沒有則直接返回
        if (roundPoint == 0)
            return;
        // 以起始角度為基準，計算每個點
        for (int pointNum = 0; pointNum < roundPoint; pointNum++) {
            // 每次畫圓弧時的當前坐標
            int pointXp = centerCircleX
                    + (int) (dotRclcRadius * Math.cos((angle * pointNum + angle / 2) * 3.14 / 180.0));
            int pointYp = centerCircleY
                    + (int) (dotRclcRadius * Math.sin((angle * pointNum + angle / 2) * 3.14 / 180.0));
            Point point = new Point();
            point.x = pointXp;
            point.y = pointYp;
            // 添加到坐標集合中
            mRoundList.add(point);

        }

    }

    /**
     * Period labels cover continued days counted from the start date. Ovulation labels begin
     * continued + security_prior days after the start, which is 5 + 8 = 13 days in the example.
     */
    private void setDateList(String daySetStr){
        if(daySetStr == null) daySetStr = DayUtil.getCurrentDateStr("yyyy-M-d");
        mContinuedList.clear();
        mOvulationList.clear();
        String date;
        for(int i = 0 ; i < continued ;i++){
            Date date_item = new Date();
            date = DayUtil.getDateIncrement(daySetStr, i);
            date_item.week = getWeekDate(DayUtil.getDateWeek(date));
            // Replacing '-' with ',' and then splitting takes the third field, which for a
            // yyyy-M-d date is the day of month; the date must have at least three dash-separated
            // parts.
            date_item.day = date.replace("-",",").split(",")[2];
            mContinuedList.add(date_item);
        }
        for(int i = 0 ; i < ovulation ;i++){
            Date date_item = new Date();
            date = DayUtil.getDateIncrement(daySetStr, continued + i + security_prior);
            date_item.week = getWeekDate(DayUtil.getDateWeek(date));
            date_item.day = date.replace("-",",").split(",")[2];
            mOvulationList.add(date_item);
        }
    }

    /**
     *  @param week day of week, 0-6
     */
    private String getWeekDate(int week){
        // Switches on the number's text, so a value outside 0-6 matches no case and is returned as
        // that number's text.
        String str = week+"";
        switch (str){
            case "0" : str = getContext().getString(R.string.device_set_alarm_clock_day_1);break;
            case "1" : str = getContext().getString(R.string.device_set_alarm_clock_day_2);break;
            case "2" : str = getContext().getString(R.string.device_set_alarm_clock_day_3);break;
            case "3" : str = getContext().getString(R.string.device_set_alarm_clock_day_4);break;
            case "4" : str = getContext().getString(R.string.device_set_alarm_clock_day_5);break;
            case "5" : str = getContext().getString(R.string.device_set_alarm_clock_day_6);break;
            case "6" : str = getContext().getString(R.string.device_set_alarm_clock_day_7);break;
        }
        return str;
    }

}
