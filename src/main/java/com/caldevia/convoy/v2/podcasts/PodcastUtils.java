/*
 * Lays out and reads back the on-disk store of podcast episode downloads: a "convoy" root folder,
 * one subfolder per podcast id, and one "<episodeId>.mp3" file per episode. The same layout is
 * parsed in reverse, turning a file's folder name and file name back into ids. Those ids are then
 * looked up through PodcastManager to rebuild PodcastOld and EpisodeOld pairs, or to list only
 * downloads whose podcast and episode are still known. It also picks an episode's state icon from
 * its stored download and play states, resetting any unknown download state as it goes.
 */
package com.caldevia.convoy.v2.podcasts;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.utils.LogUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class PodcastUtils {
    private static final String TAG = "PodcastUtils";

    /**
     * Internal storage uses the app's private files folder. External storage uses the app's
     * external cache folder on Android 10 and later, and the shared external storage root on
     * earlier versions. Each case ends in a "convoy" subfolder.
     */
    private static File getRootDownloadDir(Context context, boolean internal) {
        if (internal) {
            return new File(context.getFilesDir(), "convoy");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return new File(context.getExternalCacheDir(), "convoy");
            } else {
                return new File(Environment.getExternalStorageDirectory(), "convoy");
            }
        }
    }

    /**
     * Creates the folders one level at a time, root before podcast folder, because mkdir makes
     * only the last level and needs its parent to exist already.
     */
    private static File getEpisodeDownloadDir(Context context, int podcastId, boolean internal) {
        File rootDir = getRootDownloadDir(context, internal);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }

        File podcastRootDir = new File(rootDir, String.valueOf(podcastId));
        if (!podcastRootDir.exists()) {
            podcastRootDir.mkdir();
        }

        return podcastRootDir;
    }

    /**
     * For example, podcast 12 and episode 345 give <root>/convoy/12/345.mp3. The folders are
     * created as a side effect, but the file itself is not.
     */
    public static File getEpisodeDownloadFile(Context context, PodcastOld podcastOld, EpisodeOld episodeOld, boolean internal) {
        File podcastRootDir = getEpisodeDownloadDir(context, podcastOld.id, internal);
        String fileName = episodeOld.id + ".mp3";
        return new File(podcastRootDir, fileName);
    }

    /**
     * Reverses the layout by parsing the parent folder name as the podcast id. It returns -1 for a
     * null or missing file, and throws NumberFormatException when the folder name is not an
     * integer.
     */
    public static int getPodcastIdFromFile(File file) {
        if (file == null || !file.exists()) {
            return -1;
        }
        return Integer.parseInt(file.getParentFile().getName());
    }

    public static int getEpisodeIdFromFile(File file) {
        if (file == null || !file.exists()) {
            return -1;
        }
        // "345.mp3" becomes "345" and then 345; replace removes every ".mp3" in the name, not only
        // the suffix.
        return Integer.parseInt(file.getName().replace(".mp3", ""));
    }

    public static int getEpisodeStateIcon(Context context, PodcastOld podcastOld, EpisodeOld episodeOld) {

        PodcastManager podcastManager = PodcastManager.getInstance();

        // download state: 1 = downloading, 2 = downloaded; play state: 1 = half played, 2 = played
        int downloadState = podcastManager.getEpisodeDownloadState(context, podcastOld, episodeOld);
        // Any stored state other than downloading or downloaded is written back as not downloaded,
        // so the stored value is normalised every time the icon is asked for.
        if (downloadState != EpisodeOld.DOWNLOAD_STATE_DOWNLOADING
                && downloadState != EpisodeOld.DOWNLOAD_STATE_DOWNLOADED) {
            podcastManager.setEpisodeDownloadState(context, podcastOld.id, episodeOld.id, EpisodeOld.DOWNLOAD_STATE_NOT_DOWNLOADED);
            downloadState = EpisodeOld.DOWNLOAD_STATE_NOT_DOWNLOADED;
        }

        // The play state only changes the icon when the episode is downloaded; a downloading
        // episode shows the same icon whatever its play state.
        int playState = podcastManager.getEpisodePlayState(context, podcastOld, episodeOld);

        if (downloadState == EpisodeOld.DOWNLOAD_STATE_DOWNLOADING) {
            return R.drawable.ic_downloading;
        } else if (downloadState == EpisodeOld.DOWNLOAD_STATE_DOWNLOADED) {
            // For example, downloaded and half played gives ic_downloaded_half_played, while
            // downloaded with any other play state falls through to plain ic_downloaded.
            if (playState == EpisodeOld.PLAY_STATE_HALF_PLAYED) {
                return R.drawable.ic_downloaded_half_played;
            } else if (playState == EpisodeOld.PLAY_STATE_COMPLETED_PLAYED) {
                return R.drawable.ic_downloaded_played;
            }
            return R.drawable.ic_downloaded;
        }

        return R.drawable.ic_download;
    }


    /**
     * Returns the downloaded episode files whose podcast and episode can be found.
     */
    public static ArrayList<File> getDownloadedEpisodeFiles(Context context) {
        ArrayList<File> fileArrayList = new ArrayList<>();

        // Only the internal root is scanned, so files under the external root are not listed here.
        File rootDir = getRootDownloadDir(context, true);
        if (rootDir.exists()) {
            FilenameFilter filenameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    // The extension match ignores case.
                    return s.toLowerCase().endsWith(".mp3");
                }
            };

            PodcastManager podcastManager = PodcastManager.getInstance();
            // Every entry in the root is treated as a podcast folder. listFiles returns null for
            // plain files, and the check below skips them.
            File[] podcastDirs = rootDir.listFiles();
            for (File podcastDir : podcastDirs) {
                File[] mp3Files = podcastDir.listFiles(filenameFilter);
                if (mp3Files == null) {
                    continue;
                }

                for (File mp3File : mp3Files) {
                    // A file is kept only if its podcast is found in preferences and its episode
                    // is found within that podcast; each miss is logged and skipped.
                    int podcastId = getPodcastIdFromFile(mp3File);
                    int episodeId = getEpisodeIdFromFile(mp3File);

                    PodcastOld podcastOld = podcastManager.getPodcastFromPref(context, podcastId);
                    if (podcastOld == null) {
                        LogUtils.d(TAG, "cannot find podcast " + podcastId + " from pref");
                        continue;
                    }

                    EpisodeOld episodeOld = podcastManager.findEpisodeById(podcastOld, episodeId);
                    if (episodeOld == null) {
                        LogUtils.d(TAG, "episode not found:", episodeId);
                        continue;
                    }

                    fileArrayList.add(mp3File);
                }

            }
        }
        return fileArrayList;
    }


    /**
     * Does the same lookup as the list filter, but for a single file, returning null when either
     * the podcast or the episode cannot be found.
     */
    public static PodcastEpisodePair getDownloadedEpisode(Context context, File file) {
        int podcastId = getPodcastIdFromFile(file);
        int episodeId = getEpisodeIdFromFile(file);

        PodcastManager podcastManager = PodcastManager.getInstance();
        PodcastOld podcastOld = podcastManager.getPodcastFromPref(context, podcastId);
        if (podcastOld == null) {
            LogUtils.d(TAG, "cannot find podcast " + podcastId + " from pref");
            return null;
        }

        EpisodeOld episodeOld = podcastManager.findEpisodeById(podcastOld, episodeId);
        if (episodeOld == null) {
            LogUtils.d(TAG, "episode not found:", episodeId);
            return null;
        }

        PodcastEpisodePair pair = new PodcastEpisodePair();
        pair.podcastOld = podcastOld;
        pair.episodeOld = episodeOld;

        return pair;
    }

    public static PodcastEpisodePair getDownloadedEpisode(Context context, String id) {
        // The id has the form "<podcastId>-<episodeId>", so "12-345" gives 12 and 345. Extra
        // segments are ignored, and a missing second segment throws
        // ArrayIndexOutOfBoundsException.
        String[] pair = (id).split("-");

        int podcastId = Integer.parseInt(pair[0]);
        int episodeId = Integer.parseInt(pair[1]);

        PodcastManager podcastManager = PodcastManager.getInstance();
        PodcastOld podcastOld = podcastManager.getPodcastFromPref(context, podcastId);
        if (podcastOld == null) {
            LogUtils.d(TAG, "cannot find podcast " + podcastId + " from pref");
            return null;
        }

        EpisodeOld episodeOld = podcastManager.findEpisodeById(podcastOld, episodeId);
        if (episodeOld == null) {
            LogUtils.d(TAG, "episode not found:", episodeId);
            return null;
        }

        PodcastEpisodePair paira = new PodcastEpisodePair();
        paira.podcastOld = podcastOld;
        paira.episodeOld = episodeOld;

        return paira;
    }


    public static File getPlayCacheDirectory(Context context, boolean internal) {
        File rootDir = getRootDownloadDir(context, internal);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        // This folder sits beside the per-podcast folders in the same root.
        File dir = new File(rootDir, "PlayChache");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }
}
