/*
 * Turns an image Uri into a file path. A file Uri gives its path directly. A media-documents Uri
 * is redirected to a MediaStore images query by row id. Any other Uri is queried as it is for its
 * DATA column.
 */
package com.norrotec.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's Uri (file, media-store or documents Uri).
 */
public class FilePahtUtil {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] args = null;
        // Only the media documents provider is translated; other document Uris reach the query
        // unchanged.
        if (DocumentsContract.isDocumentUri(context, uri) && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // document id "image:42" names row 42 of the images table
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            // split[1] is the part after the colon, so an id with no colon throws
            // ArrayIndexOutOfBoundsException.
            args = new String[]{split[1]};
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        // A null cursor from the resolver gives null.
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null. The finally block closes the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
