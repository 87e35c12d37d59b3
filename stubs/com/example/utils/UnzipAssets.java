// Stand-in for the game's asset helper: unzips the named asset into the app's files folder, if there is one.
package com.example.utils;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAssets {
    public static void releaseData(Context context, String assetName) {
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetName))) {
            File dir = context.getFilesDir();
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // no such asset: nothing to release
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
