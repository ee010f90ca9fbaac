/*
 * Groups a banner list response and a podcast list response in one object.
 */
package com.caldevia.convoy.v2.backend;

public class RxDataResponse {
    public BannerOld.ListResponse banners;
    public PodcastOld.ListResponse podcasts;
}
