/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.d;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Writes an object to a file of the app. */
public class i {
    public static void a(Context context, String name, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(context.getFileStreamPath(name)))) {
            out.writeObject(value);
        } catch (IOException e) {
            l.a("StartAppSDKInternal", 5, "cannot save " + name);
        }
    }
}
