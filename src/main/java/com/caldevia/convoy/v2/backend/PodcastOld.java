/*
 * Gson model of a podcast with its author and episodes. Response and ListResponse unwrap the
 * podcast and podcasts keys of single and list replies, and toString nests the author's text and
 * each episode's own toString for logs.
 */
package com.caldevia.convoy.v2.backend;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PodcastOld {

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public int id;

    @SerializedName("favorite")
    public boolean favorite;

    @SerializedName("description")
    public String description;

    @SerializedName("category")
    public String category;

    @SerializedName("url_cover")
    public String url_cover;

    @SerializedName("url_banner")
    public String url_banner;

    @SerializedName("episodes")
    public ArrayList<EpisodeOld> episodeOlds;

    @SerializedName("author")
    public AuthorOld authorOld;

    /**
     * Has no SerializedName, so Gson reads it only from a JSON key literally named json.
     */
    public String json;

    public static class AuthorOld {

        @SerializedName("name")
        public String name;

        @Override
        public String toString() {
            return "author: "
                    + "name=" + name;
        }
    }

    public static class Response {

        @SerializedName("podcast")
        public PodcastOld podcastOld;

    }

    public static class ListResponse {

        @SerializedName("podcasts")
        public ArrayList<PodcastOld> podcastOlds;

    }

    /**
     * A null authorOld or episodeOlds prints as null instead of failing.
     */
    @Override
    public String toString() {
        return "podcast: "
                + "id=" + id
                + ", title=" + title
                + ", desc=" + description
                + ", cover=" + url_cover
                + ", banner=" + url_banner
                + ", category=" + category
                + ", author=" + authorOld
                + ", episodes=" + episodeOlds;
    }
}
