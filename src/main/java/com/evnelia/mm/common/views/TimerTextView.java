/*
 * Text view that counts down a remaining time shown as minutes, seconds and hundredths, refreshing
 * every 50 ms through AppResources posting. Each tick subtracts the real wall-clock time elapsed
 * since the previous tick, and an optional listener is called when the time runs out. setTimes
 * must be called before start, because tick unboxes lastTickTime.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnelia.mm.utils.AppResources;

public class TimerTextView extends TextView implements Runnable {

    private long minutes;
    private long seconds;
    private long millis;
    private Long lastTickTime;
    private String minText;
    private String secText;
    private String msText;
    private boolean running = false;
    private TimerOverListener overListener;
    private int refreshDelay = 0;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Splits milliseconds into parts and records the current time as the tick base: 125750 gives
     * minutes 2, seconds 5, millis 750.
     */
    public void setTimes(long remainingTime){
        lastTickTime = System.currentTimeMillis();
        minutes = remainingTime/1000/60;
        seconds = remainingTime/1000%60;
        millis = remainingTime%1000;
    }

    private void tick(){
        // Example: millis 30 with 50 ms elapsed becomes -20, so seconds drops by one and millis
        // becomes 980.
        millis -= System.currentTimeMillis() - lastTickTime;
        if (millis < 0){
            --seconds;
            millis += 1000;
            if (seconds < 0){
                seconds = 59;
                --minutes;
                // Minutes below zero means time is up: running is cleared, onOver fires, and the
                // early return skips the timestamp update.
                if (minutes < 0){
                    running = false;
                    if (overListener != null) {
                        overListener.onOver(this);
                    }
                    return;
                }
            }
        }
        // Every continuing tick schedules the next run 50 ms later.
        refreshDelay = 50;
        lastTickTime = System.currentTimeMillis();
    }

    public void setOnOverListener(TimerOverListener listener) {
        this.overListener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(){
        running = true;
        run();
    }

    public void stop() {
        // Only clears the flag; the next pending run sees it and removes its callback, while
        // cancelCallbacks removes pending runs at once.
        running = false;
    }

    public void cancelCallbacks() {
        AppResources.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (running){
            tick();
            if (running){
                if(minutes<10){
                    minText = "0" + minutes;
                } else {
                    minText = ""+minutes;
                }
                if(seconds < 10){
                    secText = "0" + seconds;
                } else {
                    secText = "" + seconds;
                }
                // millis/10 gives hundredths, zero-padded to two digits: 750 shows as "75", and 40
                // as "04".
                if(millis/10 < 10){
                    msText = "0" + millis/10;
                } else {
                    msText = "" + millis/10;
                }
                setText(minText+":"+secText+":"+msText);
                AppResources.postDelayed(this, refreshDelay);
            } else {
                AppResources.removeCallbacks(this);
            }
        } else {
            AppResources.removeCallbacks(this);
        }
    }

    public interface TimerOverListener {
        void onOver(TimerTextView view);
    }
}
