// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): the list view that shows a menu on a left swipe.
package com.shjp.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A ListView whose rows reveal a menu when swiped to the left. The menu of a row is built by
 * the creator; it is shown as a row of buttons in a popup over the right end of the row, and
 * clicking button i calls the listener with (row position, menu, i).
 */
public class SwipeMenuListView extends ListView {

    /** A swipe must move this many pixels to the left to open the menu. */
    public static final int SWIPE_THRESHOLD_PX = 60;

    private SwipeMenuCreator creator;
    private OnMenuItemClickListener listener;

    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private PopupWindow menuPopup;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.creator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Test hook, no touch needed: builds the menu of row {@code position} with the creator and,
     * if the menu has an item {@code index}, calls the listener with (position, menu, index)
     * as a click on that item would. Does nothing when the index is not in the menu.
     */
    public void performMenuItemClick(int position, int index) {
        SwipeMenu menu = buildMenu(position);
        if (index >= 0 && index < menu.getMenuItems().size()) {
            dispatchMenuItemClick(position, menu, index);
        }
    }

    private SwipeMenu buildMenu(int position) {
        SwipeMenu menu = new SwipeMenu(getContext());
        if (creator != null) {
            creator.create(menu);
        }
        return menu;
    }

    private void dispatchMenuItemClick(int position, SwipeMenu menu, int index) {
        if (listener != null) {
            listener.onMenuItemClick(position, menu, index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                closeMenu();
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP: {
                int position = downPosition;
                downPosition = INVALID_POSITION;
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (position != INVALID_POSITION && dx < -SWIPE_THRESHOLD_PX
                        && Math.abs(dx) > Math.abs(dy) && isContentRow(position)) {
                    // End the gesture for ListView as a cancel, so no item click fires.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    showMenu(position);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                downPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isContentRow(int position) {
        return position >= getHeaderViewsCount()
                && position < getCount() - getFooterViewsCount();
    }

    /** Shows the menu of the row as buttons in a popup over the right end of the row. */
    private void showMenu(final int position) {
        closeMenu();
        View row = getChildAt(position - getFirstVisiblePosition());
        final SwipeMenu menu = buildMenu(position);
        if (row == null || menu.getMenuItems().isEmpty()) {
            return;
        }
        int rowHeight = row.getHeight();
        Context context = getContext();

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setSingleLine(true);
            if (item.getTitle() != null) {
                button.setText(item.getTitle());
            }
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            if (item.hasTitleColor()) {
                button.setTextColor(item.getTitleColor());
            }
            if (item.getBackground() != null) {
                button.setBackgroundDrawable(item.getBackground());
            }
            int width = item.getWidth();
            if (width <= 0) {
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        getResources().getDisplayMetrics());
                button.setPadding(pad, 0, pad, 0);
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            final int index = i;
            button.setClickable(true);
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    closeMenu();
                    dispatchMenuItemClick(position, menu, index);
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        bar.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        int barWidth = bar.getMeasuredWidth();

        PopupWindow popup = new PopupWindow(bar, barWidth, rowHeight, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        try {
            popup.showAsDropDown(row, Math.max(0, row.getWidth() - barWidth), -rowHeight);
            menuPopup = popup;
        } catch (RuntimeException e) {
            // Not attached to a window (no token): nothing to show the menu in.
        }
    }

    private void closeMenu() {
        if (menuPopup != null) {
            if (menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
            menuPopup = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        closeMenu();
        super.onDetachedFromWindow();
    }
}
