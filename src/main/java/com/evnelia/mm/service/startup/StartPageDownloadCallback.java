/*
 * Receives a start-page download into a temporary file. On success it moves the file to its final
 * name and stores that name in AppPrefs, where StartupModel.getStartPagePath reads it back.
 * Progress and errors are ignored.
 */
package com.evnelia.mm.service.startup;

import com.evnelia.mm.AppPrefs;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

class StartPageDownloadCallback extends FileCallBack {

    final StartupModel owner;
    final File targetFile;
    final String fileName;

    StartPageDownloadCallback(StartupModel owner, String destFileDir, String destFileName, File targetFile, String fileName) {
        super(destFileDir, destFileName);
        this.owner = owner;
        this.targetFile = targetFile;
        this.fileName = fileName;
    }

    @Override
    public void inProgress(float progress, long total) {

    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(File file) {
        if (file.exists()) {
            // Downloading under the .tmp name and renaming afterwards keeps the final name free
            // until the response has been handled.
            file.renameTo(targetFile);
            file.delete();
            AppPrefs.setStartPage(fileName);
        }
    }
}
