/*
 * Serializable record of one video, passed as a list extra to the internal player. The public
 * fields are title, path, duration and resumePosition.
 */
package app.standard.xvplayer.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public final class VideoItem implements Serializable {
    private int position = 0;
    public String title = "";
    public String path = "";
    private String bucketId = "";
    private String bucketName = "";
    private String dateText = "";
    private String source = "";
    private long dateAdded = 0;
    public int duration = 0;
    public int resumePosition = 0;
    private Bitmap thumbnail = null;
    private String resolution = null;

}
