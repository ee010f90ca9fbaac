/*
 * List item holding a type tag, a category name and a podcast; CATEGORY_TYPE and PODCAST_TYPE are
 * the tag values.
 */
package com.caldevia.convoy.v2.backend;

public class CategoryPodcast {

    public int type;
    public String category;
    public PodcastOld podcastOld;

    public static final int CATEGORY_TYPE = 0;
    public static final int PODCAST_TYPE = 1;

    public CategoryPodcast(int type, String category, PodcastOld podcastOld) {
        this.type = type;
        this.category = category;
        this.podcastOld = podcastOld;
    }
}
