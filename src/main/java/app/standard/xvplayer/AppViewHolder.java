package app.standard.xvplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** One app of the launcher's and the exit screen's app grid: its icon and its name. */
public class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;

    public AppViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.appIcon);
        name = (TextView) view.findViewById(R.id.appName);
    }
}
