/*
 * Shows gallery photos in a swipeable pager, building each page as a viewer fragment from three
 * parallel string arrays of file names, titles and captions. One caption flag, kept across
 * recreation, is pushed to pages as they scroll in or when the captions menu item flips it.
 * Sharing copies the asset into app storage and hands a provider URI to a chooser. Setting a
 * wallpaper checks the storage write permission, copies the photo into public Pictures, registers
 * it with the media store and offers it to other apps, falling back to a direct wallpaper write
 * whose success a registered receiver reports.
 */
package com.ixlerel.dev19481.app673482;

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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1586846570_a9f44b0245_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Static helper shared by every instance of this activity, used here only to decide whether
	 * the parent activity can be reached.
	 */
	private static NavigationHelper navigationHelper;
	PhotoPagerAdapter photoAdapter;
	PhotoViewPager viewPager;
	/**
	 * Set to 2 before a wallpaper permission request; the rationale dialog passes it on, and
	 * onRequestPermissionsResult acts only on code 2.
	 */
	private int permissionRequestCode;
	int themeId;
	private boolean openAtIndexPosition;
	/**
	 * False when IntentUtils reports wallpaper disabled; it gates the options item, the context
	 * item and both wallpaper paths.
	 */
	private boolean canSetWallpaper;
	private boolean canShare;
	private boolean captionsEnabled;
	private final BroadcastReceiver wallpaperChangeReceiver;
	/**
	 * Raised just before a direct WallpaperManager write so the receiver can tell the change came
	 * from this activity; cleared on receipt or on an I/O failure.
	 */
	private boolean isSettingWallpaper;
	/**
	 * Caption state shared by all pages; toggled by the captions item and saved under the
	 * "CaptionState" key.
	 */
	private boolean captionVisible;
	/**
	 * Null until onCreate fetches the shared cache, which happens before the adapter is created so
	 * every page receives it.
	 */
	private ImageCache imageCache;

	static {
		navigationHelper = new NavigationHelper();
	}

	{
		themeId = -1;
		openAtIndexPosition = true;
		canSetWallpaper = !IntentUtils.isWallpaperDisabled();
		canShare = true;
		captionsEnabled = true;
		wallpaperChangeReceiver = new WallpaperChangeReceiver();
		isSettingWallpaper = false;
		// Captions start visible according to captionsEnabled until a saved state overrides this.
		captionVisible = captionsEnabled;
		imageCache = null;
	}

	/**
	 * Shows the success toast once and clears the flag; wallpaper changes this activity did not
	 * start are ignored.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		private WallpaperChangeReceiver() {
		}

		public final void onReceive(Context context, Intent intent) {
			if(isSettingWallpaper) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				isSettingWallpaper = false;
				return;
			}
		}
	}

	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Weak references to page fragments keyed by position, so the captions toggle can reach
		 * pages the pager still holds without keeping destroyed ones alive.
		 */
		Map<Integer, WeakReference<Fragment>> fragments;

		public PhotoPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
			fragments = new HashMap<Integer, WeakReference<Fragment>>();
		}

		/**
		 * Reads the three arrays on every call and takes entry i from each, so the titles and
		 * captions arrays must be at least as long as the files array that getCount uses; returns
		 * null only when resources or an array are missing.
		 */
		public final Fragment getItem(int i) {
			Resources resources = getResources();
			if(resources != null) {
				String photoFiles[] = resources.getStringArray(R.array.Photogallery_1586846570_a9f44b0245_photo_files);
				String photoTitles[] = resources.getStringArray(R.array.Photogallery_1586846570_a9f44b0245_photo_titles);
				String photoCaptions[] = resources.getStringArray(R.array.Photogallery_1586846570_a9f44b0245_photo_captions);
				if(photoFiles != null && photoTitles != null && photoCaptions != null) {
					return PhotoViewerFragment.newInstance(
							"Photogallery_1586846570_a9f44b0245/gallery_0/" + photoFiles[i],
							photoTitles[i],
							photoCaptions[i],
							captionVisible,
							imageCache);
				}
			}
			return null;
		}

		public final int getCount() {
			return getResources().getStringArray(R.array.Photogallery_1586846570_a9f44b0245_photo_files).length;
		}

		/**
		 * Lets the base adapter return the existing or new fragment for position i, then replaces
		 * any older weak reference for that position; setFragmentState also calls this to reach a
		 * page's fragment.
		 */
		public final Object instantiateItem(ViewGroup container, int i) {
			Object obj = super.instantiateItem(container, i);
			if(obj != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
				WeakReference<Fragment> reference = fragments.get(i);
				if(reference != null)
					reference.clear();
				fragments.put(i, new WeakReference<Fragment>(fragment));
			}
			return obj;
		}

		/**
		 * Clears the reference but keeps its map entry, so a later lookup for this position gets a
		 * reference whose get() returns null.
		 */
		public final void destroyItem(ViewGroup container, int i, Object obj) {
			super.destroyItem(container, i, obj);
			WeakReference<Fragment> reference = fragments.get(i);
			if(reference != null)
				reference.clear();
		}
	}


	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	protected boolean isParentReachable() {
		return navigationHelper.isParentReachable(this, "material");
	}

	/**
	 * Swaps the two unpinned detail styles for their pinned variants; any other style passes
	 * through unchanged.
	 */
	protected int getDetailOverridesResId() {
		int i = super.getDetailOverridesResId();
		if(i == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		if(i == R.style.DetailOverrides_UnpinnedNoImage)
			return R.style.DetailOverrides_PinnedNoImage;
		else
			return i;
	}

	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	protected boolean isDetailActivity() {
		return true;
	}

	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1586846570_a9f44b0245_activity_title);
	}

	protected boolean isToolbarEnabled() {
		return true;
	}

	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1586846570_a9f44b0245_activity_title);
        if (bundle != null){
            // A saved state takes precedence over captionsEnabled; a missing key defaults to
            // visible.
            captionVisible = bundle.getBoolean("CaptionState", true);
        } else {
            captionVisible = captionsEnabled;
        }
        imageCache = ImageCache.getInstance(this);
        // Paired with the unregister call in onDestroy.
        registerReceiver(wallpaperChangeReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager)findViewById(R.id.pager);
        // Converts 16 dp to pixels for the screen density, for example 32 px at a density of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(padding);
        viewPager.setAdapter(photoAdapter);
        viewPager.setOnPageChangeListener(this);
        // Opens at the caller's "index_position" extra; -1, a missing extra or no extras leave the
        // pager on its first page, and false jumps without animation.
        if (openAtIndexPosition){
            Bundle extras = getIntent().getExtras();
            int photoIndexPosition = -1;
            if (extras != null) {
                photoIndexPosition = extras.getInt("index_position", -1);
            }
            if (photoIndexPosition != -1){
                viewPager.setCurrentItem(photoIndexPosition, false);
            }
        }
        AdBannerLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdSettings.AdConfig.CONTENT);
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangeReceiver);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdBannerLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdSettings.AdConfig.CONTENT);
    }

    private Intent createShareIntent(int i){
        if(!canShare)
            return null;
        Intent intent = new Intent("android.intent.action.SEND");
	    intent.setType("image/*");
        // An empty path means the index is outside the files array, so nothing is shared.
        String str = getPhotoAssetPath(i);
        if(str == "") {
            return null;
        }
        // Keeps the dot and extension, for example ".jpg" from "gallery_0/photo.jpg", and names
        // the copy after the current time in milliseconds so repeated shares get separate files.
        String extension = str.substring(str.lastIndexOf("."));
        String fileName = String.valueOf(System.currentTimeMillis()) + extension;
        Uri sharedUri = null;
        File file = new File(getFilesDir(), fileName);
        // Copies the asset 1 KB at a time into the app's files directory and exposes it through
        // the package's ".provider" authority; any failure returns null so no share starts.
        try {
            InputStream is = getAssets().open(str);
            byte[] buffer = new byte[1024];
            FileOutputStream fos = new FileOutputStream(file);
            int len;
            while ((len = is.read(buffer, 0, buffer.length)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();
            sharedUri = FileProviderWrapper.getUriForFile(
                getApplicationContext(),
	            getPackageName() + ".provider",
                file);
        } catch (Exception e) {
            return null;
        }
        // The read grant lets the receiving app open the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, sharedUri);
        return intent;
    }

    private Intent createShareChooser(int i){
        if(!canShare)
            return null;
        Intent intent = createShareIntent(i);
        if(intent != null )
            return Intent.createChooser(intent, getString(R.string.share_using));
        else
            return null;
    }

    /**
     * Returns an empty string for an index outside the files array; callers test for it to stop
     * early.
     */
    private String getPhotoAssetPath(int i){
        String photoPath = "";
            String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1586846570_a9f44b0245_photo_files);
            if(i >= 0 && i < photoFiles.length) {
                if(photoFiles[i] != "")
                    photoPath = "Photogallery_1586846570_a9f44b0245/gallery_0/" + photoFiles[i];
            }
        return photoPath;
    }

    /**
     * Ignores positions outside the adapter's range, such as i + 1 on the last page, and otherwise
     * fetches the fragment through instantiateItem before setting its caption state.
     */
    private void setFragmentState(int i, boolean caption, boolean animate) {
        if(i < 0 || i >= photoAdapter.getCount())
            return;
        final PhotoViewerFragment fragment = (PhotoViewerFragment)photoAdapter.instantiateItem(viewPager, i);
        if(fragment != null) {
            fragment.setCaptionVisible(caption, animate);
        }
    }

    @Override
    public final void onPageScrolled(int i, float v, int offsetPixels) {
        setFragmentState(i, captionVisible, false);
        setFragmentState(i + 1, captionVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int i){

    }

    @Override
    public final void onPageSelected(int i) {
        // Clears the pager's active photo view before the newly selected page receives the current
        // caption state.
        viewPager.activePhotoView = null;
        setFragmentState(i, captionVisible, false);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // The captions item is removed when captionsEnabled is false, and the wallpaper item
            // when wallpaper setting is disabled.
            if(!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if(!canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (canShare) {
            // Share is added in code rather than from the menu resource, and it always shows as an
            // action-bar icon.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.captions) {
            // Flips the shared flag, animates the change on the current page, then applies it
            // without animation to every other page still reachable through the adapter's weak
            // map.
            captionVisible = !captionVisible;
            int current = viewPager.getCurrentItem();
            setFragmentState(current, captionVisible, true);
            for(int i = 0; i < photoAdapter.getCount(); i++) {
                WeakReference<Fragment> reference = photoAdapter.fragments.get(i);
                final PhotoViewerFragment fragment = reference != null ? (PhotoViewerFragment)reference.get() : null;
                if(i != current && fragment != null)
                    fragment.setCaptionVisible(captionVisible, false);
            }
            return true;
        } else if(id == R.id.share) {
            final Intent shareIntent = createShareChooser(viewPager.getCurrentItem());
            if(shareIntent != null)
                startActivity(shareIntent);
            return true;
        } else if(id == R.id.set_as_wallpaper){
	        handleSetWallpaper();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

	private void handleSetWallpaper() {
		// This field and the literal 2 in the direct request below must both match the code
		// checked in onRequestPermissionsResult.
		permissionRequestCode = 2;
		int permission = android.support.v4.content.ContextCompat.checkSelfPermission(
				this,
				"android.permission.WRITE_EXTERNAL_STORAGE");
		// Without the permission, a rationale dialog is shown first or the permission is requested
		// directly; with it, the wallpaper is applied at once.
		if (permission != PackageManager.PERMISSION_GRANTED) {
			if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
					"android.permission.WRITE_EXTERNAL_STORAGE")) {
				DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
					public final void onClick(DialogInterface dialogInterface, int i) {
						// The same listener serves both buttons, so only the positive button
						// requests the permission.
						if (i == DialogInterface.BUTTON_POSITIVE) {
							android.support.v4.app.ActivityCompat.requestPermissions(
									Photogallery_1586846570_a9f44b0245_Content.this,
									new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
									Photogallery_1586846570_a9f44b0245_Content.this.permissionRequestCode);
						}
					}
				};
				showPermissionRationale(
						getString(R.string.file_save_permission_request),
						clickListener);
			} else {
				android.support.v4.app.ActivityCompat.requestPermissions(
						this,
						new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
						2);
			}
		} else {
			applyWallpaper(viewPager.getCurrentItem());
		}
	}

	private void showPermissionRationale(String message, DialogInterface.OnClickListener clickListener) {
		new AlertDialog.Builder(this).
				setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
		// Other request codes go to the superclass; for code 2 the wallpaper is applied only if
		// the first result is granted.
		if(requestCode != 2) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			applyWallpaper(viewPager.getCurrentItem());
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if(canSetWallpaper) {
			// Group id 1 marks the wallpaper item and group 3 the share item;
			// onContextItemSelected dispatches on these group ids, since both item ids are 0.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if(canShare) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	public boolean onContextItemSelected(MenuItem item) {
		int currentItem = viewPager.getCurrentItem();
		// A current item of -1 passes the selection to the superclass.
		if(currentItem == -1) {
			return super.onContextItemSelected(item);
		}

		// Group 2 is consumed without action; any group other than 1, 2 or 3 goes to the
		// superclass.
		switch (item.getGroupId()) {
			case 1:
				//Set wallpaper
				if(canSetWallpaper)
					handleSetWallpaper();
				break;

			case 2:
				break;

			default:
				return super.onContextItemSelected(item);

			case 3:
				//Share
				if(canShare) {
					Intent intent = createShareChooser(currentItem);
					if(intent != null)
						startActivity(intent);
				}
				break;
		}

		return true;
	}

	private void applyWallpaper(int i)
	{
		if(!canSetWallpaper)
			return;
		// On Gingerbread and later, or when the helper reports set-as support, the attach-data
		// path takes over; the direct WallpaperManager write below runs only otherwise.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.hasSetAsSupport()) {
			attachOrSetWallpaper(i);
			return;
		}
		String str = getPhotoAssetPath(i);
		if(str != "") {
			try {
				// Raised before setStream so the WALLPAPER_CHANGED broadcast triggers the success
				// toast; an IOException clears it and shows the failure toast instead.
				isSettingWallpaper = true;
				final InputStream is = getResources().getAssets().open(str);
				try {
					WallpaperManager.getInstance(this).setStream(is);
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

	/**
	 * Copies the photo into public Pictures, resolves a media-store URI and offers it through an
	 * ATTACH_DATA chooser; if no activity handles it, an alternative wallpaper app is tried, then
	 * a direct WallpaperManager write. Nothing happens when no media URI is found.
	 */
	private void attachOrSetWallpaper(int index)
	{
		if(!canSetWallpaper)
			return;
		String str = getPhotoAssetPath(index);
		if(str == "")
			return;
		Uri outUri = copyPhotoToPictures(index, canSetWallpaper);
		{
			Uri mediaUri = findOrInsertMediaUri(this, new File(outUri.getPath()));
			if(mediaUri != null) {
				Intent intent = new Intent("android.intent.action.ATTACH_DATA");
				intent.setDataAndType(mediaUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				// Lets the receiving app read and write the media entry.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				// The chooser starts in a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivityTitleForAnalytics();
				try {
					startActivity(intent);
					return;
				} catch (ActivityNotFoundException e) {
					//Unable to set wallpaper
				}
				if(WallpaperHelper.hasAlternativeWallpaperApp()) {
					WallpaperHelper.openAlternativeWallpaperApp(this);
					return;
				}
				try {
					try {
						if(str != "") {
							isSettingWallpaper = true;
							InputStream is = getResources().getAssets().open(str);
							try {
								WallpaperManager.getInstance(this).setStream(is);
							} finally {
								is.close();
							}
							getActivityTitleForAnalytics();
						}
					} catch (IOException e) {
						isSettingWallpaper = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				} catch (NullPointerException e) {
				}
				return;
			}
		}
	}

	/**
	 * Looks up the image row whose DATA column equals the absolute path and builds its content URI
	 * from the _ID; with no row, inserts one if the file exists, otherwise returns null. Any
	 * cursor returned is closed before returning.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file){
		Uri uri = null;
		String imgFilePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { imgFilePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			// For example, id 42 gives the external images URI with "/42" appended.
			uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, imgFilePath);
			uri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		if (cursor != null)
			cursor.close();
		return uri;
	}

	private Uri copyPhotoToPictures(int index, boolean isWallpaper){
		String photoPath = getPhotoAssetPath(index);
		if(photoPath == ""){
			return null;
		}

		File photoFile = null;
		Uri uri = Uri.parse(photoPath);
		if(uri == null)
			return null;
		String fileExtension;
		final String fileName = uri.getLastPathSegment();
		fileExtension = fileName.substring(fileName.lastIndexOf("."));
		String defaultFilePrefix;
		// Wallpaper copies are named "wallpaper" plus the asset's extension; other copies use the
		// whole asset file name as the prefix, so "photo.jpg" becomes "photo.jpg.jpg".
		if(isWallpaper) {
			defaultFilePrefix = "wallpaper";
			if(fileName != null && !"".equals(fileName)) {
				fileExtension = fileName.substring(fileName.lastIndexOf("."));
			} else {
				fileExtension = ".jpg";
			}
		} else {
			if(fileName != null && !"".equals(fileName)) {
				defaultFilePrefix = fileName;
			} else {
				defaultFilePrefix = "image";
				fileExtension = ".jpg";
			}
		}
		File picturesDirectory;
		// Froyo and later use the platform's public Pictures directory; older versions build the
		// same path under the external storage root.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			picturesDirectory = new File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					File.separator + "Werewolf wallpapers");
		} else {
			picturesDirectory = new File(
					Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Werewolf wallpapers");
		}
		if(!picturesDirectory.exists())
			picturesDirectory.mkdirs();
		String newUri = picturesDirectory.getAbsolutePath();
		if(newUri != null) {
			newUri = uniqueFileUri(newUri, defaultFilePrefix, fileExtension);
		}
		if(newUri != null) {
			uri = Uri.parse(newUri);
			if(uri != null)
				photoFile = new File(uri.getPath());
		} else {
			uri = null;
		}

		if(photoFile != null)
			try
			{
				copyAssetToFile(getResources().getAssets().openFd(photoPath), photoFile);
				// Broadcasts the file URI to the media scanner so galleries and the media-store
				// lookup can find the copy.
				final Intent addMediaIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
				sendBroadcast(addMediaIntent);
			}
			catch(final IOException ex) { ex.printStackTrace(); }
		return uri;
	}

	private static String uniqueFileUri(String storagePath, String defaultFilePrefix, String fileExtensionWithDot) {
		String fileName = defaultFilePrefix + fileExtensionWithDot;
		File file = new File(storagePath, fileName);
		int index = 0;

		while(file.exists()) {
			fileName = defaultFilePrefix + ++index + fileExtensionWithDot;
			file = new File(storagePath, fileName);
		}

		return "file://" + storagePath + File.separator + fileName;
	}

	/**
	 * Streams the asset through 8 KB buffers and closes both streams in finally; an IOException
	 * from copying or closing is printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor asset, File file) throws IOException {
		OutputStream out = null;
		InputStream in = null;
		IOException e1;
		try {
			final byte data[] = new byte[8192];
			in = new BufferedInputStream(asset.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			int len;
			while((len = in.read(data)) != -1) {
				out.write(data, 0, len);
			}
			return;
		}catch(IOException e) {
			e1 = e;
		}finally {
			try {
				if(in != null)
					in.close();
				if(out != null)
					out.close();
			}catch(IOException e) {
				e1 = e;
				e1.printStackTrace();
				throw e;
			}
		}
		e1.printStackTrace();
		throw e1;
	}

	/**
	 * Writes the caption flag under the same "CaptionState" key that onCreate and
	 * onRestoreInstanceState read.
	 */
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(outState != null) {
			outState.putBoolean("CaptionState", captionVisible);
		}
	}

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    if(savedInstanceState != null) {
		    captionVisible = savedInstanceState.getBoolean("CaptionState", true);
	    }
	    super.onRestoreInstanceState(savedInstanceState);
    }

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

}
