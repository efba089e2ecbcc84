/*
 * Maps an image Uri to a filesystem path. Content Uris are looked up in the MediaStore DATA
 * column, and anything else falls back to the Uri's own path.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked image's Uri into a file path for uploading.
 */
public class ImageUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        // Only content Uris are queried, and uri must not be null because getScheme is called on
        // it.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row's single requested column is read. The finally block
                    // closes the cursor on both the return and any throw.
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }
}
