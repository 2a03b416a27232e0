/*
 * Turns a Uri into a File: a file Uri maps directly to its path, while a content Uri is copied
 * into the app's cache directory under a generated name and the copy is returned. A null Uri, any
 * other scheme or a failed copy gives null.
 */
package com.weldavia.game.zyn_app.utile;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.FileUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UriFileResolver {

    public static File uriToFile(Uri uri, Context context) {
        if (uri == null) return null;
        File file = null;
        if (uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            // 把文件保存到沙盒
            ContentResolver contentResolver = context.getContentResolver();
            // The long addition runs before string concatenation, so the name is the current
            // millis plus a number from 1000 to 2000, then the extension for the provider's MIME
            // type; e.g. time 4000 and random 0.25 give 4000 + 1250, so an image/png item becomes
            // 5250.png.
            String displayName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000)
                    + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            File cache = new File(context.getCacheDir().getAbsolutePath(), displayName);
            try (InputStream is = contentResolver.openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(cache)) {
                // android.os.FileUtils.copy exists only from API level 29; try-with-resources
                // closes both streams either way.
                FileUtils.copy(is, fos);
                file = cache;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
