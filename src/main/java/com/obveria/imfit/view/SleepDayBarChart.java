/*
 * Draws one night's sleep as a horizontal timeline: each SleepDayDataEn becomes a rectangle whose
 * width is its minutes scaled to a fixed 600-minute span across the view, placed in the top,
 * middle or bottom band by status. setData stores the list and invalidates. onDraw recomputes the
 * scale, draws the axis and labels, then drawView lays out the rectangles and rebuilds
 * clickDateEnList, the hit areas that onTouchEvent reads. A touch selects a segment, shows or
 * toggles a vertical marker at its centre and reports the segment to the listener. Hit areas exist
 * only after a draw with data, so earlier touches match nothing.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obveria.imfit.en.SleepDayDataEn;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠柱形图
 */
public class SleepDayBarChart extends View {

    /**
     * Holds the canvas of the current onDraw; drawView and drawVerticalLine draw on it, so they
     * only work while called from onDraw.
     */
    public Canvas mCanvas;
    public Paint mPaintDeepSleep;
    public Paint mPaintLightSleep;
    public Paint mPaintWakeSleep;
    public Paint mPaintBottomLine;
    public Paint mPaintBottomText;
    public Paint mPaintLine;

    /**
     * Whether the marker line is drawn; tapping the already selected segment flips it, selecting
     * another segment sets it.
     */
    public boolean updateSelectedVerticalLine = false;
    /**
     * Hit rectangle of the last selected segment, kept across redraws and matched by geometry, not
     * identity.
     */
    public RectF rectFSelected;

    // -------- 相关运行参数
    public float mm_px = 1f;
    /**
     * Height of one of the three status bands, recomputed on every draw.
     */
    public float statusHeight_px = 100f;
    List<SleepDayDataEn> sleepDayDataEnList = new ArrayList<>();
    /**
     * Set through the overridden setClickable and read only by onTouchEvent.
     */
    private boolean clickable = true;

    public SleepDayBarChart(Context context) {
        this(context, null);
    }

    public SleepDayBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepDayBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only allocates the paints; colours and strokes are applied in reset at each draw.
     */
    private void init() {
        //初始化各种画笔
        mPaintDeepSleep = new Paint();
        mPaintLightSleep = new Paint();
        mPaintWakeSleep = new Paint();
        mPaintBottomLine = new Paint();
        mPaintBottomText = new Paint();
        mPaintLine = new Paint();
    }

    /**
     * Resets and reconfigures every paint on each draw: wake, light and deep sleep each get their
     * own fill colour.
     */
    private void reset() {
        mPaintDeepSleep.reset();
        mPaintDeepSleep.setColor(Color.parseColor("#6159F5"));
        mPaintDeepSleep.setAntiAlias(true);

        mPaintLightSleep.reset();
        mPaintLightSleep.setColor(Color.parseColor("#A561F4"));
        mPaintLightSleep.setAntiAlias(true);

        mPaintWakeSleep.reset();
        mPaintWakeSleep.setColor(Color.parseColor("#DA52E7"));
        mPaintWakeSleep.setAntiAlias(true);

        mPaintBottomLine.reset();
        mPaintBottomLine.setColor(Color.parseColor("#33000000"));
        mPaintBottomLine.setStrokeWidth(2f);
        mPaintBottomLine.setAntiAlias(true);

        mPaintBottomText.reset();
        mPaintBottomText.setColor(Color.parseColor("#000000"));
        mPaintBottomText.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintBottomText.setStrokeWidth(1f);//底边的文字
        mPaintBottomText.setTextSize(20);
        mPaintBottomText.setAntiAlias(true);

        mPaintLine.reset();
        mPaintLine.setColor(Color.GRAY);
        mPaintLine.setStrokeWidth(2f);
        mPaintLine.setAntiAlias(true);
    }


    /**
     * A different list causes the old one to be emptied in place before the reference is replaced,
     * so a caller still holding it sees it cleared. The list must be non-null, because onDraw
     * calls size on it. Hit areas are dropped here and rebuilt on the next draw.
     */
    public void setData(List<SleepDayDataEn> sleepDayDataEnList) {
        if (this.sleepDayDataEnList != sleepDayDataEnList) {
            this.sleepDayDataEnList.clear();
        }
        clickDateEnList.clear();
        this.sleepDayDataEnList = sleepDayDataEnList;
        invalidate();
    }

