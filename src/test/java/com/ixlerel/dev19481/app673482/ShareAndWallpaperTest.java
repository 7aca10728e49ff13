/*
 * Covers sharing a photo and saving it for use as wallpaper, from both the grid's long-press menu
 * and the viewer's menu. Grid shares hand out a content URI that the asset provider serves
 * straight from the app's assets. Viewer shares copy the photo into app storage behind the file
 * provider. Wallpaper saves write numbered copies into a pictures folder and offer them to a
 * set-as chooser, after a storage permission check. Helpers open the grid, reach a cell, pick a
 * long-press entry by title and read a stream fully.
 */
package com.ixlerel.dev19481.app673482;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {
    /**
     * Asset paths of the photos behind the grid's first cell and the viewer's index 1; shared
     * bytes are compared against these files.
     */
    private static final String PHOTO_1 = "Photogallery_1586846570_a9f44b0245/gallery_0/photo_1.jpg";
    private static final String PHOTO_2 = "Photogallery_1586846570_a9f44b0245/gallery_0/photo_2.jpg";

    /** Long-presses the view and picks the menu entry with that title, as a user would. */
    static void longPressAndPick(Activity activity, View view, int titleRes) {
        // Builds the menu a long press would show by letting the view fill a ContextMenuBuilder.
        // It then hands the matching item to the activity's onContextItemSelected, as the menu
        // itself would.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Matches on the displayed title, so of two entries with the same text the first is
            // picked.
            if (item.getTitle().equals(activity.getString(titleRes))) {
                activity.onContextItemSelected(item);
                return;
            }
        }
        // Reached only when no entry has that title.
        throw new AssertionError("no menu entry " + activity.getString(titleRes));
    }

    /**
     * Reads to the end in 4096-byte chunks, writing just the n bytes each read returns, and closes
     * the stream, so whole files can be compared byte for byte.
     */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static Photogallery_1586846570_a9f44b0245 openGrid() {
        return Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245.class).setup().visible().get();
    }

    static View thumbnailCell(Photogallery_1586846570_a9f44b0245 grid, int position) {
        // The position is the child index among laid-out cells, which matches the photo index
        // while all cells are on screen.
        return ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position);
    }

    @Test
    public void gridShareUriIsServedByTheAssetProvider() throws Exception {
        Photogallery_1586846570_a9f44b0245 grid = openGrid();
        longPressAndPick(grid, thumbnailCell(grid, 0), R.string.photo_context_menu_share);

        // The chooser wraps the real send intent in EXTRA_INTENT, and the photo URI sits in that
        // intent's EXTRA_STREAM.
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider's authority followed by the asset path unchanged.
        assertEquals("content://com.ixlerel.dev19481.app673482.provider.FileAssetProvider/" + PHOTO_1, stream.toString());

        byte[] asset = read(grid.getAssets().open(PHOTO_1));
        ContentResolver resolver = grid.getContentResolver();
        // The resolver reaches the provider registered for that authority. That provider must
        // report JPEG, give one row with the file name and its byte size, and open a stream with
        // the asset's exact bytes.
        assertEquals("image/jpeg", resolver.getType(stream));
        Cursor cursor = resolver.query(stream, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
        assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
        assertArrayEquals(asset, read(resolver.openInputStream(stream)));
    }

    @Test
    public void viewerShareCopiesThePhotoBehindTheFileProvider() throws Exception {
        Intent open = new Intent().putExtra("index_position", 1);
        Photogallery_1586846570_a9f44b0245_Content viewer =
                Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245_Content.class, open).setup().get();
        // Sharing from the viewer opened at index 1 must hand out photo_2's bytes.
        shadowOf(viewer).clickMenuItem(R.id.share);

        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // This authority differs from the grid's asset provider, so the viewer path goes through
        // its own copy.
        assertEquals("com.ixlerel.dev19481.app673482.provider", stream.getAuthority());
        // The read grant flag must be set on the send intent so the receiving app is given access
        // to the URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(read(viewer.getAssets().open(PHOTO_2)),
                read(viewer.getContentResolver().openInputStream(stream)));

        // A long-press on the photo offers the same.
        longPressAndPick(viewer, viewer.findViewById(R.id.photo), R.string.photo_context_menu_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());

        // When the copy fails (a file stands where the files folder should be), Share starts nothing.
        File files = viewer.getFilesDir();
        // Empties the files folder and then puts a plain file in its place, so a copy into it
        // cannot be made.
        for (File copy : files.listFiles()) {
            copy.delete();
        }
        // Both steps must succeed, or the share below would not take the failure path.
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(viewer).clickMenuItem(R.id.share);
        // When the copy fails, neither a chooser nor any other activity is started.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    /**
     * The media store of a device that the app's targetSdk 28 runs on, which takes a file's path
     * (Robolectric's own refuses it, as Android 10 does for newer targets).
     */
    public static final class LegacyMediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only insert returns anything: query and getType give null, delete and update give
            // zero.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the table URI with an id made from the hash of the DATA path, so every
            // insert succeeds and the same path always gives the same id.
            return ContentUris.withAppendedId(uri, values.getAsString(MediaStore.MediaColumns.DATA).hashCode());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void wallpaperCopiesAreNumberedAndOfferedToSetAs() {
        // Registered under the media store authority before the grid is built, so the save's
        // insert reaches this provider.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        Photogallery_1586846570_a9f44b0245 grid = openGrid();
        // Granted up front, so the wallpaper entry saves at once instead of asking for the
        // permission.
        shadowOf(grid.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Werewolf wallpapers");

        // The first save is named wallpaper.jpg.
        longPressAndPick(grid, thumbnailCell(grid, 0), R.string.photo_context_menu_wallpaper);
        assertTrue(new File(folder, "wallpaper.jpg").isFile());
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());

        // The viewer's menu takes its own path to the same folder.
        Photogallery_1586846570_a9f44b0245_Content viewer =
                Robolectric.buildActivity(Photogallery_1586846570_a9f44b0245_Content.class).setup().get();
        // wallpaper.jpg already exists from the grid's save, so this copy takes the number 1 and
        // becomes wallpaper1.jpg.
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertTrue(new File(folder, "wallpaper1.jpg").isFile());
        attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }

    @Test
    public void deniedStoragePermissionDoesNothing() {
        Photogallery_1586846570_a9f44b0245 grid = openGrid();
        // Without the storage permission, the wallpaper entry requests it with request code 2
        // instead of saving.
        longPressAndPick(grid, thumbnailCell(grid, 0), R.string.photo_context_menu_wallpaper);
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        // Removes anything started so far, so the check after the denial sees only what the denial
        // itself starts.
        shadowOf(grid).getNextStartedActivity();

        // Returns the denial under the same request code; afterwards nothing starts and the folder
        // is never made.
        grid.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Werewolf wallpapers").exists());
    }
}
