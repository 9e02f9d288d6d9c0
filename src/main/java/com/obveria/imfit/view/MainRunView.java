package com.obveria.imfit.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;

public class MainRunView extends View {

    private static final String TAG = "MainRunView";
    private Context mContext;

    private Paint mMinArcPaint,mGirlGray;

    private Paint mPaint;
    private int mDottedLineCount = 120;
    private int mLineDistance = 20;
    private float mDottedLineWidth = 20f;

    private RectF mRectF;
    private Point mCenterPoint;

    private float mHintSize; //the size of the Hint Text.
    private int mHintColor; //the color of the Hint Text.
    private int mValueColor; //the color of the Middle Text.
    private float mValueSize; //the size of the Middle Text.
    private int mUnitColor; //the color of the Unit Text.
    private float mUnitSize; //the size of the Unit Text.
    private float mValueOffset;
    private float mHintOffset;
    private float mUnitOffset;
    protected int mWidth; //int the mWidth of this View.
    private float mRadius;  //The radius of the circle from the mCenterPoint.
    protected int mHeight; //int the mHeight of this View.
    private int mDefaultSize;
    private float mInsideDottedLineRadius;
    private float mExternalDottedLineRadius;

    private float mPaintReadius;
    private RectF mPaintRectF;

    private RectF mMinRectF;

    private float mTextOffsetPercentInRadius;

    private int foreStartColor;
    private int foreEndColcor;
    protected boolean useGradient = true;

    private TextPaint mHintPaint; //Tools for drawing prompt text.
    private TextPaint mValuePaint; // Tools for drawing value text.
    private TextPaint mUnitPaint; //Tools for drawing unit text.
    private Paint mArcPaint; //Tools for drawing arcs.
    private Paint mBgArcPaint;  //Tools for drawing arcs.

    private int mBgArcColor;
    private int mArcColor;

    //Setting whether to turn on anti-aliasing.
    private boolean antiAlias;


    //Prompt text
    private CharSequence mHint;

    //middle text
    private float mPercent;
    private int mPrecision;
    private String mPrecisionFormat;
    private float mValue;
    private float mMaxValue;

    private float mArcWidth;
    private int mArcCenterX;

    //unit Unit text
    private CharSequence mUnit;
    private float mStartAngle;
    private float mSweepAngle;
    private float mBgArcWidth;

    //Animation
    private ValueAnimator mAnimator;
    private long mAnimTime;