    /**
     * Clears the stored list in place, which after setData is the caller's own list, and drops the
     * selection and marker.
     */
    public void clearData() {
        this.sleepDayDataEnList.clear();
        clickDateEnList.clear();
        rectFSelected = null;
        updateSelectedVerticalLine = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        reset();
        mCanvas = canvas;

        // 计算尺寸

        int xWidth = getWidth();
        // 10小时 => 600分钟
        mm_px = xWidth / 600f;

        // Reserves 50 px at the bottom for the axis labels and splits the rest into three bands.
        // Example: height 350 gives 100 px per band and an axis at y=301; with width 1200 the
        // scale above is 2 px per minute.
        statusHeight_px = (float) (getHeight() - 50) / 3;

        // 横坐标轴和数字
        mCanvas.drawLine(0, 3 * statusHeight_px + 1, getWidth(), 3 * statusHeight_px + 1, mPaintBottomLine);
        // The right label is measured so it ends 10 px from the right edge; both labels are fixed
        // text, not taken from the data.
        float textRightWidth = mPaintBottomText.measureText("08:00");
        mCanvas.drawText("22:00", 10, 3 * statusHeight_px + 25, mPaintBottomText);
        mCanvas.drawText("08:00", getWidth() - (textRightWidth + 10), 3 * statusHeight_px + 25, mPaintBottomText);

        LogUtils.e("view", "sleepDayDataEnList.size: " + sleepDayDataEnList.size());

        // With an empty list, no bars are drawn and the hit list is left as setData or clearData
        // left it.
        if (sleepDayDataEnList.size() > 0) {
            drawView();
        }

        // Drawn last so the marker lies over the bars.
        drawVerticalLine(updateSelectedVerticalLine);
    }

    /**
     * Returns true for every event, even when clicks are disabled, so this view consumes the whole
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            float touchY = event.getY();
            // 触摸
            for (ClickDateEn clickDateEn : clickDateEnList) {
                // 点击了矩形点
                if (clickDateEn.rectF.contains(touchX, touchY)) {
                    // RectF.contains(RectF) compares coordinates, so a selection from an earlier
                    // draw still matches the rebuilt rectangle at the same place.
                    if (rectFSelected != null && clickDateEn.rectF.contains(rectFSelected)) {
                        // 和上次选中项一样 则切换显示/隐藏
                        updateSelectedVerticalLine = !updateSelectedVerticalLine;
                    } else { // 非上次选中 则更新
                        rectFSelected = clickDateEn.rectF;
                        updateSelectedVerticalLine = true;
                    }
                    // Fires on every hit, including a tap that only hides the marker.
                    if (null != onClickListener) {
                        onClickListener.onSleepDayDataClick(clickDateEn.numId, clickDateEn.status,
                                clickDateEn.minute, clickDateEn.timeDomain);
                    }
                    // 更新
                    postInvalidate();
                    // Only the first matching segment is handled; on a shared edge the later
                    // rectangle wins, since RectF.contains excludes the right edge.
                    break;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 忽略左上角附近的移动
            if (event.getX() - 0 < 30
                    && event.getY() - 0 < 30) {
                // Moves within 30 px of the top-left corner are consumed without changing the
                // selection.
                return true;
            }
            float touchX = event.getX();
            float touchY = event.getY();
            for (ClickDateEn clickDateEn : clickDateEnList) {
                if (clickDateEn.rectF.contains(touchX, touchY)) {
                    if (rectFSelected != null && clickDateEn.rectF.contains(rectFSelected)) {
                        // While dragging inside the selected segment nothing happens, so the
                        // listener fires only when the drag enters a different segment; a move
                        // never hides the marker.
                        return true;
                    } else {
                        rectFSelected = clickDateEn.rectF;
                        updateSelectedVerticalLine = true;
                    }
                    if (null != onClickListener) {
                        onClickListener.onSleepDayDataClick(clickDateEn.numId, clickDateEn.status,
                                clickDateEn.minute, clickDateEn.timeDomain);
                    }
                    // 更新
                    postInvalidate();
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Walks the segments left to right, each starting where the previous one ended. Example with 2
     * px per minute: 30 min light gives x 0..60 in the middle band, then 60 min deep gives x
     * 60..180 in the bottom band. A status outside 0..2 leaves an empty rectangle that is not
     * drawn and never matches a touch. Totals beyond 600 minutes run past the right edge.
     */
    public void drawView() {
        float lastX_status = 0;
        float startX = 0;

        // 每次重绘重新生成点击区域
        clickDateEnList.clear();

        for (SleepDayDataEn d : sleepDayDataEnList) {
            ClickDateEn clickDateEn = new ClickDateEn();
            RectF rectF = new RectF();
            // Zero means no width has been laid out yet, so the segment starts at x 0.
            if (lastX_status == 0) {
                lastX_status = (d.minute * mm_px);
                /**
                 * 0 清醒， 1： 浅睡 ，2：深睡
                 */
                if (d.status == 0) {
                    rectF.set(startX, 0, lastX_status, statusHeight_px);
                    drawRectWakeSleep(mCanvas, rectF);
                } else if (d.status == 1) {
                    rectF.set(startX, statusHeight_px, lastX_status, 2 * statusHeight_px);
                    drawRectLightSleep(mCanvas, rectF);
                } else if (d.status == 2) {
                    rectF.set(startX, 2 * statusHeight_px, lastX_status, 3 * statusHeight_px);
                    drawRectDeepSleep(mCanvas, rectF);
                }
            } else {
                startX = lastX_status;
                lastX_status = lastX_status + d.minute * mm_px;
                /**
                 * 0 清醒， 1： 浅睡 ，2：深睡
                 */
                if (d.status == 0) {
                    rectF.set(startX, 0, lastX_status, statusHeight_px);
                    drawRectWakeSleep(mCanvas, rectF);
                } else if (d.status == 1) {
                    rectF.set(startX, statusHeight_px, lastX_status, 2 * statusHeight_px);
                    drawRectLightSleep(mCanvas, rectF);
                } else if (d.status == 2) {
                    rectF.set(startX, 2 * statusHeight_px, lastX_status, 3 * statusHeight_px);
                    drawRectDeepSleep(mCanvas, rectF);
                }
            }

            // 赋值数据用于点击判断
            clickDateEn.numId = d.numId;
            // The listener receives these copied fields rather than the data object itself.
            clickDateEn.status = d.status;
            clickDateEn.minute = d.minute;
            clickDateEn.timeDomain = d.timeDomain;
            clickDateEn.rectF = rectF;
            clickDateEnList.add(clickDateEn);
        }
    }

