// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): one menu item, obfuscated name of SwipeMenuItem.
package com.shjp.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** A button of the swipe menu: background, width in px, title, title size (sp) and colour. */
public class d {

    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;
    private boolean titleColorSet;

    public d(Context context) {
        this.context = context;
    }

    /** Background. */
    public void a(Drawable background) {
        this.background = background;
    }

    /** Width in pixels; 0 or less means as wide as the title. */
    public void c(int width) {
        this.width = width;
    }

    /** Title. */
    public void a(String title) {
        this.title = title;
    }

    /** Title size in sp; 0 or less keeps the default. */
    public void a(int titleSize) {
        this.titleSize = titleSize;
    }

    /** Title colour. */
    public void b(int titleColor) {
        this.titleColor = titleColor;
        this.titleColorSet = true;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getWidth() {
        return width;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public boolean hasTitleColor() {
        return titleColorSet;
    }
}
