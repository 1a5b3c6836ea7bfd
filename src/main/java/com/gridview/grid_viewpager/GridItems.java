package com.gridview.grid_viewpager;

// one level's place on the level map
public class GridItems {
	public int position;
	public int level;
	public int page;

	public GridItems(int position, int level, int page) {
		this.position = position;
		this.level = level;
		this.page = page;
	}
}