    /**
     * The marker runs from the top of the chart down to the axis at the centre of the selected
     * rectangle, e.g. x 120 for a rectangle spanning 60..180.
     */
    private void drawVerticalLine(boolean isShow) {
        if (isShow) {
            if (rectFSelected != null) {
                mCanvas.drawLine(rectFSelected.right - (rectFSelected.right - rectFSelected.left) / 2,
                        0, rectFSelected.right - (rectFSelected.right - rectFSelected.left) / 2,
                        3 * statusHeight_px, mPaintLine);
            }
        } else {
            // Draws a zero-length line at the origin, which shows nothing.
            mCanvas.drawLine(0, 0, 0, 0, new Paint());
        }
    }

    private void drawRectDeepSleep(Canvas canvas, RectF rectF) {
        canvas.drawRect(rectF, mPaintDeepSleep);
    }

    private void drawRectLightSleep(Canvas canvas, RectF rectF) {
        canvas.drawRect(rectF, mPaintLightSleep);
    }

    private void drawRectWakeSleep(Canvas canvas, RectF rectF) {
        canvas.drawRect(rectF, mPaintWakeSleep);
    }


    /**
     * 自定义接口点击事件
     */
    public OnSleepDayDataClickListener onClickListener;

    public void setOnSleepDayDataClickListener(OnSleepDayDataClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Receives the touched segment's id, status (0 wake, 1 light, 2 deep), length in minutes and
     * timeDomain.
     */
    public interface OnSleepDayDataClickListener {
        void onSleepDayDataClick(int id, int status, int minute, String timeDomain);
    }

    /**
     * Does not call the superclass; it only switches the handling in onTouchEvent.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Filled only by drawView and cleared by setData and clearData.
     */
    public List<ClickDateEn> clickDateEnList = new ArrayList<>();

    /**
     * Copy of one segment plus the rectangle it was drawn in, used for hit testing.
     */
    static class ClickDateEn {
        int numId;
        int status;
        int minute;
        String timeDomain;
        RectF rectF;
    }

}
