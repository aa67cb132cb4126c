// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): one menu item.
package com.shjp.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** A button of the swipe menu: background, width in px, title, title size (sp) and colour. */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;
    private boolean titleColorSet;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** Background. */
    public void setBackground(Drawable background) {
        this.background = background;
    }

    /** Width in pixels; 0 or less means as wide as the title. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Title size in sp; 0 or less keeps the default. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    /** Title colour. */
    public void setTitleColor(int titleColor) {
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
