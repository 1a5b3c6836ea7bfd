/*
 * One board cell: its sprite, value code, screen position, zoom counter and highlight flags.
 */
package com.com.colormind.playing;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class PlayingObjects {
    Sprite sprite_object;
    int value;
    int zoom_in_out = 10;
    float xPosition, yPosition;
    boolean isHighLight = false;
    boolean isHighLightAnimation = false;
}
