/*
 * Listens app-wide for the download manager's completion broadcast. When a download succeeded and
 * its file maps to a known podcast and episode, it copies the file on a pool thread to the
 * episode's download location and deletes the original. It then records the episode as downloaded
 * and announces that with a local broadcast and a toast. The receiver is registered in onCreate on
 * the Application, so it lasts as long as the process. A static helper also builds a user-agent
 * string from package, device and version details.
 */
package com.caldevia.convoy.v2;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.podcasts.PodcastUtils;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.facebook.stetho.Stetho;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConvoyApplication extends Application {
    private static final String TAG = ConvoyApplication.class.getSimpleName();
    public static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "com.caldevia.convoy.download.channel";
    private static final String DOWNLOAD_ACTION_FILE = "actions";
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    private static final String DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions";

    /**
     * Each failed check here ends the handler quietly with no state change: no row for the id, a
     * status other than successful, a missing file, or an unknown podcast or episode.
     */
    private final BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "onReceive", intent.getAction());
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // A missing extra yields 0, and the query then filters on id 0.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = dm.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                    // COLUMN_LOCAL_URI holds a URI string, and only its path part is used to
                    // locate the file.
                    Uri uri = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                    File file = new File(uri.getPath());
                    LogUtils.d(TAG, "file:", file.getAbsolutePath());
                    PodcastManager podcastManager = PodcastManager.getInstance();
                    if (file.exists()) {
                        // PodcastUtils reads both ids from the file itself, and both must resolve
                        // through PodcastManager before any move starts.
                        int podcastId = PodcastUtils.getPodcastIdFromFile(file);
                        int episodeId = PodcastUtils.getEpisodeIdFromFile(file);
                        PodcastOld podcastOld = podcastManager.findPodcastById(podcastId);
                        if (null != podcastOld) {
                            EpisodeOld episodeOld = podcastManager.findEpisodeById(podcastOld, episodeId);
                            if (null != episodeOld) {
                                // THREAD_POOL_EXECUTOR lets moves run in parallel instead of
                                // queuing on AsyncTask's serial default. The argument order
                                // (source, destination, episode) must match the casts in
                                // doInBackground.
                                new MoveFileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file, PodcastUtils.getEpisodeDownloadFile(context, podcastOld, episodeOld, true), episodeOld);
                            }
                        }
                    }
                }
            }
            // Each branch above falls through to here, so the cursor is closed whether or not a
            // move was started.
            c.close();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
        registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }



    /**
     * Returns, for example, "com.caldevia.convoy (Maker, Model, brand, Android 13/33 Version
     * 2.1)". versionName stays "unknown" if the package lookup fails.
     */
    public static String getUserAgentString(Context context)
    {
        String packageName = context.getPackageName();
        String versionName = "unknown";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("Unable to get packageInfo: " + e.getMessage());
        }
        return packageName + " (" + Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.BRAND + ", Android " + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT + " Version " + versionName + ")";
    }

    /**
     * Copies a downloaded file to its final place, deletes the source, then marks the episode as
     * downloaded and reports it. A failed copy keeps the source and marks nothing.
     */
    private class MoveFileTask extends AsyncTask<Object, Void, File> {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
         * main thread, so each task instance serves exactly one move.
         */
        private EpisodeOld episodeOld;

        @Override
        protected File doInBackground(Object... params) {
            File source = (File) params[0];
            File destination = (File) params[1];
            episodeOld = (EpisodeOld) params[2];
            //if there is an old file, replace it
            if (destination.exists()) {
                destination.delete();
            }

            try {

                InputStream in = new FileInputStream(source);
                OutputStream out = new FileOutputStream(destination);

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte file
                // is written as 1024, 1024 and 452 bytes.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();

            } catch (IOException e) {
                LogUtils.e(TAG, "exception", e);
                // Removes any partly written destination; returning null makes onPostExecute skip
                // the state update and the broadcast.
                destination.delete();
                return null;
            }
            // The source is deleted only after both streams have closed without an exception.
            source.delete();
            return destination;
        }

        @Override
        protected void onPostExecute(File destination) {
            if (destination == null) {
                return;
            }
            // Ids are read again from the destination file, so the file from
            // getEpisodeDownloadFile must yield the same ids as the downloaded one for the right
            // episode to be marked.
            int podcastId = PodcastUtils.getPodcastIdFromFile(destination);
            int episodeId = PodcastUtils.getEpisodeIdFromFile(destination);
            PodcastManager.getInstance().setEpisodeDownloadState(getApplicationContext(), podcastId, episodeId, EpisodeOld.DOWNLOAD_STATE_DOWNLOADED);

            Intent intent = new Intent(Constants.LOCAL_ACTION_DOWNLOAD_COMPLETE);
            intent.putExtra(Constants.EXTRA_PODCAST_ID, podcastId);
            intent.putExtra(Constants.EXTRA_EPISODE_ID, episodeId);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            // Uses the episode kept from doInBackground for the title in the message.
            Toast.makeText(getApplicationContext(), getString(R.string.episode_download_completed, episodeOld.title), Toast.LENGTH_SHORT).show();
        }
    }

}
