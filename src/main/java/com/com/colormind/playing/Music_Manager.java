/*
 * Plays the game's audio through shared static state. Building one instance creates a looping
 * background MediaPlayer and a SoundPool, then loads every effect clip and keeps its sound ID in a
 * static field. The static methods below need no instance. Each effect method plays its clip once
 * unless Mute is set, and the BGM methods start or pause the background track. An instance must
 * exist before any effect method runs, because they all call spool directly. Building another
 * instance replaces the player, the pool and the IDs.
 */
package com.com.colormind.playing;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import com.garsatec.jeweldiamondcrush.R;

public class Music_Manager {
    /**
     * Sound IDs returned by SoundPool.load in the constructor. They stay 0 until an instance is
     * built, and each one is passed to spool.play by the method of the matching name.
     */
    static int bomb;
    static int button;
    static int candy_blast;
    static int good;
    static int great;
    static int incredeble;
    static int shortchain;
    static int gameover;
    static int perfect;
    static int power_Arrive;
    static int line_blast;
    static int sel_one;
    static int sel_two;
    static int sel_three;
    static int sel_four;
    static int sel_five;
    static int sel_six;
    static int sel_Sev;
    static int sel_eig;
    static int sel_nine;
    static int sel_ten;
    static int success;
    static int thunder;
    static int unbelievable;
    private static int[] soundID = new int[3];
    private static SoundPool spool;
    /**
     * Background track shared by every caller; it stays null until the constructor runs, which is
     * why startBGM and stopBGM check it.
     */
    public static MediaPlayer background;
    static Context context;
    /**
     * Gates only the SoundPool effects; startBGM ignores it, so muting does not stop the
     * background track.
     */
    public static Boolean Mute = false;
    static int redygo;
    Context mcontext;

    public Music_Manager(Context con) {
        context = con;
        background = MediaPlayer.create(con, R.raw.game_bgm);
        background.setLooping(true);
        // Lollipop (API 21) and later build the pool from attributes that mark it as game sound
        // effects; older versions take the legacy constructor below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            spool = new SoundPool.Builder()
                    .setAudioAttributes(attrs)
                    .build();
        } else {
            // Legacy pool: up to 3 clips play at once on the music stream, with
            // sample-rate-conversion quality 0.
            spool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // load returns an ID at once while decoding goes on in the background, so a clip played
        // right after construction may not sound yet.
        bomb = spool.load(con, R.raw.bomb_blast, 1);
        button = spool.load(con, R.raw.button_down_new, 1);
        candy_blast = spool.load(con, R.raw.candy_blast, 1);
        good = spool.load(con, R.raw.good, 1);
        great = spool.load(con, R.raw.great, 1);
        incredeble = spool.load(con, R.raw.incredible, 1);
        shortchain = spool.load(con, R.raw.notmatch, 1);
        gameover = spool.load(con, R.raw.over, 1);
        perfect = spool.load(con, R.raw.perfect, 1);
        power_Arrive = spool.load(con, R.raw.power_arrive, 1);
        line_blast = spool.load(con, R.raw.row_col_group_dispose, 1);
        sel_one = spool.load(con, R.raw.select_1, 1);
        sel_two = spool.load(con, R.raw.select_2, 1);
        sel_three = spool.load(con, R.raw.select_3, 1);
        sel_four = spool.load(con, R.raw.select_4, 1);
        sel_five = spool.load(con, R.raw.select_5, 1);
        sel_six = spool.load(con, R.raw.select_6, 1);
        sel_Sev = spool.load(con, R.raw.select_7, 1);
        sel_eig = spool.load(con, R.raw.select_8, 1);
        sel_nine = spool.load(con, R.raw.select_9, 1);
        sel_ten = spool.load(con, R.raw.select_10, 1);
        success = spool.load(con, R.raw.success, 1);
        thunder = spool.load(con, R.raw.thunder, 1);
        unbelievable = spool.load(con, R.raw.unbelievable, 1);
        redygo = spool.load(con, R.raw.readygo, 1);
    }

    public static void release() {
    }
    /**
     * Does nothing until the constructor has created background; otherwise it starts or resumes
     * the looping track.
     */
    public static void startBGM() {
        if (background != null)
            background.start();
    }

    /**
     * pause rather than stop keeps the track prepared, so the next startBGM resumes from the same
     * spot.
     */
    public static void stopBGM() {
        if (background != null)
            background.pause();
    }

    /**
     * Same pattern for every effect below: skip when muted, otherwise play once (loop 0) at normal
     * speed (rate 1f) and priority 1, with equal left and right volume.
     */
    public static void bomb() {
        if (!Mute) {
            spool.play(bomb, 100, 100, 1, 0, 1f);
        }
    }

    public static void button() {
        if (!Mute) {
            spool.play(button, 100, 100, 1, 0, 1f);
        }
    }

    public static void candyBlast() {
        if (!Mute) {
            spool.play(candy_blast, 100, 100, 1, 0, 1f);
        }
    }

    public static void good() {
        if (!Mute) {
            spool.play(good, 100, 100, 1, 0, 1f);
        }
    }

    public static void great() {
        if (!Mute) {
            spool.play(great, 100, 100, 1, 0, 1f);
        }
    }

    public static void incredeble() {
        if (!Mute) {
            spool.play(incredeble, 100, 100, 1, 0, 1f);
        }
    }

    public static void shortchain() {
        if (!Mute) {
            spool.play(shortchain, 100, 100, 1, 0, 1f);
        }
    }

    public static void gameover() {
        if (!Mute) {
            spool.play(gameover, 100, 100, 1, 0, 1f);
        }
    }

    public static void perfect() {
        if (!Mute) {
            spool.play(perfect, 100, 100, 1, 0, 1f);
        }
    }

    public static void power_arrive() {
        if (!Mute) {
            spool.play(power_Arrive, 100, 100, 1, 0, 1f);
        }
    }

    public static void line_blast() {
        if (!Mute) {
            spool.play(line_blast, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_one() {
        if (!Mute) {
            spool.play(sel_one, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_two() {
        if (!Mute) {
            spool.play(sel_two, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_three() {
        if (!Mute) {
            spool.play(sel_three, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_four() {
        if (!Mute) {
            spool.play(sel_four, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_five() {
        if (!Mute) {
            spool.play(sel_five, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_six() {
        if (!Mute) {
            spool.play(sel_six, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_sev() {
        if (!Mute) {
            spool.play(sel_Sev, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_eig() {
        if (!Mute) {
            spool.play(sel_eig, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_nine() {
        if (!Mute) {
            spool.play(sel_nine, 100, 100, 1, 0, 1f);
        }
    }

    public static void sel_ten() {
        if (!Mute) {
            spool.play(sel_ten, 100, 100, 1, 0, 1f);
        }
    }

    public static void success() {
        if (!Mute) {
            spool.play(success, 100, 100, 1, 0, 1f);
        }
    }

    public static void thunder() {
        if (!Mute) {
            spool.play(thunder, 100, 100, 1, 0, 1f);
        }
    }

    public static void unbelievable() {
        if (!Mute) {
            spool.play(unbelievable, 100, 100, 1, 0, 1f);
        }
    }

    /**
     * Last of the effect methods; it plays the clip whose ID the constructor loaded last.
     */
    public static void redygo() {
        if (!Mute) {
            spool.play(redygo, 100, 100, 1, 0, 1f);
        }
    }
}
