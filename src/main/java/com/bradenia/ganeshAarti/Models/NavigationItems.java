/*
 * Holds one drawer row's image resource, text and background colour string in public fields. The
 * constructor leaves fontType at 0.
 */
package com.bradenia.ganeshAarti.Models;

/**
 * One row of the navigation drawer.
 */
public class NavigationItems {

    public int nav_image;
    public String nav_text;
    public String backgroundColor;
    public int fontType;

    public NavigationItems(int image, String text, String backgroundColor) {
        this.nav_image = image;
        this.nav_text = text;
        this.backgroundColor = backgroundColor;
    }
}
