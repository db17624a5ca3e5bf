/*
 * Turns raw touches on a RecyclerView into tap callbacks that name the tapped row view and its
 * adapter position. Every touch the RecyclerView offers for interception is fed to a
 * GestureDetector, which recognizes the single tap. Interception itself is always declined, so
 * scrolling and the child views still receive the events.
 */
package edu.soldelix.cs.dartnets.myrun2.customview.customclicklistener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private GestureDetector mGestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap that hits no row, such as one below the last row, finds no child and
                // triggers no callback.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture to the RecyclerView and its children.
        return false;
    }
}
