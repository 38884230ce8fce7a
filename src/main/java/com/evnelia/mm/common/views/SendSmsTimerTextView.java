/*
 * Text view that counts down once per second from 60 by posting itself to its own message queue,
 * and notifies an optional listener when the count drops below zero.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SendSmsTimerTextView extends TextView implements Runnable {

    private int secondsLeft = 60;
    private String timeText;
    private boolean running = false;
    private SendSmsOverListener overListener;

    public SendSmsTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Decrements first, so the first value shown after start is 59; reaching -1 clears running and
     * fires onOver, after which run shows nothing further and removes its callback.
     */
    private void tick(){
        secondsLeft--;
        if (secondsLeft < 0){
            running = false;
            if(overListener != null){
                overListener.onOver(this);
            }
        }
    }

    public void setOnOverListener(SendSmsOverListener listener) {
        this.overListener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(){
        // Each start resets the count to 60 and runs the first tick immediately instead of waiting
        // a second.
        secondsLeft = 60;
        running = true;
        run();
    }

    @Override
    public void run() {
        if (running){
            tick();
            if (running){
                // Single-digit counts are zero-padded: 9 shows as "09", and 0 as "00", which is
                // the last value displayed.
                if(secondsLeft<10){
                    timeText = "0" + secondsLeft;
                } else {
                    timeText = ""+secondsLeft;
                }
                setText(timeText);
                postDelayed(this, 1000);
            } else {
                removeCallbacks(this);
            }
        } else {
            removeCallbacks(this);
        }
    }

    public interface SendSmsOverListener {
        void onOver(SendSmsTimerTextView view);
    }
}
