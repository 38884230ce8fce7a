/*
 * Offers a new app version and, if the user accepts, downloads the package and opens the system
 * installer. onCreate fills in the version name and notes and wires the two buttons; "update now"
 * leads to showProgress, which hides this dialog, shows a non-cancelable progress dialog and
 * starts DownloadThread. The thread writes app.apk to the external save directory and reports
 * through UpgradeHandler: 1 for progress, 2 to install, 3 for a network error and 4 when storage
 * is not mounted.
 */
package com.evnelia.mm.common.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvirel.common.util.StoragePaths;
import com.evnelia.mm.Event.VersionUpdataInfoEvent;
import com.evnelia.mm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpgradeDialog extends Dialog {

    private Button updateNowButton;
    private Button updateLaterButton;
    private TextView newVersionInfo;
    private TextView updateContent;
    /**
     * Created in onCreate, so a download must not start before the dialog has been created.
     */
    private Handler handler = null;
    VersionUpdataInfoEvent versionInfo;
    Context context;
    private String savePath;
    /**
     * Set by the later button; the download loop checks it after each written chunk and stops
     * there.
     */
    boolean cancelled;

    AlertDialog progressDialog;
    ProgressBar progressBar;
    TextView progressText;

    /**
     * Written by the download thread and read by the handler on each message 1.
     */
    int progressPercent;

    public UpgradeDialog(Context context, VersionUpdataInfoEvent event) {
        super(context);
        this.context = context;
        versionInfo = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(R.layout.dialog_upgrade);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0x00, 0, 0, 0)));
        this.setCancelable(false); // 设置点击屏幕和物理返回按钮以及菜单按钮都不会被取消 !!!
        newVersionInfo = (TextView) findViewById(R.id.newVerInfo);
        newVersionInfo.setText(versionInfo.name);
        updateContent = (TextView) findViewById(R.id.updateContent);
        // Each literal backslash-n pair in versionInfo.desc becomes a real line break.
        updateContent.setText(versionInfo.desc.replace("\\n", "\n"));
        updateNowButton = (Button) findViewById(R.id.buttonUpdateNow);
        updateNowButton.setOnClickListener(new UpgradeNowListener(this));
        updateLaterButton = (Button) findViewById(R.id.buttonUpdateLater);
        updateLaterButton.setOnClickListener(new UpgradeLaterListener(this));
        // Bound to the main looper, so handleMessage runs on the UI thread even though the
        // download thread sends the messages.
        handler = new UpgradeHandler(this, context.getMainLooper());
    }

    final void showProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false); // 设置点击屏幕和物理返回按钮以及菜单按钮都不会被取消
        View v = getLayoutInflater().inflate(R.layout.layout_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progress);
        progressText = (TextView) v.findViewById(R.id.progress_percent);
        progressText.setText("0%");
        builder.setView(v);
        progressDialog = builder.create();
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕时不被取消
        // hide() keeps this dialog alive so the handler can show() it again after a failed
        // download.
        hide();
        progressDialog.show();

        startDownload();
    }


    /**
     * 开启更新下載
     */
    private void startDownload() {
        new DownloadThread().start();
    }

    final void installApk() {
        // savePath is set only by DownloadThread; if the file is missing, nothing happens.
        File apkFile = new File(savePath, "app.apk");
        if (apkFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // Without mounted external storage, message 4 is sent and nothing is downloaded.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    savePath = StoragePaths.External.getSaveDir();
                    URL url = new URL(versionInfo.downloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // The reported length drives the percentage; for example, 512 bytes read of
                    // 2048 gives 0.25 × 100 = 25.
                    int length = conn.getContentLength();
                    InputStream inputStream = conn.getInputStream();

                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(savePath, "app.apk");
                    FileOutputStream fileOutputStream = new FileOutputStream(apkFile);

                    int count = 0;
                    byte[] buf = new byte[1024];

                    do {
                        // At the end of the stream, read returns -1; the loop then forces progress
                        // to 100 and sends 1 and then 2, so the install starts after the final
                        // progress update.
                        int numread = inputStream.read(buf);
                        count += numread;
                        progressPercent = (int) (((float) count / length) * 100);
                        // 下载进度
                        handler.sendEmptyMessage(1);
                        if (numread <= 0) {
                            progressPercent = 100;
                            handler.sendEmptyMessage(1);
                            // 下载完成
                            handler.sendEmptyMessage(2);
                            break;
                        }
                        fileOutputStream.write(buf, 0, numread);
                    } while (!cancelled);

                    fileOutputStream.close();
                    inputStream.close();
                    progressDialog.dismiss();
                    dismiss();
                } else {
                    handler.sendEmptyMessage(4);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(3);
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(3);
            }
        }
    }

}
