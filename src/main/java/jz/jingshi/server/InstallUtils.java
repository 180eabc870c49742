/*
 * A shared instance keeps the context, file name, URL and callback given through chained setters.
 * startDownload snapshots the URL and callback, then streams the body in 8192-byte chunks on a new
 * thread and posts progress, completion or failure to the main looper. installAPK is static and
 * separate: it wraps the file path in a FileProvider content URI whose authority is the package
 * name plus .FileProvider, then starts a package-view activity with read permission granted.
 */
package jz.jingshi.server;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK on a background thread into the app's external files folder (its cache
 * folder when there is none), reporting to the callback on the main thread, and installs it.
 */
public class InstallUtils {

    private static InstallUtils instance;

    private Context context;
    private String apkName;
    private String apkUrl;
    private DownloadCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static InstallUtils with(Context context) {
        // Each call replaces the stored context with the application context, so the singleton
        // never holds an activity; earlier settings stay until they are overwritten.
        if (instance == null) {
            instance = new InstallUtils();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public InstallUtils setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        // Copying callBack and apkUrl into finals fixes them for this download, so later setter
        // calls affect only the next one.
        final DownloadCallBack cb = callBack;
        final String url = apkUrl;
        File dir = context.getExternalFilesDir(null);
        // apkName must be set first; the file name is apkName with .apk appended, so for example
        // app gives app.apk.
        final File file = new File(dir != null ? dir : context.getCacheDir(), apkName + ".apk");
        cb.onStart();
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength gives -1 when the server sends no length, and that value
                    // reaches onLoading as total unchanged.
                    final long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long current = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        current += n;
                        // Each chunk posts its own Runnable carrying a copy of the running count,
                        // so the main thread sees the counts in order even when it runs behind.
                        final long done = current;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onLoading(total, done);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onComplete(file.getPath());
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onFail(e);
                        }
                    });
                }
            }
        }.start();
    }

    public static void installAPK(Context context, String path, InstallCallBack callBack) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets a non-activity context start the installer, and the read grant lets
            // the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }
}
