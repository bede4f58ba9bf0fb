package app.standard.xvplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Dispatches clicks on a RecyclerView's children to a listener with the child's adapter position.
 * {@link #of} and {@link #addTo} return the one instance attached to the RecyclerView.
 */
public class ItemClickSupport {
    private static final WeakHashMap<RecyclerView, ItemClickSupport> attached = new WeakHashMap<>();

    public interface OnItemClickListener {
        default void onItemClicked(RecyclerView recyclerView, int position, View v) {
        }

        default void onItemClick(int position) {
        }
    }

    public OnItemClickListener onItemClickListener;
    public OnItemClickListener clickListener;

    private ItemClickSupport(final RecyclerView recyclerView) {
        final View.OnClickListener childClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = recyclerView.getChildAdapterPosition(v);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(recyclerView, position, v);
                }
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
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

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return of(recyclerView);
    }
}
