// Stand-in for the CountDownTimer library (not served by any registry here): written from the app's calls.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
