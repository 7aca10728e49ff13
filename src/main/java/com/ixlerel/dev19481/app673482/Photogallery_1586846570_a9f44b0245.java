/*
 * Shows a grid of photo thumbnails listed in a string-array resource of asset file names, and lets
 * the user open a photo, share it, or set it as wallpaper from a long-press menu. onCreate sizes
 * the grid from the display and gives the column width to PhotoAdapter, whose view holders report
 * taps through onItemClick and build the context menu that onContextItemSelected handles. Setting
 * wallpaper first checks the storage write permission, saving the chosen position in pendingItemId
 * so onRequestPermissionsResult can continue later. The wallpaper path copies the asset into the
 * public pictures folder, registers it with the media store and offers a "set as" chooser, falling
 * back to WallpaperManager. isSettingWallpaper is shared with the broadcast receiver, so a success
 * toast appears only while a WallpaperManager write started here is pending.
 */
package com.ixlerel.dev19481.app673482;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1586846570_a9f44b0245 extends AndromoActivity implements ItemClickListener {

    /**
     * Both flags are fixed when the class loads. canSetWallpaper false suppresses the wallpaper
     * menu entry and turns both wallpaper methods into no-ops.
     */
    private final static boolean canShare = true;
    private final static boolean canSetWallpaper = !IntentUtils.isWallpaperDisabled();

    /**
     * A single static helper shared by every instance of this activity.
     */
    private final static AndromoActivity.NavigationHelper parentChecker = new AndromoActivity.NavigationHelper();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
    }
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1586846570_a9f44b0245_activity_title);
    }
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }
    @Override
    protected boolean isDetailActivity() {
        return false;
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    int themeId = -1;
    private int lastPosition = -1;

    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    PhotoAdapter photoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // listener for those wallpapers that have been set natively
        IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity instance.
        registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

        // -1 marks the theme as not yet resolved, so it is resolved once per activity instance.
        if (themeId == -1) {
            themeId = ThemeResolver.getThemeId(this);
        }

        setToolbarTitle(R.string.Photogallery_1586846570_a9f44b0245_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);



        // The mode is fixed to grid, so only the GridLayoutManager branch and the spacing
        // decoration run. The default label falls through into the list case, so an unknown mode
        // would give a single-column list.
        int layoutMode = LAYOUT_GRID;

        if (null != recyclerView) {
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            // The first width guess is a third of the shorter screen side. spanCount is rounded up
            // so no column is wider than that guess, and columnWidth is then recomputed to share
            // the full width. For example, 1920x1080 gives min(640, 360) = 360, then 1920 / 360 =
            // 5, which is below 5.33 and becomes 6, so the final width is 1920 / 6 = 320. With
            // 1080x1920, the guess 360 divides evenly, leaving 3 columns of 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            // The comparison uses double division so that a remainder bumps the column count.
            // Integer division alone would lose it.
            if (spanCount < (double)display.getWidth() / columnWidth) {
                spanCount += 1;
            }
            columnWidth = display.getWidth() / spanCount;

            // Tells RecyclerView that adapter content changes never resize the view itself, which
            // lets it skip relayout of the list container.
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                default:
                case LAYOUT_LIST:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case LAYOUT_GRID:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // The activity acts as both the context and the ItemClickListener. columnWidth becomes
            // the square thumbnail size.
            photoAdapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutMode == LAYOUT_GRID) {
                float spacing = 4.0F;
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, spacing));
            }
            recyclerView.setAdapter(photoAdapter);
        }

        AdBannerLoader.load(this, (LinearLayout)findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must stay paired with the registration in onCreate. Unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Repeats the banner load from onCreate into the same container when the base class calls
        // this hook.
        AdBannerLoader.load(this, (LinearLayout)findViewById(R.id.contentAdLayout));
    }

    /**
     * The menu item id is the adapter position stored by onCreateContextMenu, and the group id
     * selects the action. getAdapterPosition yields -1 (RecyclerView.NO_POSITION) when a holder
     * has no position, so such items are passed to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        Intent shareIntent = null;
        int itemId = menuItem.getItemId();

        if (itemId != -1) {
            switch (menuItem.getGroupId()) {
                case MENU_GROUP_SHARE:
                    if (canShare) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        // An empty result from getPhotoPath means there is no file for this
                        // position, and no chooser is started.
                        String photoPath = getPhotoPath(itemId);
                        if (photoPath != "") {
                            // The URI is the provider prefix plus the asset path. A file "a.jpg"
                            // becomes FILE_PROVIDER_PATH +
                            // "Photogallery_1586846570_a9f44b0245/gallery_0/a.jpg".
                            Uri photoPathUri = Uri.parse(FILE_PROVIDER_PATH + photoPath);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, photoPathUri);
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }

                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    // The event is consumed whether or not anything was started.
                    return true;
                case MENU_GROUP_WALLPAPER:
                    if (canSetWallpaper) {
                        // Both values are saved before any permission request. The grant result
                        // arrives later in a separate callback that carries no item id, and the
                        // dialog listener reads permissionRequestCode only when its button is
                        // pressed.
                        permissionRequestCode = WALLPAPER_SAVE_PERMISSION_REQUEST;
                        pendingItemId = itemId;
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                final String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // Only the positive button requests the permission.
                                                // Cancel leaves the wallpaper unset, and
                                                // pendingItemId keeps its value until the next
                                                // wallpaper selection.
                                                ActivityCompat.requestPermissions(Photogallery_1586846570_a9f44b0245.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };

                                new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, clickListener)
                                        .setNegativeButton(android.R.string.cancel, clickListener)
                                        .create()
                                        .show();

                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        WALLPAPER_SAVE_PERMISSION_REQUEST);
                            }
                        } else {
                            // already has permission
                            setWallpaper(pendingItemId);
                        }
                    }
                    return true;
                // Group 2 is consumed with no action. onCreateContextMenu adds items only in
                // groups 1 and 3.
                case 2:
                    return true;
                default:
                    return super.onContextItemSelected(menuItem);
            }
        } else {
            return super.onContextItemSelected(menuItem);
        }
    }

    /**
     * Set only in the wallpaper branch of onContextItemSelected. It is read by the rationale
     * dialog's listener as the request code.
     */
    int permissionRequestCode;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the wallpaper request code is handled here. A denial does nothing and shows no
        // message.
        switch (requestCode) {
            case WALLPAPER_SAVE_PERMISSION_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingItemId);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The position indexes the photo_files array, while PhotoAdapter draws thumbnails from
     * photo_index_files. Both arrays must therefore list the same photos in the same order. A
     * position outside the array throws ArrayIndexOutOfBoundsException. An entry "b.jpg" gives
     * "Photogallery_1586846570_a9f44b0245/gallery_0/b.jpg".
     */
    private String getPhotoPath(int itemId) {
        String photoPath = "";
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1586846570_a9f44b0245_photo_files);
        if (photoFiles[itemId] != "") {
            photoPath = "Photogallery_1586846570_a9f44b0245/gallery_0/" + photoFiles[itemId];
        }
        return photoPath;
    }

    /**
     * Set to true just before a WallpaperManager write. It is cleared on IOException here, or by
     * WallpaperSetReceiver once the change broadcast arrives. The "set as" chooser path never sets
     * it.
     */
    private boolean isSettingWallpaper = false;
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();

    /**
     * The position awaiting a permission grant. It is set in onContextItemSelected and read there
     * or in onRequestPermissionsResult.
     */
    private int pendingItemId;

    private void setWallpaper(int itemId) {
        if (canSetWallpaper) {
            // On API 9 and higher, or when set-as is supported, wallpaper goes through
            // attachAsWallpaper. The direct WallpaperManager write below runs only on older
            // devices without set-as support.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.hasSetAsSupport()) {
                attachAsWallpaper(itemId);
                return;
            }
            String photoPath = getPhotoPath(itemId);
            if (photoPath != "") {
                try {
                    isSettingWallpaper = true;
                    InputStream is = getResources().getAssets().open(photoPath);
                    WallpaperManager manager = WallpaperManager.getInstance(this);
                    try {
                        // The stream is closed in the finally block even if setStream throws. The
                        // IOException handler then resets the flag and shows the failure toast.
                        manager.setStream(is);
                    } finally {
                        is.close();
                    }
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    isSettingWallpaper = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void attachAsWallpaper(int itemId) {
        if (canSetWallpaper) {
            String photoPath = getPhotoPath(itemId);
            if (photoPath != "") {
                // canSetWallpaper is true here because of the guard above, so the copy is named
                // "wallpaper" plus the asset's extension.
                Uri src = copyPhotoToPictures(itemId, canSetWallpaper);

                File file = new File(src.getPath());

                // Returns null when no file was written, and then nothing is offered to the user.
                Uri newUri = findOrInsertMediaUri(this, file);
                if (newUri != null) {
                    // ACTION_ATTACH_DATA with an image type opens the system "set as" choice. The
                    // grant flags let the chosen app read and write the media store entry.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                    String mimeTypeImages = "image/*";
                    intent.setDataAndType(newUri, mimeTypeImages);
                    intent.putExtra("mimeType", mimeTypeImages);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent choose = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    choose.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();

                    try {
                        startActivity(choose);
                    } catch(ActivityNotFoundException ae) {
                        if(WallpaperHelper.hasAlternativeWallpaperApp()) {
                            WallpaperHelper.openAlternativeWallpaperApp(this);
                        } else {
                            try {
                                // there should be a suitable alternative for setting the wallpaper
                                if (photoPath != "") {
                                    try {
                                        isSettingWallpaper = true ;
                                        InputStream is = getResources().getAssets().open(photoPath);
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        try {
                                            wallpaperManager.setStream(is);
                                        } finally {
                                            is.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        isSettingWallpaper = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch(NullPointerException ne) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the media store row whose DATA column equals the file's absolute path. A match with
     * _ID 42 returns EXTERNAL_CONTENT_URI + "/42". Without a match, a new row holding only the
     * path is inserted, provided the file exists; otherwise the result is null. The cursor is
     * closed on both branches.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
        final String path = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{ path }, null);

        if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private Uri copyPhotoToPictures(int itemId, boolean isWallpaper) {
        String photoPath = getPhotoPath(itemId);
        File dst = null;
        if (photoPath != "") {
            Uri resourceUri = Uri.parse(photoPath);
            Uri destUri = null;

            if (resourceUri != null) {
                String filename = resourceUri.getLastPathSegment();
                String filenameNoExt = filename;
                // The extension keeps its dot, so "sunset.png" gives ".png". In wallpaper mode the
                // base name is replaced by "wallpaper", giving wallpaper.png.
                String extension = filename.substring(filename.lastIndexOf("."));

                if (isWallpaper) {
                    if (filename == null || "".equals(filename)) {
                        filenameNoExt = "wallpaper";
                        extension = ".jpg";
                    } else {
                        filenameNoExt = "wallpaper";
                        extension = filename.substring(filename.lastIndexOf("."));
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        filenameNoExt = "image";
                        extension = ".jpg";
                    }
                }

                File destPath;
                // From API 8 the standard public Pictures directory is used. Older versions build
                // the same Pictures subfolder under the external storage root by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destPath = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Werewolf wallpapers");
                } else {
                    destPath = new File(Environment.getExternalStorageDirectory() + File.separator +
                            "Pictures" + File.separator + "Werewolf wallpapers");
                }

                if (!destPath.exists()) {
                    destPath.mkdirs();
                }

                String destFileName = null;

                String path = destPath.getAbsolutePath();

                if (path != null) {
                    destFileName = uniqueFileUri(path, filenameNoExt, extension);
                }

                if (destFileName != null) {
                    destUri = Uri.parse(destFileName);
                    if (destUri != null) {
                        dst = new File(destUri.getPath());
                    }
                }

                if (dst != null) {
                    try {
                        // An IOException from opening or copying is only printed, so the caller
                        // still gets destUri. Whether a file really exists there is checked
                        // afterwards by findOrInsertMediaUri.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(afd, dst);

                        // tell the media scanner about the new file so that it is immediately available to the user.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(destUri);
                        sendBroadcast(mediaScanIntent);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return destUri;

        } else {
            return null;
        }
    }

    private static String uniqueFileUri(String path, String baseName, String extension) {
        int duplicateCount = 0;
        String fileNameToCheck = baseName + extension;
        File file = new File(path, fileNameToCheck);
        while (file.exists()) {
            fileNameToCheck = baseName + ++duplicateCount + extension;
            file = new File(path, fileNameToCheck);
        }
        return "file://" + path + File.separator
                + fileNameToCheck;
    }

    /**
     * Streams the asset's bytes in 8 KB chunks until read returns -1. Closing the buffered output
     * flushes its last partial buffer to disk, so dest must be closed before the file is used. Any
     * IOException is printed and rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File dst) throws IOException {
        InputStream src = null;
        OutputStream dest = null;
        try {
            byte[] buffer = new byte[8192];
            src = new BufferedInputStream(afd.createInputStream());
            dest = new BufferedOutputStream(new FileOutputStream(dst));
            int len;
            while ((len = src.read(buffer)) != -1) {
                dest.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (src != null) {
                try {
                    src.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        }
    }

    /**
     * Non-static, so onReceive reads and clears the enclosing activity's isSettingWallpaper flag.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {

        /**
         * Receives the broadcast that the wallpaper has changed while a wallpaper
         * setting has been initiated by selecting one of the recycler view entries.
         *
         * Clears the transient wallpaper setting status
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any ACTION_WALLPAPER_CHANGED broadcast counts while the flag is set, whichever app
            // made the change.
            if (isSettingWallpaper) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                isSettingWallpaper = false;
            }
        }
    }

    /**
     * An adapter for the thumbnail views of a photo gallery
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        private int thumbnailSize;
        private ImageCache imageCache = null;
        private ItemClickListener clickListener;
        /**
         * This field initializer runs before the constructor body, so photoFiles is read from
         * photo_index_files.
         */
        int photoFilesArrayId = R.array.Photogallery_1586846570_a9f44b0245_photo_index_files;

        /**
         * Reports taps to the listener and builds the long-press menu for one thumbnail. It reads
         * the outer class's static share and wallpaper flags.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener
        {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailViewHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
                super(itemView);

                this.clickListener = clickListener;
                itemView.setOnClickListener(this);

                // canShare is true, so the context menu listener is always attached.
                if (canSetWallpaper || canShare) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces each thumbnail to a square of thumbnailSize by thumbnailSize pixels,
                    // which is the column width computed in onCreate.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // A position of -1 is passed on unchanged when the holder is no longer bound.
                    int itemId = this.getAdapterPosition();
                    clickListener.onItemClick(itemId);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position travels as the menu item id. onContextItemSelected uses it
                // to index the photo arrays, and each group id selects the action.
                int itemId = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(MENU_GROUP_WALLPAPER, itemId, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(MENU_GROUP_SHARE, itemId, 0, R.string.photo_context_menu_share);
                }
            }
        }

        /**
         * Create a new PhotoAdapter.  Initialize the imageCache and
         * context, acquire the photoFiles string array from resources.
         *
         * @param context to retrieve resources from.
         */
        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesArrayId);

            this.thumbnailSize = thumbnailSize;
            this.clickListener = clickListener;
        }

        /**
         * The total number of entries in this data set.  In this case, it is
         * the length of the photoFiles array.
         *
         * @return number of entries in the photoFiles array.
         */
        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View base = layoutInflater.inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailViewHolder(base, thumbnailSize, clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The position selects the file from photo_index_files. The share and wallpaper
            // actions use the same position in photo_files.
            ThumbnailViewHolder holder = (ThumbnailViewHolder)viewHolder;

            if (holder != null && holder.thumbnail != null) {
                // the asset path is the key the ImageCache uses
                String photoPath = "Photogallery_1586846570_a9f44b0245/gallery_0/" + photoFiles[position];

                ImageLoadCallback cb = new ImageLoadCallback(holder.thumbnail, photoPath);

                // Establish a tag to use for validation later, once the callback is called
                holder.thumbnail.setTag(photoPath);
                BitmapDrawable drawable = imageCache.getDrawable(photoPath, cb);



                if (drawable != null) {
                    // If the drawable was returned, then the file was already in cache.
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }
    }

    /**
     * Opens the detail activity at the tapped position. The class is looked up by name, and a
     * ClassNotFoundException is swallowed, so the tap then does nothing. FLAG_ACTIVITY_CLEAR_TOP
     * removes any activities above an existing instance of that activity in the task.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            Class cls = Class.forName("com.ixlerel.dev19481.app673482.Photogallery_1586846570_a9f44b0245_Content");
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Both values start at 0 and are replaced in onCreate before the adapter is built.
     */
    private int spanCount = 0;
    private int columnWidth = 0;

    private static final int LAYOUT_LIST = 0;
    private static final int LAYOUT_GRID = 1;

    /**
     * These group ids must match those used in onCreateContextMenu and onContextItemSelected.
     */
    private static final int MENU_GROUP_WALLPAPER = 1;
    private static final int MENU_GROUP_SHARE = 3;

    private static final int WALLPAPER_SAVE_PERMISSION_REQUEST = 2;

    /**
     * Prefix for share URIs. getPhotoPath's asset path is appended directly after the trailing
     * slash.
     */
    private static final String FILE_PROVIDER_PATH = "content://com.ixlerel.dev19481.app673482.provider.FileAssetProvider/";
}
