/*
 * Keeps the level's score, countdown time and move display in static fields and draws them as
 * text. startTimer runs a once-per-second countdown on a background Timer that refreshes the time
 * string. When time reaches zero, the timer stops itself and sends message 3 to
 * PlayingActivity.handler. reset zeroes the values and cancels that timer.
 */
package com.com.colormind.playing;

import android.os.Message;

import com.garsatec.jeweldiamondcrush.PlayingActivity;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.utility.C;

import java.util.Timer;
import java.util.TimerTask;

public class ScoreManager {
    public static String ts = "Time: 00:00";
    public static int time = 0;
    public static boolean pause = false;
    int seconds, minutes;
    public static int star = 0;
    public static long score = 0;
    public static Timer myTimer;
    public static int target_time = 0;
    public static long target_score = 0;

    BitmapFont level;
    BitmapFont collection;

    public static void reset() {
        time = 0;
        target_time = 0;
        target_score = 0;
        score = 0;
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
    }
    public void draw(SpriteBatch spriteBatch, BitmapFont timer, BitmapFont free,BitmapFont twin,BitmapFont collection) {
        // Level types 6 and 7 show the remaining moves, padded to two digits, in place of the
        // clock.
        if (C.level_type == 6 || C.level_type == 7) {
            timer.draw(spriteBatch, "Moves \n    " + String.format("%02d", LevelManager.no_move), C.Width - getWidth(428), getHeight(1190));
        } else{
            timer.draw(spriteBatch, " Time \n " + ts, C.Width - getWidth(428), getHeight(1190));
        }
        if (LevelManager.level < 10 || LevelManager.level >= 100) {
        }

        if (C.level_type != 5) {

            collection.draw(spriteBatch, String.format("%05d", score), getWidth(110), getHeight(1195));
        }
    }

    /**
     * Formats time as mm:ss; for example, 125 gives minutes 2 and seconds 5, "02:05", and 45 gives
     * "00:45".
     */
    void getTimeString() {
        if (time >= 60) {
            seconds = time % 60;
            minutes = time / 60;
            ts = "" + String.format("%02d", minutes) +':'+ String.format("%02d", seconds);
        } else {
            ts = "00:" + String.format("%02d", time);
        }
    }
    void startTimer() {
        // Only one timer runs at a time. After the timer cancels itself, myTimer stays set, so a
        // new countdown needs reset() first.
        if (myTimer == null) {
            myTimer = new Timer();
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The string is built before the decrement, so the shown time trails the
                    // counter by one tick.
                    getTimeString();
                    // While paused, time is left alone unless it is already zero or below.
                    if (!pause || time <= 0) {
                        time--;
                        if (time <= 0) {
                            ts = "00:00";
                            myTimer.cancel();
                            Message msg = new Message();
                            msg.what = 3;
                            PlayingActivity.handler.sendMessage(msg);
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    public static float getWidth(float pWidth) {
        return ((C.Width * pWidth) / 720);
    }

    public static float getHeight(float pHeight) {
        return ((C.Height * pHeight) / 1280);
    }
}
