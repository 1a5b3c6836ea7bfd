package com.utility;

// keys of each level's entry in the saved level progress
public class JsonProperties {
	public static final String STAR = "star";
	public static final String LEVEL = "level";
	public static final String ISLOCKED = "islocked";
}
