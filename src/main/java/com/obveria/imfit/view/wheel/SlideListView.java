/*
 * Lets a ListView row slide left to reveal a delete button. Each row must be a ViewGroup whose
 * child 0 is content with LinearLayout params and whose child 1 is the button. Down picks the row,
 * move shifts the content's left margin, and up decides between open and close. The handler then
 * steps the margin 20px per message until the row is fully open or closed, and sets isDeleteShown.
 * The touched row and its params stay in fields between events.
 */
package com.obveria.imfit.view.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obveria.imfit.util.LogUtils;

// ListView whose rows (LinearLayout: content view + delete button) slide left to reveal the delete button
public class SlideListView extends ListView{

	private int mScreenWidth;
	private int mDeleteBtnWidth;
	/**
	 * Handler message codes: close the row and open the row.
	 */
	private final int TURN_TO_NORMAL_GONE = 1;
	private final int TURN_TO_NORMAL_SHOW = 2;
	private int mDownX,mDownY,mMoveX;
	private ViewGroup mPointChild;
	private LinearLayout.LayoutParams mLayoutParams;
	private boolean isDeleteShown;
	private int mMaxY;

	private int intervalTime = 5;// animation step delay in ms

	public SlideListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		isDeleteShown = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		boolean isClick = false;

		switch (action){
			case MotionEvent.ACTION_DOWN :
				isClick = performActionDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				isClick = performActionMove(ev);
				break;
			case MotionEvent.ACTION_UP:
				isClick = performActionUp(ev);
				break;
			default:
				isClick = super.onTouchEvent(ev);
				break;
		}
		return isClick;
	}

	private boolean performActionDown(MotionEvent ev){
		boolean isClick = false;
		mDownX = (int) ev.getX();
		mDownY = (int) ev.getY();
		// a delete button is open: close it and consume nothing
		if(isDeleteShown){
			// While a row is open, a down only starts closing it. Returning false means the list
			// gets no more events from this gesture.
			handler.sendEmptyMessageDelayed(TURN_TO_NORMAL_GONE, intervalTime);
			LogUtils.d("gy","onTouchEvent performActionUp 1 " + isClick);
			return  isClick;
		}
		// pointToPosition gives an adapter position and the first visible position turns it into a
		// child index. A touch between rows gives -1 and so a null child.
		mPointChild = (ViewGroup) getChildAt(pointToPosition(mDownX, mDownY) - getFirstVisiblePosition());
		if(mPointChild == null){
			return  isClick;
		}

		// The button width is read from its layout params, so it must be a fixed pixel width.
		mDeleteBtnWidth = mPointChild.getChildAt(1).getLayoutParams().width;
		mLayoutParams = (LinearLayout.LayoutParams) mPointChild.getChildAt(0).getLayoutParams();
		// content view takes the full screen width so the delete button starts off-screen
		mLayoutParams.width = mScreenWidth;
		mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);
		return super.onTouchEvent(ev);
	}

	private boolean performActionMove(MotionEvent ev){
		int moveX = (int) ev.getX();
		int moveY = (int) ev.getY();
		// The row follows half the finger distance: 100px left gives -50.
		mMoveX = (moveX - mDownX) / 2;

		// Only moves that are more horizontal than vertical slide the row. The margin is clamped
		// to -mDeleteBtnWidth..0; with a 160px button, -200 becomes -160.
		if(Math.abs(moveX - mDownX) > Math.abs(moveY - mDownY)){
			LogUtils.d("gy","performActionMove: "+mMoveX);
			if(-mMoveX >= mDeleteBtnWidth){
				mMoveX = -mDeleteBtnWidth;
			}
			if(mMoveX >= 0){
				mMoveX = 0;
			}
			if(mLayoutParams != null){
				mLayoutParams.leftMargin = mMoveX;
				mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);
			}
		}

		return super.onTouchEvent(ev);
	}

	private boolean performActionUp(MotionEvent ev){
		boolean isClick = false;
		// With a 160px button, a margin of -80 or less opens the row, and -79 to -1 closes it.
		if(-mLayoutParams.leftMargin >= mDeleteBtnWidth/2){
			// slid past half the button width: open fully
			handler.sendEmptyMessageDelayed(TURN_TO_NORMAL_SHOW, intervalTime);
			LogUtils.d("gy","onTouchEvent performActionUp 1 " + isClick);
			return  isClick;
		} else if(-mLayoutParams.leftMargin < mDeleteBtnWidth/2){
			if(mLayoutParams.leftMargin < 0){
				// partly slid: close again
				LogUtils.d("gy","onTouchEvent performActionUp 3 " + isClick);
				handler.sendEmptyMessageDelayed(TURN_TO_NORMAL_GONE, intervalTime);
				return  isClick;
			} else {
				// An unslid row still gets a close message, which only clears isDeleteShown. The
				// event then goes to ListView so the tap can count as a click.
				handler.sendEmptyMessageDelayed(TURN_TO_NORMAL_GONE, intervalTime);
				isClick = true;
				LogUtils.d("gy","onTouchEvent performActionUp 4 " + isClick);
				return  super.onTouchEvent(ev);
			}
		}
		mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);

		LogUtils.d("gy","onTouchEvent performActionUp 5 " + isClick);
		return  super.onTouchEvent(ev);
	}

	public void turnToNormal(int leftMargin){
		if(mLayoutParams != null){
			mLayoutParams.leftMargin = leftMargin;
			mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);
		}
	}

	/**
	 * Stays false while a delete button is open or still opening, and becomes true again only
	 * after a close finishes.
	 */
	public boolean canClick(){

		return  !isDeleteShown;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// steps the content view closed or open by 20px per message
	private Handler handler = new Handler() {
		// Closing adds 20 per message, capped at 0, so -160 takes 8 steps plus one message to
		// clear the flag. Opening subtracts 20 down to -mDeleteBtnWidth and sets isDeleteShown
		// only when fully open.
		public void handleMessage(Message msg) {
			if (msg.what == TURN_TO_NORMAL_GONE){
				mMoveX = mLayoutParams.leftMargin;
				if (mMoveX == 0){
					isDeleteShown = false;
				} else {
					mMoveX += 20;
					if (mMoveX > 0){
						mMoveX = 0;
					}
					turnToNormal(mMoveX);
					handler.sendEmptyMessageDelayed(TURN_TO_NORMAL_GONE,intervalTime);
				}

			} else if(msg.what == TURN_TO_NORMAL_SHOW){
				mMoveX = mLayoutParams.leftMargin;
				if (mMoveX == -mDeleteBtnWidth){
					isDeleteShown = true;
				} else {
					mMoveX -= 20;
					if (mMoveX < -mDeleteBtnWidth){
						mMoveX = -mDeleteBtnWidth;
					}
					turnToNormal(mMoveX);
					handler.sendEmptyMessageDelayed(TURN_TO_NORMAL_SHOW, intervalTime);
				}
			}
		}
	};
}