    public MainRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mDefaultSize = dipToPx(context, 150f);//Default size
        mAnimator = new ValueAnimator();
        mRectF = new RectF();
        mMinRectF = new RectF();
        mCenterPoint = new Point();
        mPaintRectF = new RectF();
        initAttrs(attrs);
        initPaint();
        // Runs after initAttrs so mMaxValue is set; with the defaults (value 50, max 50) this
        // animates from 0 to 1 and sets a 180° sweep.
        setValue(mValue);

    }

    private void initAttrs(AttributeSet attrs) {
        // Attributes are read by raw index into R.styleable.CircleProgressBar, so each index must
        // match that styleable's declared order or the wrong attribute is read.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        antiAlias = typedArray.getBoolean(1, true);

        // the orange arc color
        mArcColor = typedArray.getColor(2, Color.RED);
        // the orange arc width
        mArcWidth = typedArray.getDimension(3, 15);

        // the background arc color
        mBgArcColor = typedArray.getColor(4,
                mContext.getResources().getColor(R.color.back_color));
        // the background arc width
        mBgArcWidth = typedArray.getDimension(5, 10);

        // the start angle of the outer arc(orange): 0 ~ 360
        mStartAngle = typedArray.getFloat(16, 270);
        // the outer arc total length of angles: 0 ~ 360
        mSweepAngle = typedArray.getFloat(17, 0f);
        // text content
        mHint = typedArray.getString(10);
        // text size
        mHintSize = typedArray.getDimension(12, 15f);
        // text color
        mHintColor = typedArray.getColor(11, Color.BLACK);
        // the middle text
        mValue = typedArray.getFloat(22, 50f);
        // max value of the middle text
        mMaxValue = typedArray.getFloat(14, 50f);
        // float precision
        mPrecision = typedArray.getInt(15, 0);
        mPrecisionFormat = getPrecisionFormat(mPrecision);
        // middle text's size
        mValueSize = typedArray.getDimension(24, 15f);
        // middle text's color
        mValueColor = typedArray.getColor(23, Color.BLACK);
        // updater units' text
        mUnit = typedArray.getString(19);
        // unit text's color
        mUnitColor = typedArray.getColor(20, Color.BLACK);
        // unit text's size
        mUnitSize = typedArray.getDimension(21, 30f);
        // transfer percent while drawing text in mRadius
        mTextOffsetPercentInRadius = typedArray.getFloat(18, 0.33f);
        // animation time while set CurrentValues()
        mAnimTime = typedArray.getInt(0, 1000);

        // the number of dotted line
        mDottedLineCount = typedArray.getInteger(6, mDottedLineCount);
        //the distance of internal and external dotted line.
        mLineDistance = typedArray.getInteger(13, mLineDistance);
        //The line width of the foreground dotted line.
        mDottedLineWidth = typedArray.getDimension(7, mDottedLineWidth);

        //foreStartColor, foreEndColcor;
        foreStartColor = typedArray.getColor(9, Color.BLUE);
        foreEndColcor = typedArray.getColor(8, Color.BLUE);

        // The array must be recycled once all attributes are read; no typedArray call may follow
        // this line.
        typedArray.recycle();
    }

    private void initPaint() {

        // the hint text paint
        mHintPaint = new TextPaint();
        mHintPaint.setAntiAlias(antiAlias); //Setting up anti-aliasing
        mHintPaint.setTextSize(mHintSize);  //Set text size
        mHintPaint.setColor(mHintColor);    //Set text color
        mHintPaint.setTextAlign(Paint.Align.CENTER);    //Set text alignment

        // the middle text paint
        mValuePaint = new TextPaint();
        mValuePaint.setAntiAlias(antiAlias);
        mValuePaint.setTextSize(mValueSize);
        mValuePaint.setColor(mValueColor);
        mValuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mValuePaint.setTextAlign(Paint.Align.CENTER);

        // updater units' text paint
        mUnitPaint = new TextPaint();
        mUnitPaint.setAntiAlias(antiAlias);
        mUnitPaint.setTextSize(mUnitSize);
        mUnitPaint.setColor(mUnitColor);
        mUnitPaint.setTextAlign(Paint.Align.CENTER);

        // the orange arc paint
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(antiAlias);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // the gray arc paint
        mGirlGray = new Paint();
        mGirlGray.setAntiAlias(antiAlias);
        mGirlGray.setStyle(Paint.Style.STROKE);
        // With the default arc width of 15 this stroke is 7 px; an arc width under 8 gives a
        // negative width.
        mGirlGray.setStrokeWidth(mArcWidth-8);
        mGirlGray.setStrokeCap(Paint.Cap.ROUND);


        mMinArcPaint = new Paint();
        mMinArcPaint.setAntiAlias(antiAlias);
        mMinArcPaint.setStyle(Paint.Style.STROKE);
        // With the default arc width of 15 this stroke is 35 px.
        mMinArcPaint.setStrokeWidth(mArcWidth+20);
        mMinArcPaint.setColor(mContext.getResources().getColor(R.color.main_view_layout_view_back));

        // the background arc paint
        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(antiAlias);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // the dot paint
        mPaint = new Paint();
        mPaint.setAntiAlias(antiAlias);
        mPaint.setColor(mBgArcColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setStrokeCap(Paint.Cap.ROUND);


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width and height are measured independently, so the view is not forced square.
        int resultWidth = measureView(widthMeasureSpec, mDefaultSize);
        int resultHeight = measureView(heightMeasureSpec, mDefaultSize);
        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mArcCenterX = (int) (w / 2f);

        LogUtils.d("sql", "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);

        // Holds the thicker of the two strokes, and is used as an inset so strokes are not clipped
        // at the edge.
        float minSize = Math.max(mArcWidth, mBgArcWidth);
        //Get the approximate maximum drawing area of the arc
        int suitableRange = Math.min(w - getPaddingLeft() - getPaddingRight() - (int) minSize * 2,
                h - getPaddingTop() - getPaddingBottom() - (int) minSize * 2);
        //The radius of the arc
        mRadius = suitableRange / 2 - minSize;

        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;//The center of the circle from the mCenterPoint value


        //The range of the rectangle where the circle is located.
        RectF rectF = new RectF();
        rectF.left = mCenterPoint.x - mRadius - minSize / 2;
        rectF.top = mCenterPoint.y - mRadius - minSize / 2;
        rectF.right = mCenterPoint.x + mRadius + minSize / 2;
        rectF.bottom = mCenterPoint.y + mRadius + minSize / 2;


        //The radius of the Circle is outside the rectangle.
        mExternalDottedLineRadius = ((int) (rectF.width() / 2) + mLineDistance + minSize / 2);
        mInsideDottedLineRadius = mExternalDottedLineRadius - mDottedLineWidth;


        //The outside rectangular position of the cub
        mRectF.left = mCenterPoint.x - rectF.width() / 2 + minSize / 2 + 10;
        mRectF.top = mCenterPoint.y - rectF.width() / 2 + minSize / 2 + 10;
        mRectF.right = mCenterPoint.x + rectF.width() / 2 - minSize / 2 - 10;
        mRectF.bottom = mCenterPoint.y + rectF.width() / 2 - minSize / 2 - 10;

        //The internal rectangular position of the cub
        mMinRectF.left = mCenterPoint.x - mRectF.width() / 2 + minSize / 2 + mArcWidth;
        mMinRectF.top = mCenterPoint.y - mRectF.width() / 2 + minSize / 2 + mArcWidth;
        mMinRectF.right = mCenterPoint.x + mRectF.width() / 2 - minSize / 2 - mArcWidth;
        mMinRectF.bottom = mCenterPoint.y + mRectF.width() / 2 - minSize / 2 - mArcWidth;


        //The position of the central text
        mValueOffset = mCenterPoint.y + getBaselineOffsetFromY(mValuePaint);
        //The position of the prompt text
        mHintOffset = mCenterPoint.y - mRadius * mTextOffsetPercentInRadius + getBaselineOffsetFromY(mHintPaint);
        //Unit line position
        mUnitOffset = mCenterPoint.y + mRadius * mTextOffsetPercentInRadius + getBaselineOffsetFromY(mUnitPaint);

        if (useGradient) {
            //Shader, gradient in the shader mode
            Shader shader = new LinearGradient(0, 0, w, h, foreEndColcor, foreStartColor, Shader.TileMode.CLAMP);
            mArcPaint.setShader(shader);
        } else {
            mArcPaint.setColor(mArcColor);
        }

        // getDeviceTypeWall() must not return null here. For type "02" the layout and paints set
        // above are overridden.
        String type = SmuuApplication.getApplication().getDeviceTypeWall();
        if (type.equals("02")){
            mMinArcPaint.setColor(mContext.getResources().getColor(R.color.girl_pink_prediction));
            mDottedLineCount = 90;

            //The outside rectangular position of the cub
            mRectF.left = mCenterPoint.x - rectF.width() / 2 + minSize + 10;
            mRectF.top = mCenterPoint.y - rectF.width() / 2 + minSize + 10;
            mRectF.right = mCenterPoint.x + rectF.width() / 2 - minSize - 10;
            mRectF.bottom = mCenterPoint.y + rectF.width() / 2 - minSize - 10;

    //The internal rectangular position of the cub
            mMinRectF.left = mCenterPoint.x - mRectF.width() / 2 + minSize + mArcWidth;
            mMinRectF.top = mCenterPoint.y - mRectF.width() / 2 + minSize + mArcWidth;
            mMinRectF.right = mCenterPoint.x + mRectF.width() / 2 - minSize - mArcWidth;
            mMinRectF.bottom = mCenterPoint.y + mRectF.width() / 2 - minSize - mArcWidth;

            mMinArcPaint.setStrokeWidth(mArcWidth + 10);

            //The radius of the Circle is outside the rectangle.
            mExternalDottedLineRadius = ((int) (rectF.width() / 2) + mLineDistance + minSize / 2 -10);

            // With the default background width of 10 the ticks become 40 px wide.
            mBgArcPaint.setStrokeWidth(mBgArcWidth*4);
            mBgArcPaint.setColor(mContext.getResources().getColor(R.color.girl_yellow));
            mPaint.setColor(mContext.getResources().getColor(R.color.girl_pink));

            mArcPaint.setStrokeWidth(mArcWidth-8);
            // Both ends use the same color, so this shader paints a solid color and replaces any
            // gradient set above.
            Shader shader1 = new LinearGradient(0, 0, w, h, mContext.getResources().getColor(R.color.girl_pink_prediction), mContext.getResources().getColor(R.color.girl_pink_prediction), Shader.TileMode.CLAMP);
            mArcPaint.setShader(shader1);


            Shader shader2 = new LinearGradient(0, 0, w, h, mContext.getResources().getColor(R.color.girl_gray), mContext.getResources().getColor(R.color.girl_gray), Shader.TileMode.CLAMP);
            mGirlGray.setShader(shader2);


        }
    }

    private float getBaselineOffsetFromY(Paint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Example: ascent -40 and descent 10 give (40 - 10) / 2 = 15.
        return (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
        drawArc(canvas);
    }


    private void drawText(Canvas canvas) {
    }

    private void drawArc(Canvas canvas) {
        LogUtils.d("sql", "--- drawArc");
        canvas.save();
        // The default of 120 ticks gives 3° per tick; the 90 used for type "02" gives 4°.
        float anglePerDottedLine = (float) ((2 * Math.PI) / mDottedLineCount);
        for (int i = 0; i < mDottedLineCount; i++) {
            float angle = i * anglePerDottedLine;
            if (!(angle > (3 * Math.PI / 4) && angle < (3 * Math.PI / 4))) {
                // x uses +sin and y uses -cos, so angle 0 is 12 o'clock and angles increase
                // clockwise. x is centred on mArcCenterX and y on mCenterPoint.y, so the ticks
                // centre on the view for any width and height.
                float startX = mArcCenterX + (float) Math.sin(angle) * mInsideDottedLineRadius;//x
                float startY = mCenterPoint.y - (float) Math.cos(angle) * mInsideDottedLineRadius;//y
                float stopX = mArcCenterX + (float) Math.sin(angle) * mExternalDottedLineRadius;//x
                float stopY = mCenterPoint.y - (float) Math.cos(angle) * mExternalDottedLineRadius;//y
                canvas.drawLine(startX, startY, stopX, stopY, mBgArcPaint);
            }
        }
        // draw the orange arc
        canvas.rotate(mStartAngle, mCenterPoint.x, mCenterPoint.y);
        // The arc uses the full mSweepAngle set by setValue; mPercent does not scale it here.
        float currentAngle = mSweepAngle;

        String type = SmuuApplication.getApplication().getDeviceTypeWall();
        if (type.equals("02")){
            canvas.drawArc(mRectF, 0, 360, false, mGirlGray);// draw the gray full circle
        }
        // The arc starts 2° past the rotated origin.
        canvas.drawArc(mRectF, 2, currentAngle, false, mArcPaint);
        canvas.drawArc(mMinRectF, 0, 360, false, mMinArcPaint);
        canvas.drawArc(mPaintRectF, 2, 0, false, mPaint);


        canvas.restore();

        // draw ten dots around the inner circle
        int saveCount = canvas.save();
        float y = (mCenterPoint.y - (mMinRectF.height() / 2));
        // Each pass rotates by a further 36°, so ten passes place ten evenly spaced dots and the
        // last lands at the top. y is the top edge of mMinRectF.
        for (int a = 0; a < 10; a++){
            canvas.rotate(36, mCenterPoint.x, mCenterPoint.y);
            canvas.drawCircle(mCenterPoint.x, y, 2, mPaint);
            canvas.save();
        }
        canvas.restoreToCount(saveCount);

    }

    /**
     * Convert dp to px
     *
     * @param context the context
     * @param sp      dp value
     * @return the converted px size
     */
    public static int dipToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero. Example: 150 dp at density 2.75 gives 412.5 + 0.5, which
        // truncates to 413.
        return (int) (sp * scale + (sp >= 0 ? 0.5f : -0.5f));
    }

    private static int measureView(int measureSpec, int defaultSquare) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = defaultSquare;
        // EXACTLY uses the given size, AT_MOST caps the default at the given size, and UNSPECIFIED
        // keeps the default.
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSquare, specSize);
                break;
        }

        return result;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public CharSequence getHint() {
        return mHint;
    }

    public void setHint(CharSequence hint) {
        mHint = hint;
    }

    public CharSequence getUnit() {
        return mUnit;
    }

    public void setUnit(CharSequence unit) {
        mUnit = unit;
    }

    public float getValue() {
        return mValue;
    }


    /**
     * Update, animation updates of middle text, radian and color.
     *
     * @param value real_time updater value
     */
    public void setValue(float value) {
        // Values above mMaxValue are clamped. Negative values pass through, and an mMaxValue of 0
        // makes the fraction infinite or NaN.
        if (value > mMaxValue) {
            value = mMaxValue;
        }

        float start = mPercent;
        float end = value / mMaxValue;
        // Maps 0 to 100 onto 0 to 360 degrees, independent of mMaxValue. Example: 50 gives 180°.
        mSweepAngle = (float) (value * 3.6);//The optional range is between 0 and 100.
        // The animation runs from the current fraction to the new one. Example:
        // mPercent 0.4 with value 25 of 50 animates 0.4 to 0.5.
        startAnimator(start, end, mAnimTime);
    }

    private void startAnimator(float start, float end, long animTime) {
        // A new animator replaces the field on every call, after the previous one is cancelled.
        mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();

                // mValue is recomputed from the animated fraction on every frame, so getValue()
                // reports the in-flight value rather than the argument passed to setValue.
                mValue = mMaxValue * mPercent;

                LogUtils.d("sql", "onAnimationUpdate: percent = " + mPercent + ";currentAngle = " + mSweepAngle * mPercent + ";value = " + mValue);

                // Each frame triggers a redraw.
                invalidate();
            }
        });

        mAnimator.start();
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    /**
     * set the max value.
     *
     * @param maxValue the max value
     */
    public void setMaxValue(float maxValue) {
        // The new maximum only applies to later setValue calls; the current sweep and fraction are
        // left unchanged.
        mMaxValue = maxValue;
    }


    public int getPrecision() {
        return mPrecision;
    }

    /**
     * set precision (how many digits number after the decimal point)
     *
     * @param precision number of digits after the decimal point
     */
    public void setPrecision(int precision) {
        this.mPrecision = precision;
        // Example: precision 2 gives "%.2f".
        mPrecisionFormat = getPrecisionFormat(precision) ;
    }

    public long getAnimTime() {
        return mAnimTime;
    }

    /**
     * set the animation duration.
     *
     * @param animTime duration in milliseconds
     */
    public void setAnimTime(long animTime) {
        this.mAnimTime = animTime;
    }

    public static String getPrecisionFormat(int precision) {
        return "%." + precision + "f";
    }

    public void reset() {
        // Animates back to 0 over a fixed 1000 ms, regardless of mAnimTime.
        startAnimator(mPercent, 0, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
