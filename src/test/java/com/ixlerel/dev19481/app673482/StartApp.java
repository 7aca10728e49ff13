/*
 * Starts the app the way a launcher would and reports what it shows. The package manager resolves
 * the MAIN/LAUNCHER intent for this package to an activity class, which is built, made visible,
 * printed as its title and list entries, and drawn into a PNG. The launcher activity must hold a
 * ListView with android's list id, since the entries are read from it.
 */
package com.ixlerel.dev19481.app673482;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: the README's start command. Launches the manifest's launcher activity as a device
 * would, prints its title and entries and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setPackage limits the resolve to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity", launcher);
        // The manifest's class name is loaded by reflection, and asSubclass throws
        // ClassCastException unless it names an Activity subclass.
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view is measured and laid out and has the
        // size the bitmap needs; a zero width or height would make createBitmap throw.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();

        System.out.println("Screen: " + activity.getTitle());
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are printed numbered from 1.
            System.out.println("  " + (i + 1) + ". " + list.getAdapter().getItem(i));
        }

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because the class runs in Robolectric's native graphics mode.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the run, and the target folder must
        // already exist.
        File png = new File("target/main-screen.png");
        OutputStream out = new FileOutputStream(png);
        try {
            // PNG is lossless, so the quality value of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
