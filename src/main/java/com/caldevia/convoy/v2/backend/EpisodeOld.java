/*
 * Gson model of one podcast episode, filled from the JSON keys named in the annotations;
 * created_at stays the raw string the backend sends, and toString prints every mapped field for
 * logs.
 */
package com.caldevia.convoy.v2.backend;

import com.google.gson.annotations.SerializedName;

public class EpisodeOld {

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public int id;

    @SerializedName("description")
    public String description;

    @SerializedName("audio_url")
    public String audio_url;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("duration")
    public int duration;

    /**
     * These int codes, 0 to 2 in each group, are not held by any field of this class.
     */
    public static final int DOWNLOAD_STATE_NOT_DOWNLOADED = 0;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATE_DOWNLOADED = 2;

    public static final int PLAY_STATE_NOT_PLAYED = 0;
    public static final int PLAY_STATE_HALF_PLAYED = 1;
    public static final int PLAY_STATE_COMPLETED_PLAYED = 2;

    @Override
    public String toString() {
        return "episode: "
                + "id=" + id
                + ", title=" + title
                + ", desc=" + description
                + ", url=" + audio_url
                + ", created=" + created_at
                + ", duration=" + duration;
    }
}
