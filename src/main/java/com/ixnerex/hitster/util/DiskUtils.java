/*
 * Resolves app storage directories, using external storage when it is mounted and internal storage
 * otherwise, and makes sure each chosen directory exists before returning it. Directory creation
 * failures surface as unchecked exceptions rather than null results.
 */
package com.ixnerex.hitster.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskUtils {

    private static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File pictures(Context c) {
        return dir(c, Environment.DIRECTORY_PICTURES);
    }

    /**
     * The external cache directory is created if missing; when getExternalCacheDir returns null,
     * the internal cache directory is returned as is, without an existence check.
     */
    public static File cache(Context c) {
        File dir = c.getExternalCacheDir();
        if (dir != null) {
            ensure(dir);
        }
        if (dir == null) {
            dir = c.getCacheDir();
        }
        return dir;
    }

    /**
     * The storage choice is made on every call: with storage mounted, dir(c, DIRECTORY_PICTURES)
     * gives the app's external Pictures directory, otherwise a Pictures folder under filesDir.
     */
    public static File dir(Context c, String name) {
        boolean m = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        return m ? external(c, name) : internal(c, name);
    }

    static File external(Context c, String type) {
        File dir = c.getExternalFilesDir(type);
        // A null result is turned into an immediate NullPointerException, so callers never receive
        // a null File.
        if(dir == null) throw new NullPointerException();
        ensure(dir);
        return dir;
    }

    static File internal(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        ensure(dir);
        return dir;
    }

    /**
     * Does nothing when the path already exists; otherwise creates it with any missing parents and
     * throws if that fails.
     */
    static void ensure(File dir) {
        if (!dir.exists()) {
            boolean success = dir.mkdirs();
            if (!success) {
                throw new RuntimeException(String.format("could not create %s", dir));
            }
        }
    }
}
