/*
 * Static animation frame indices read and advanced by the draw code; HVPowerManager steps
 * CNT_HOR_BLAST and CNT_VER_BLAST each render and resets them to 0.
 */
package com.com.colormind.playing;

// frame counters of the board's animations
public class CounterManager {
	public static int[][] CNT_ANIM_BLAST = new int[16][8];
	public static int[][] CNT_BOMB_BLAST = new int[8][8];
	public static int[][] CNT_VIJLI_BLAST = new int[8][8];
	public static int[] CNT_COIN = new int[3];
	public static int[] CNT_COIN_TEMP = new int[3];
	public static int[] CNT_ANIM_COIN_BLAST = new int[3];
	public static int[] CNT_ANIM_COIN_BLAST_TEMP = new int[3];
	public static int coin_cnt, coin_cnt_temp;
	public static int CNT_HOR_BLAST, CNT_VER_BLAST;
}
