/*
 * Binds MediaStore video rows to the video item layout. The base class fills the mapped columns.
 * Each bind then loads the cover by file path through the app's CoverCache and builds a Track from
 * the row for the more button.
 */
package app.standard.xvplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.MediaStore.Video.Media;
import android.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;

import app.standard.xvplayer.Innorriors_Xvp_MenuActivity;
import app.standard.xvplayer.Model.Track;
import app.standard.xvplayer.R;
import app.standard.xvplayer.app.MyApp;

/**
 * Video rows of a MediaStore cursor: cover, title and a button that opens the menu of the row.
 */
public class VideoCursorAdapter extends SimpleCursorAdapter {

    public VideoCursorAdapter(Context context, String[] from, int[] to) {
        // Starts with no cursor and with flags 0, so there is no automatic requery, and a cursor
        // must be swapped in before any rows show.
        super(context, R.layout.innorriors_video_item, null, from, to, 0);
    }

    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        super.bindView(view, context, cursor);
        final String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
        ImageView thumb = (ImageView) view.findViewById(R.id.thumb);
        // The placeholder goes in first, so a recycled row does not keep the previous row's cover
        // while the new one loads.
        thumb.setImageResource(R.drawable.add_drop_shadow_image);
        MyApp.getInstance().imageLoader.load(path, thumb);
        // A fresh Track is made on each bind and captured by a listener that is also replaced on
        // each bind, so a recycled row opens its current video. Its description, duration and date
        // stay null.
        final Track track = new Track();
        track.id = cursor.getString(cursor.getColumnIndex(Media._ID));
        track.title = cursor.getString(cursor.getColumnIndex(Media.TITLE));
        track.path = path;
        track.bucketName = cursor.getString(cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
        track.bucketId = cursor.getString(cursor.getColumnIndex(Media.BUCKET_ID));
        track.provider = "studiovideo";
        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, Innorriors_Xvp_MenuActivity.class)
                        .putExtra("EXTRA_TRACK", (Parcelable) track));
            }
        });
    }
}
