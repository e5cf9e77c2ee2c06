/*
 * Holds three values that never change after construction. FreeGameAdapter passes the icon to
 * setImageResource, so it must be a drawable resource ID, and it passes the URL to Uri.parse.
 */
package com.lorberen.entity;

/** One store entry of the more-games list: its icon, its title and its Google Play URL. */
public class FreeGame {
	private int mIcon;
	private String mTitle;
	private String mUrl;

	public FreeGame(int icon, String title, String url) {
		mIcon = icon;
		mTitle = title;
		mUrl = url;
	}

	public int getIcon() {
		return mIcon;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getUrl() {
		return mUrl;
	}
}
