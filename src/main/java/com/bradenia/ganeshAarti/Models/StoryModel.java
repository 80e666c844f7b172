/*
 * Holds one story's title and text for StoryListAdapter. Both stay null until their setters are
 * called.
 */
package com.bradenia.ganeshAarti.Models;

public class StoryModel {

    private String id;
    private String title;
    private String des;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
