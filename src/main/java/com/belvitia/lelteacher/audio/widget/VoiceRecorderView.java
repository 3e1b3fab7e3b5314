/*
 * Builds its overlay in code and drives one VoiceRecorder from a single touch gesture. ACTION_DOWN
 * shows the overlay and starts recording, each move switches the hint by whether the finger is
 * above the button, and the gesture ends through either stopRecording or discardRecording. Only
 * stopRecording reports to the callback, and what it reports depends on the length the recorder
 * returns. At rest the view is INVISIBLE, and every way out of a gesture hides it again.
 */
package com.belvitia.lelteacher.audio.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitia.lelteacher.audio.core.VoiceRecorder;
import com.belvitia.lelteacher.audio.utils.EMError;
import com.belvitia.lelteacher.utils.ToastUtils;

/**
 * The "hold to talk" overlay of the homework and correction screens. The screen passes the touch
 * events of its talk button to onPressToSpeakBtnTouch: pressing starts a recording and shows this
 * view, sliding up above the button arms cancelling, releasing stops it. A finished recording
 * reaches EaseVoiceRecorderCallback with its file and length in seconds; a failed one (no
 * microphone permission) with an empty path.
 */
public class VoiceRecorderView extends RelativeLayout {

    /**
     * Each view owns one recorder, and every stop and discard path checks its isRecording() before
     * acting on it.
     */
    private final VoiceRecorder voiceRecorder = new VoiceRecorder();
    /**
     * The single hint label; both show...Hint methods rewrite its text and background on every
     * move event.
     */
    private final TextView recordingHint;

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The layout is built in code, and dp sizes are turned
     * into pixels with the screen density: at density 2.0, 16 dp becomes 32 px of padding and the
     * icon becomes 128 px square.
     */
    public VoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        ImageView micImage = new ImageView(context);
        micImage.setImageResource(android.R.drawable.ic_btn_speak_now);
        box.addView(micImage, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
        recordingHint = new TextView(context);
        recordingHint.setTextColor(Color.WHITE);
        recordingHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        recordingHint.setGravity(Gravity.CENTER);
        recordingHint.setText("手指上滑，取消发送");
        box.addView(recordingHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(box, params);
        // Stays hidden until startRecording; INVISIBLE, unlike GONE, keeps the view's layout
        // space.
        setVisibility(INVISIBLE);
    }

    /**
     * Handles the talk button's touches; always takes the gesture.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        // getAction() is compared whole, so pointer actions of a second finger and ACTION_CANCEL
        // fall to the default case, which discards the recording.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is measured from the top of the view that received the event, so a negative
                // value means the finger is above the button.
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // Uses the same test as the move case, so the last hint shown matches the outcome:
                // released above discards, released on or below keeps.
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    stopRecording(recorderCallback);
                }
                return true;
            default:
                // Unpresses the button and drops the recording without calling the callback.
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    /**
     * Resets the hint to its default before recording, so a cancel hint left from the previous
     * gesture does not carry over.
     */
    public void startRecording() {
        setVisibility(VISIBLE);
        showMoveUpToCancelHint();
        voiceRecorder.startRecording(getContext());
    }

    public void showReleaseToCancelHint() {
        recordingHint.setText("松开手指，取消发送");
        recordingHint.setBackgroundColor(Color.parseColor("#CC3333"));
    }

    public void showMoveUpToCancelHint() {
        recordingHint.setText("手指上滑，取消发送");
        recordingHint.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Passes the discard to the recorder only while it is recording, so a repeated call just hides
     * the view; no callback is made.
     */
    public void discardRecording() {
        if (voiceRecorder.isRecording()) {
            voiceRecorder.discardRecording();
        }
        setVisibility(INVISIBLE);
    }

    private void stopRecording(EaseVoiceRecorderCallback recorderCallback) {
        // Hidden first so the overlay goes away on every outcome, including the early return
        // below.
        setVisibility(INVISIBLE);
        // When the recorder is not recording at release, the callback gets an empty path and
        // length 0, the same as the FILE_INVALID case.
        if (!voiceRecorder.isRecording()) {
            if (recorderCallback != null) {
                recorderCallback.onVoiceRecordComplete("", 0);
            }
            return;
        }
        // The FILE_INVALID test must stay ahead of length > 0, whatever that constant's value is,
        // so it is never read as a length.
        int length = voiceRecorder.stopRecodings();
        if (length == EMError.FILE_INVALID) {
            // The screens tell the learner themselves when the path is empty.
            if (recorderCallback != null) {
                recorderCallback.onVoiceRecordComplete("", 0);
            }
        } else if (length > 0) {
            if (recorderCallback != null) {
                recorderCallback.onVoiceRecordComplete(voiceRecorder.getVoiceFilePath(), length);
            }
        } else {
            // Any other length (0 or below, other than FILE_INVALID) only shows a toast; the
            // callback is not called, so the screen is told nothing.
            ToastUtils.showShort(getContext(), "录音时间太短");
        }
    }

    /**
     * Reads the recorder's state directly; the view keeps no recording state of its own.
     */
    public boolean isRecording() {
        return voiceRecorder.isRecording();
    }

    public interface EaseVoiceRecorderCallback {
        /**
         * @param voiceFilePath the recorded file, "" when recording failed
         * @param voiceTimeLength the length in seconds
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
