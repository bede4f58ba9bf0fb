/*
 * Groups shared model types: a preference key name, and Track, the Parcelable video record that
 * screens pass to each other in intents.
 */
package app.standard.xvplayer;

import android.os.Parcel;
import android.os.Parcelable;

public final class Model {

    public static final class PrefKeys {
        public static final String lastOpenScreenKey = "last_open_screen";
    }

    /** One video as the lists, the menu and the history pass it around. */
    public static final class Track implements Parcelable {
        public String id;
        public String title;
        public String path;
        public String bucketName;
        public String bucketId;
        public String provider;
        public String description;
        /**
         * Held as text, like date, not as a number.
         */
        public String duration;
        public String date;

        public Track() {
        }

        /**
         * Reads the nine strings in exactly the order writeToParcel writes them, and reordering
         * either side mixes the fields up.
         */
        private Track(Parcel in) {
            id = in.readString();
            title = in.readString();
            path = in.readString();
            bucketName = in.readString();
            bucketId = in.readString();
            provider = in.readString();
            description = in.readString();
            duration = in.readString();
            date = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(id);
            out.writeString(title);
            out.writeString(path);
            out.writeString(bucketName);
            out.writeString(bucketId);
            out.writeString(provider);
            out.writeString(description);
            out.writeString(duration);
            out.writeString(date);
        }

        /**
         * Parcel uses this CREATOR to rebuild a Track, for example one sent as EXTRA_TRACK, and to
         * make typed arrays.
         */
        public static final Creator<Track> CREATOR = new Creator<Track>() {
            public Track createFromParcel(Parcel in) {
                return new Track(in);
            }

            public Track[] newArray(int size) {
                return new Track[size];
            }
        };
    }
}
