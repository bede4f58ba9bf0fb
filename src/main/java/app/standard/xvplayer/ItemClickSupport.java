/*
 * Reports clicks on a RecyclerView's items as adapter positions. of creates or reuses the instance
 * for a RecyclerView. Its constructor hangs one shared click listener on each child as the child
 * attaches, and that listener forwards to onItemClickListener once it is set.
 */
package app.standard.xvplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Dispatches clicks on a RecyclerView's children to a listener with the child's adapter position.
 * {@link #of} returns the one instance attached to the RecyclerView.
 */
public class ItemClickSupport {
    /**
     * One instance per RecyclerView, so repeated of calls never add a second attach listener.
     */
    private static final WeakHashMap<RecyclerView, ItemClickSupport> attached = new WeakHashMap<>();

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public OnItemClickListener onItemClickListener;

    private ItemClickSupport(final RecyclerView recyclerView) {
        final View.OnClickListener childClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = recyclerView.getChildAdapterPosition(v);
                // NO_POSITION comes back for a child that is no longer bound, such as one being
                // removed, and such clicks are dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(recyclerView, position, v);
                }
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Set on every attach, so new and recycled rows alike get the listener, which
                // replaces any click listener already on the row's root view.
                view.setOnClickListener(childClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport of(RecyclerView recyclerView) {
        ItemClickSupport support = attached.get(recyclerView);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
            attached.put(recyclerView, support);
        }
        return support;
    }
}
