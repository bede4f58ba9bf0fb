/*
 * Finds the cached PNG cover of a video and shows it in an ImageView. coverFileName turns a video
 * path into a file name, the same name the setup service uses when it writes covers into the
 * private covers directory. load skips any path recorded in thumbnailKeys, which the setup service
 * fills with videos that gave no thumbnail, and otherwise hands an existing, readable cover file
 * to Glide; if there is no such file, the view is left as it is.
 */
package app.standard.xvplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.standard.xvplayer.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class CoverCache {

    /**
     * Static, so every instance shares these decode options; each constructor call sets them again
     * before decoding the placeholder.
     */
    public static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    private Bitmap placeholder;
    private Context context;
    private File coverDir;
    public ConcurrentHashMap<String, Object> thumbnailKeys = new ConcurrentHashMap<>();

    public CoverCache(Context context) {
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        decodeOptions.inDither = false;
        this.context = context;
        placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.add_drop_shadow_image, decodeOptions);
        coverDir = context.getDir("covers", Context.MODE_PRIVATE);
    }
    public static String coverFileName(String filename) {
        // String.hashCode may be negative, giving names such as video_-42.png; a null path throws
        // NullPointerException.
        return "video_" + filename.hashCode() + ".png";
    }

    public final void load(String path, ImageView cover) {

        boolean coverFailed = thumbnailKeys.containsKey(coverFileName(path));

        if (!coverFailed) {
            File coverFile = new File(coverDir, coverFileName(path));
            if (coverFile.exists() && coverFile.canRead()) {

                // Glide loads and decodes the file off the main thread and sets the result into
                // the view when it is ready.
                Glide.with(context).as(Drawable.class).load("file:///" + coverFile.getAbsolutePath()).into(cover);

            }
        }
    }

}
