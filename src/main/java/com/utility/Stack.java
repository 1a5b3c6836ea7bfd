package com.utility;

// the cells of the chain being dragged, in order
public class Stack {
	public int[] x = new int[64];
	public int[] y = new int[64];
	public int top = -1;

	public void push(int raw, int col) {
		top++;
		x[top] = raw;
		y[top] = col;
	}

	public void pop() {
		top--;
	}

	public void reset() {
		top = -1;
	}
}
