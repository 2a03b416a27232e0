/*
 * Steers D-pad focus in a RecyclerView. requestFocus first tries the item at the setToPosition
 * position. After setS(true), focusSearch keeps focus on the current item when a move would cross
 * a row's side edge or land outside the list. setCont should match the layout manager's column
 * count, because the edge tests use the adapter position modulo that number.
 */
package com.weldavia.game.zyn_app.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grid for the remote control: focus starts on a chosen item and, when kept in (setS(true)),
 * does not leave the grid nor wrap from a row's edge into the next row.
 */
public class MyRecyclerViewToGrid extends RecyclerView {
    /**
     * 每行个数
     */
    private int columns = 1;
    /**
     * 焦点是否留在网格内
     */
    private boolean keepFocusInside;
    /**
     * 网格获得焦点时先选中的条目
     */
    private int toPosition;

    public MyRecyclerViewToGrid(Context context) {
        super(context);
    }

    public MyRecyclerViewToGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerViewToGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCont(int columns) {
        this.columns = columns;
    }

    public void setS(boolean keepFocusInside) {
        this.keepFocusInside = keepFocusInside;
    }

    public void setToPosition(int toPosition) {
        this.toPosition = toPosition;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        LayoutManager manager = getLayoutManager();
        // findViewByPosition is null when that item is not laid out, for example when it is
        // scrolled away; the default focus request then runs.
        View item = manager != null ? manager.findViewByPosition(toPosition) : null;
        if (item != null && item.requestFocus()) {
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (!keepFocusInside) {
            return super.focusSearch(focused, direction);
        }
        View item = findContainingItemView(focused);
        // The columns > 0 check keeps the modulo from dividing by zero.
        if (item != null && columns > 0) {
            int position = getChildAdapterPosition(item);
            int count = getAdapter() != null ? getAdapter().getItemCount() : 0;
            // With 4 columns, positions 0, 4 and 8 start a row, so LEFT from them stays put.
            if (direction == View.FOCUS_LEFT && position % columns == 0) {
                return focused;
            }
            // With 4 columns and 10 items, positions 3 and 7 end full rows and 9 ends the short
            // last row, so RIGHT from any of them stays put.
            if (direction == View.FOCUS_RIGHT && (position % columns == columns - 1 || position == count - 1)) {
                return focused;
            }
        }
        View next = super.focusSearch(focused, direction);
        // Any move whose target is outside the list or not found keeps the current focus, such as
        // UP from the top row.
        if (next == null || findContainingItemView(next) == null) {
            return focused;
        }
        return next;
    }
}
