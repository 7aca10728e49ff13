/*
 * Read-only content provider that serves files from the app's assets, using the URI path without
 * its leading slash as the asset name. query returns a one-row cursor with name, MIME type, data
 * and, when known, size. openAssetFile and openTypedAssetFile hand back the asset's descriptor.
 * The assetManager set in onCreate backs every lookup, and every type is reported as image/jpeg.
 */
package com.ixlerel.dev19481.app673482;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set once in onCreate from the provider's context; query and the open methods read assets
     * through it.
     */
    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Strips the leading slash, e.g. path "/img/a.jpg" gives asset name "img/a.jpg".
        String fileLocation = uri.getPath().substring(1);

        // Stays 0 when the asset can't be opened as a descriptor, and that drops the size column
        // from the cursor.
        long len = 0L;

        if (fileLocation != null) {
            try {
                // Opened only to read the length, then closed straight away; close failures are
                // ignored because the length is already known.
                AssetFileDescriptor afd = assetManager.openFd(fileLocation);
                if (afd != null) {
                    len = afd.getLength();

                    try {
                        afd.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IOException ignored) {
            }
        }

        // The row values below must follow this column order exactly, so both arrays change
        // together.
        String[] columns = len == 0 ? new String[]{
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA,
        } : new String[]{
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA,
        };

        MatrixCursor cursor = new MatrixCursor(columns);
        if (len == 0) {
            // The last path segment is used as both display name and DATA value.
            cursor.addRow(new Object[]{
                    uri.getLastPathSegment(),
                    "image/jpeg",
                    uri.getLastPathSegment(),
            });
        } else {
            cursor.addRow(new Object[]{
                    uri.getLastPathSegment(),
                    len,
                    "image/jpeg",
                    uri.getLastPathSegment(),
            });
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String fileLocation = uri.getPath().substring(1);
        if (fileLocation == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            // Any open failure is turned into FileNotFoundException, the only checked exception
            // openAssetFile may throw.
            return assetManager.openFd(fileLocation);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String fileLocation = uri.getPath().substring(1);
        if (fileLocation == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            // Same lookup as openAssetFile; the MIME filter and options are not consulted.
            return assetManager.openFd(fileLocation);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    private static String buildErrorMessage(Uri uri) {
        // Formats the message through the application singleton rather than the provider's
        // context.
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * Delete, insert and update change nothing and report no rows or URI.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
