package com.ixnerex.hitster.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaResolver {

    /**
     * The filesystem path of a picked file. A file Uri gives its path; a content Uri gives the
     * media store's DATA column, or, when the provider has none, a copy in the cache directory.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = context.getContentResolver();
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int col = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (col != -1 && c.getString(col) != null) return c.getString(col);
            }
        } catch (RuntimeException ignored) {
            // providers without a DATA column: copied below
        }
        File copy = new File(context.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } catch (IOException | NullPointerException e) {
            throw new RuntimeException("Cannot read " + uri, e);
        }
        return copy.getPath();
    }
}
