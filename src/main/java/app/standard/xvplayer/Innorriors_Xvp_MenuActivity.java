/*
 * Shows a bottom-anchored action menu for one video track passed in the launching intent, and runs
 * the chosen action: add to a playlist, rename, delete from storage, open its folder category,
 * share the file, or show file details. onCreate reads the track and flags from the intent extras,
 * binds the menu views and sends every click to onClick, which switches on the view id. Most
 * actions close the menu with finish once they have handed off. The add-to-playlist flow comes
 * back through onActivityResult, which sends the ACTION_UPDATE_MAIN_FAVORITE broadcast before
 * closing. Every action reads the shared track field, and onCreate dereferences it, so the intent
 * must carry EXTRA_TRACK.
 */
package app.standard.xvplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.standard.xvplayer.Model.Track;
import app.standard.xvplayer.app.MyApp;
import app.standard.xvplayer.db.PlaylistDao;
import app.standard.xvplayer.util.CoverCache;
import app.standard.xvplayer.util.DisplayUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An Activity that is its own click listener, so all menu rows share the single onClick dispatcher
 * below.
 */
public class Innorriors_Xvp_MenuActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate from EXTRA_IS_FAVORITE, defaulting to false, so it is never null when
     * unboxed.
     */
    private Boolean isFavorite;
    /**
     * The track this menu acts on, unparcelled from EXTRA_TRACK in onCreate and read by every
     * onClick branch.
     */
    private Track track;
    private TextView infoView;
    private TextView deleteView;
    private TextView categoryView;
    private TextView shareLinkView;
    /**
     * Both flags come from intent extras in onCreate and default to false when the extra is
     * absent.
     */
    private Boolean isFromPlayer;
    private Boolean isFromLastView;
    private String deleteFavoriteBody;
    private String playlistName;
    private TextView editFavoriteView;
    /**
     * Shared cover cache taken from the application singleton rather than created per activity.
     */
    private CoverCache imageLoader;

    /**
     * Only request code 20 with RESULT_OK is acted on; a cancelled playlist screen returns here
     * without finishing, so the menu stays open.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Broadcast first, then finish, so listeners hear of the change even though this menu is
        // closing.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
            finish();
        }
    }

    /**
     * Dispatches on the clicked view's resource id; each case reads this.track, which onCreate has
     * set.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.menuAddPlaylist:
            // The playlist name comes back under request code 20 (onActivityResult).
            startActivityForResult(new Intent(this, Innorriors_Xvp_MakePlaylistActivity.class), 20);
            break;
        case R.id.menuEditFavorite:
            // Copied into a final local so the dialog's anonymous listener can capture it.
            final Track track = this.track;
            final View content = LayoutInflater.from(this).inflate(R.layout.innorriors_dialog_edit_video,
                    null);
            final EditText text = (EditText) content.findViewById(R.id.titleEdit);
            // A null title makes length() throw; the catch swallows that, so the dialog still
            // opens with an unselected or empty field.
            try {
                final String oldTitle = track.title;
                text.setText(oldTitle);
                text.setSelection(oldTitle.length());
            } catch (final Exception ignored) {
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.rename);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Trimming means whitespace-only input counts as empty, which shows the toast
                    // and leaves the track name unchanged.
                    final String newName = text.getText().toString().trim();
                    if (TextUtils.isEmpty(newName)) {
                        Toast.makeText(Innorriors_Xvp_MenuActivity.this, R.string.empty_field,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The rename runs on background threads with the application context, so
                        // finish() below returns at once and does not wait for the write to
                        // complete.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PlaylistDao.renameTrack(getApplicationContext(), track, newName);
                                    }
                                }).start();
                            }
                        }).start();
                        finish();
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.cancel();
                }
            });
            builder.setView(content);
            builder.show();
            break;
        case R.id.menuDelete:
            // Title, path and id are read before the dialog is shown, and the confirm listener
            // uses these captured copies.
            final String title = this.track.title;
            final String path = this.track.path;
            final String id = this.track.id;
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            // The prompt ends with a space because it is used both as the dialog title and as the
            // start of the message, followed by the title, " ?", a newline and the path.
            final String messageTitle = getString(R.string.dialog_delete_from_media_title) + " ";
            ab.setTitle(messageTitle);
            ab.setMessage(messageTitle + title + " ?\n" + path);
            ab.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int whichButton) {
                    try {
                        final Context context = Innorriors_Xvp_MenuActivity.this;
                        final Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        // delete the file first, then its MediaStore entry and the stored track
                        boolean result = false;
                        if (!TextUtils.isEmpty(path)) {
                            final File file = new File(path);
                            if (file.exists()) {
                                result = file.delete();
                            }
                        }
                        if (result) {
                            // Deletes the MediaStore video row whose _id equals the track id; a
                            // count of zero, for example when no row matches, makes result false
                            // and shows the toast even though the file is already gone.
                            result = context.getContentResolver().delete(uri, "_id=?",
                                    new String[] { id }) > 0;
                            if (result) {
                                PlaylistDao.deleteTrack(context, id);
                            }
                        }
                        if (result) {
                            finish();
                        } else {
                            Toast.makeText(Innorriors_Xvp_MenuActivity.this, R.string.cannot_delete_file,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (final Exception ignored) {
                        Toast.makeText(Innorriors_Xvp_MenuActivity.this, R.string.cannot_delete_file,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ab.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int whichButton) {
                    dialog.dismiss();
                }
            });
            ab.create().show();
            break;
        case R.id.menuCategory:
            // Builds a Track that stands for the folder: both id and title hold the bucket name
            // and provider is "studiovideo", and it is passed to the category screen as
            // EXTRA_TRACK.
            final Track cat = new Track();
            cat.id = this.track.bucketName;
            cat.title = this.track.bucketName;
            cat.provider = "studiovideo";
            final Intent catIntent = new Intent(this, Innorriors_Xvp_CategoryActivity.class);
            catIntent.putExtra("EXTRA_TRACK", (Parcelable) cat);
            startActivity(catIntent);
            finish();
            break;
        case R.id.menuShareLink:
            // Shares the file path as a file URI stream; isIntentAvailable decides between the
            // chooser and a toast, and the menu closes in both cases.
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            mIntent.setType("video/*");
            mIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + this.track.path));
            if (DisplayUtils.isIntentAvailable(this, mIntent)) {
                startActivity(Intent.createChooser(mIntent, getResources().getString(R.string.share)));
            } else {
                Toast.makeText(this, R.string.cannot_share, Toast.LENGTH_SHORT).show();
            }
            finish();
            break;
        case R.id.menuInfo:
            final String titleInfo = this.track.title;
            final String pathInfo = this.track.path;
            // With an empty or null path nothing happens and the menu stays open.
            if (!TextUtils.isEmpty(pathInfo)) {
                final StringBuilder textValue = new StringBuilder();
                final File file = new File(pathInfo);
                final String fullPath = file.getAbsolutePath();
                // Declared outside the try so the finally block can release it on both the success
                // and the fallback path.
                MediaMetadataRetriever mRetriever = null;// Metadata
                try {
                    mRetriever = new MediaMetadataRetriever();
                    // The retriever reads through the file descriptor. The stream is closed once
                    // setDataSource has returned or thrown.
                    FileInputStream inputStream = new FileInputStream(file);
                    try {
                        mRetriever.setDataSource(inputStream.getFD());
                    } finally {
                        inputStream.close();
                    }

                    // Each metadata line is appended only when the retriever returns a value;
                    // lines are separated by <br> and rendered through Html.fromHtml with bold
                    // labels.
                    final String videoWidth = mRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    if (!TextUtils.isEmpty(videoWidth)) {
                        textValue.append(DisplayUtils.boldText(this, R.string.video_width))
                                .append(": ").append(videoWidth).append("<br>");
                    }
                    final String videoHeight = mRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    if (!TextUtils.isEmpty(videoHeight)) {
                        textValue.append(DisplayUtils.boldText(this, R.string.video_height)).append(": ")
                                .append(videoHeight).append("<br>");
                    }
                    try {
                        final String time = mRetriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // Duration comes back in milliseconds as a string; "125000" becomes 125
                        // seconds before formatting. A null or non-numeric value throws here, and
                        // only the duration line is skipped.
                        final int timeInMillisec = Integer.valueOf(time);
                        textValue.append(DisplayUtils.boldText(this, R.string.duration)).append(": ")
                                .append(DisplayUtils.formatSeconds(timeInMillisec / 1000)).append("<br>");
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        final String fileSize = DisplayUtils.formatFileSize(file.length());
                        textValue.append(DisplayUtils.boldText(this, R.string.size)).append(": ")
                                .append(fileSize).append("<br>");
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    final String canRead = file.canRead() ? getString(R.string.yes) : getString(R.string.no);
                    textValue.append(DisplayUtils.boldText(this, R.string.can_read)).append(": ")
                            .append(canRead).append("<br>");
                    final String canWrite = file.canWrite() ? getString(R.string.yes) : getString(R.string.no);
                    textValue.append(DisplayUtils.boldText(this, R.string.can_write)).append(": ")
                            .append(canWrite).append("<br>");
                    final String isExecutable = file.canExecute() ? getString(R.string.yes)
                            : getString(R.string.no);
                    textValue.append(DisplayUtils.boldText(this, R.string.can_execute)).append(": ");
                    textValue.append(isExecutable).append("<br>");
                    // File.lastModified returns 0 for a missing file, which formats as the epoch
                    // date.
                    final Date lastModDate = new Date(file.lastModified());
                    // Formats as day, short month name, four-digit year and 24-hour time in
                    // brackets, using the device locale.
                    final SimpleDateFormat formatter = new SimpleDateFormat("d MMM yyyy (HH:mm)",
                            Locale.getDefault());
                    textValue.append(DisplayUtils.boldText(this, R.string.modified)).append(": ")
                            .append(formatter.format(lastModDate)).append("<br>");
                    if (!TextUtils.isEmpty(fullPath)) {
                        textValue.append(DisplayUtils.boldText(this, R.string.fullPath)).append(": ")
                                .append(fullPath).append("<br>");
                    }
                    final AlertDialog.Builder ab2 = new AlertDialog.Builder(this);
                    ab2.setTitle(titleInfo);
                    ab2.setMessage(Html.fromHtml(textValue.toString()));
                    ab2.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    });
                    ab2.create().show();
                } catch (final Exception passed) {
                    passed.printStackTrace();
                    try {
                        final String fileSize = DisplayUtils.formatFileSize(file.length());
                        textValue.append(DisplayUtils.boldText(this, R.string.size)).append(": ")
                                .append(fileSize).append("<br>");
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    final String canRead = file.canRead() ? getString(R.string.yes) : getString(R.string.no);
                    textValue.append(DisplayUtils.boldText(this, R.string.can_read)).append(": ")
                            .append(canRead).append("<br>");
                    final String canWrite = file.canWrite() ? getString(R.string.yes) : getString(R.string.no);
                    textValue.append(DisplayUtils.boldText(this, R.string.can_write)).append(": ")
                            .append(canWrite).append("<br>");
                    final String isExecutable = file.canExecute() ? getString(R.string.yes)
                            : getString(R.string.no);
                    textValue.append(DisplayUtils.boldText(this, R.string.can_execute)).append(": ");
                    textValue.append(isExecutable).append("<br>");
                    final Date lastModDate = new Date(file.lastModified());
                    final SimpleDateFormat formatter = new SimpleDateFormat("d MMM yyyy (HH:mm)",
                            Locale.getDefault());
                    textValue.append(DisplayUtils.boldText(this, R.string.modified)).append(": ")
                            .append(formatter.format(lastModDate)).append("<br>");
                    if (!TextUtils.isEmpty(fullPath)) {
                        textValue.append(DisplayUtils.boldText(this, R.string.fullPath)).append(": ")
                                .append(fullPath).append("<br>");
                    }
                    final AlertDialog.Builder ab2 = new AlertDialog.Builder(this);
                    ab2.setTitle(titleInfo);
                    ab2.setMessage(Html.fromHtml(textValue.toString()));
                    // Unlike the main path's dialog, closing this one also finishes the menu.
                    ab2.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    ab2.create().show();
                } finally {
                    // The retriever is released after the dialog is built, which is fine because
                    // every value has already been copied into textValue.
                    if (mRetriever != null) {
                        try {
                            mRetriever.release();
                            Log.i("mRetriever", "mRetriever release()");
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("mRetriever", "mRetriever is null");
                    }
                }
            }
            break;
        }
    }

    /**
     * Reads the intent extras, binds the menu rows and hides the category row when the track has
     * no bucket name.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the activity window to the bottom of the screen so it shows as a bottom menu.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.innorriors_activity_menu_main);
        imageLoader = MyApp.getInstance().imageLoader;
        final Intent beforeIntent = getIntent();
        this.deleteFavoriteBody = getString(R.string.dialog_delete_from_favorite_body);
        // onCreate dereferences the track a few lines below, so an intent without EXTRA_TRACK
        // fails here during creation.
        this.track = beforeIntent.getParcelableExtra("EXTRA_TRACK");
        this.isFavorite = beforeIntent.getBooleanExtra("EXTRA_IS_FAVORITE",
                false);
        this.isFromPlayer = beforeIntent.getBooleanExtra("EXTRA_IS_FROM_PLAYER",
                false);
        this.isFromLastView = beforeIntent.getBooleanExtra(
                "EXTRA_FROM_LAST_VIEW", false);
        this.playlistName = beforeIntent.getStringExtra("EXTRA_PLAYLIST_NAME");
        this.editFavoriteView = (TextView) this.findViewById(R.id.menuEditFavorite);
        this.shareLinkView = (TextView) this.findViewById(R.id.menuShareLink);
        this.categoryView = (TextView) this.findViewById(R.id.menuCategory);
        this.deleteView = (TextView) this.findViewById(R.id.menuDelete);
        this.infoView = (TextView) this.findViewById(R.id.menuInfo);
        final String cachedCover = this.track.path;
        this.shareLinkView.setText(R.string.share);
        if (!this.isFavorite) {
            if (MyApp.getInstance().trackTypes.containsKey(track.id)) {
                this.editFavoriteView.setVisibility(View.VISIBLE);
            } else {
                this.editFavoriteView.setVisibility(View.VISIBLE);
            }
        } else {
            this.editFavoriteView.setVisibility(View.VISIBLE);
        }
        // Every row, including menuAddPlaylist, routes to the single onClick, which tells them
        // apart by view id.
        this.categoryView.setOnClickListener(this);
        this.deleteView.setOnClickListener(this);
        this.infoView.setOnClickListener(this);
        this.editFavoriteView.setOnClickListener(this);
        this.shareLinkView.setOnClickListener(this);
        this.findViewById(R.id.menuAddPlaylist).setOnClickListener(this);
        final String bucketName = this.track.bucketName;
        // An empty or null bucket name hides the category row, so the menuCategory branch only
        // runs for tracks that have a bucket name, which it shows as the row text.
        if (TextUtils.isEmpty(bucketName)) {
            this.categoryView.setVisibility(View.GONE);
        } else {
            this.categoryView.setVisibility(View.VISIBLE);
            this.categoryView.setText(bucketName);
        }
        if (this.isFromPlayer) {
        }
    }
}
