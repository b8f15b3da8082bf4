/*
 * Stand-in for the maker's update SDK (com.quanmincai.update), which no registry serves: only the
 * members this app calls. silentUpdate fetches the package the response names over HTTP into the
 * app's files, as update-<version>.apk; it installs nothing.
 */
package com.quanmincai.update;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UpdateAgent {

    private static UpdateResponse updateResponse;

    public static void setUpdateResponse(UpdateResponse response) {
        updateResponse = response;
    }

    public static File packageFile(Context context, UpdateResponse response) {
        return new File(context.getFilesDir(), "update-" + response.getVersion() + ".apk");
    }

    public static void silentUpdate(Context context) {
        final UpdateResponse response = updateResponse;
        final File target = packageFile(context, response);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(target.getPath() + ".part");
                try (InputStream in = new URL(response.getDownloadUrl()).openStream();
                     OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    part.delete();
                    return;
                }
                part.renameTo(target);
            }
        }, "silent-update").start();
    }
}
