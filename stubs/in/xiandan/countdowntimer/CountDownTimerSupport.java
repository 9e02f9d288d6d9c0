// Stand-in for the CountDownTimer library (not served by any registry here): counts down on the main thread, calling
// onTick(remaining) at start and every interval, then onFinish.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;

public class CountDownTimerSupport {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener listener;
    private long remaining;
    private boolean finished = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                finished = true;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.onTick(remaining);
            long next = Math.min(interval, remaining);
            remaining -= next;
            handler.postDelayed(this, next);
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = Math.max(1, countDownInterval);
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener l) {
        listener = l;
    }

    /** Starts from the full time; does nothing while a countdown is running. */
    public void start() {
        if (!finished) return;
        finished = false;
        remaining = millisInFuture;
        handler.post(tick);
    }

    /** Cancels a running countdown without calling onFinish. */
    public void stop() {
        handler.removeCallbacks(tick);
        finished = true;
    }

    public boolean isFinish() {
        return finished;
    }
}
