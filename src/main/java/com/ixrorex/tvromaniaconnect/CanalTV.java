package com.ixrorex.tvromaniaconnect;

/**
 * A channel shown in a tab's grid: its name, category and logo.
 */
public class CanalTV {

    private String title;
    private String category;
    private int thumbnail;

    public CanalTV(String title, String category, int thumbnail) {
        this.title = title;
        this.category = category;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
