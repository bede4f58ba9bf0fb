/*
 * Wraps one PlaylistDao.saveTrack call, for the given context and track, in a Runnable so it can
 * run on another thread; any exception is printed and swallowed, not rethrown.
 */
package app.standard.xvplayer.util;

import android.content.Context;

import app.standard.xvplayer.Model.Track;
import app.standard.xvplayer.db.PlaylistDao;

public final class SaveTrackRunnable implements Runnable {

    final Context context;
    final Track track;

    public SaveTrackRunnable(Context context, Track track){
        this.context = context;
        this.track = track;
    }

    @Override
    public final void run() {
        try {
            PlaylistDao.saveTrack(context, track);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
