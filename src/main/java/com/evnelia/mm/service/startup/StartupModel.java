/*
 * Handles the start-page image and the startup requests. fetchStartPage and fetchSysSettings send
 * requests that are created once and then reused. downloadStartPage saves an image from a URL into
 * the download directory through StartPageDownloadCallback, which records the file name in
 * AppPrefs. getStartPagePath turns that recorded name back into a path when the file is present.
 */
package com.evnelia.mm.service.startup;

import android.text.TextUtils;

import com.talvirel.common.util.FileNames;
import com.talvirel.common.util.StoragePaths;
import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.Event.SysSettingEvent;
import com.evnelia.mm.Event.UpdateStartPageEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.SysSettingsRequest;
import com.evnelia.mm.request.UpdateStartPageRequest;
import com.evnelia.mm.service.ApiModule;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

public class StartupModel extends ApiModule implements StartupApi {

    private UpdateStartPageRequest startPageUpdate;
    private SysSettingsRequest sysSettings;

    /**
     * Returns null when no name is stored, when the file is missing, or when any exception is
     * thrown while the path is resolved.
     */
    public String getStartPagePath() {
        String filePath = null;
        try {
            String fileName = AppPrefs.getStartPage();
            if (!TextUtils.isEmpty(fileName)) {
                String dir = StoragePaths.instance.getDownloadDir();
                File file = new File(dir, fileName);
                if (file.exists()) {
                    filePath = file.getPath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Both fetch methods create their request once, then resend the same object on each call and
     * return it.
     */
    public EventRequestCallback fetchStartPage() {
        if (startPageUpdate == null) {
            startPageUpdate = new UpdateStartPageRequest(UpdateStartPageEvent.class, null, false);
        }
        startPageUpdate.send();
        return startPageUpdate;
    }

    public EventRequestCallback fetchSysSettings() {
        if (sysSettings == null) {
            sysSettings = new SysSettingsRequest(SysSettingEvent.class, null, false);
        }
        sysSettings.send();
        return sysSettings;
    }

    public void downloadStartPage(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                String dir = StoragePaths.instance.getDownloadDir();
                // The target name is derived from the URL and is compared below with the current
                // start page.
                String fileName = FileNames.toFileName(url);
                File targetFile = new File(dir, fileName);
                if (targetFile.exists()) {
                    // A file that is already the recorded start page is kept and nothing is
                    // downloaded; any other file at that path is deleted before downloading.
                    if (targetFile.getPath().equals(getStartPagePath())) {
                        return;
                    }
                    targetFile.delete();
                }

                // Saves to fileName plus .tmp in dir; on success the callback renames it to
                // targetFile and records fileName.
                OkHttpUtils.get().url(url).build().execute(new StartPageDownloadCallback(this, dir, fileName + ".tmp", targetFile, fileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
