/*
 * Attaches touch listeners that let a view follow the finger, either only sideways or on both
 * axes, by re-laying the view out on every move event. Each listener keeps its own bounds and
 * touch point captured on the down event. On release it reports the final bounds to an optional
 * DragEndListener and can then snap the view back to the captured bounds. Setting the listener
 * replaces any touch listener already on the view.
 */
package com.weldavia.game.zyn_app.utile;

import android.view.MotionEvent;
import android.view.View;

public class DragUtils {


    /**
     * backInitX is unboxed when the finger lifts, so it must be non-null by the time a drag ends.
     */
    public static void enableHorizontalDrag(View view, Boolean backInitX, DragEndListener dragEndListener) {
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            // Bounds at the start of the current gesture, used to restore the view when backInitX
            // is true.
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;

            // Touch point inside the view at the down event; it is not updated on move because
            // event coordinates are local to the view, which itself moves.
            int startX = 0;
            int startY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        left = view.getLeft();
                        right = view.getRight();
                        top = view.getTop();
                        bottom = view.getBottom();

                        startX = eventX;
                        startY = eventY;
                        break;
                    // Top and bottom come from the captured bounds, so only the horizontal
                    // position changes. With startX 50 and a move at x 60 the view shifts 10px
                    // right; the finger then sits at x 50 again relative to the view, so the next
                    // delta counts only new motion.
                    case MotionEvent.ACTION_MOVE:
                        // 滑动距离
                        int deltaX = eventX - startX;
                        int deltaY = eventY - startY;

                        // 移动view, 只改变水平位置
                        view.layout(
                                view.getLeft() + deltaX,
                                top,
                                view.getRight() + deltaX,
                                bottom
                        );
                        break;
                    // The listener sees the dragged bounds before any snap-back below.
                    case MotionEvent.ACTION_UP:
                        if (dragEndListener != null) {
                            dragEndListener.onDragEnd(
                                    view.getLeft(),
                                    view.getTop(),
                                    view.getRight(),
                                    view.getBottom()
                            );
                        }

                        // Restores the bounds recorded on the down event.
                        if (backInitX) {
                            view.layout(left, top, right, bottom);
                        }
                        break;
                }

                // Returning true claims the whole gesture so move and up events keep arriving; the
                // view's own onTouchEvent, and with it click handling, is skipped.
                return true;
            }
        };
        view.setOnTouchListener(onTouchListener);
    }

    /**
     * Same as enableHorizontalDrag but moves the view on both axes; backInitXY must be non-null
     * when the gesture ends.
     */
    public static void enableDrag(View view, Boolean backInitXY, DragEndListener dragEndListener) {

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            int left =0 ;
            int right = 0;
            int top = 0;
            int bottom = 0;

            int startX = 0;
            int startY = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        left = view.getLeft();
                        right = view.getRight();
                        top = view.getTop();
                        bottom = view.getBottom();

                        startX = eventX;
                        startY = eventY;
                        break;
                    // Both axes shift by the delta from the down point, applied to the current
                    // bounds so movement accumulates across events.
                    case MotionEvent.ACTION_MOVE:
                        int deltaX = eventX - startX;
                        int deltaY = eventY - startY;

                        // 移动view
                        view.layout(
                                view.getLeft() + deltaX,
                                view.getTop() + deltaY,
                                view.getRight() + deltaX,
                                view.getBottom() + deltaY
                        );

                        break;
                    case MotionEvent.ACTION_UP:
                        if (dragEndListener != null) {
                            dragEndListener.onDragEnd(
                                    view.getLeft(),
                                    view.getTop(),
                                    view.getRight(),
                                    view.getBottom()
                            );
                        }

                        // Snaps back to the bounds recorded on the down event.
                        if (backInitXY) {
                            view.layout(left, top, right, bottom);
                        }
                        break;
                }
                return true;
            }
        };
        view.setOnTouchListener(onTouchListener);
    }

    /**
     * Receives the view's left, top, right and bottom in parent coordinates at the moment the
     * finger lifts.
     */
    public interface DragEndListener {
        void onDragEnd(int l, int t, int r, int b);
    }
}
