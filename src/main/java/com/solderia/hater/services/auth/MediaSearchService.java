/*
 * Cancelable source of media metadata lists. Searching and trending both take a SearchFilter and
 * report through a callback.
 */
package com.solderia.hater.services.auth;

import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.SearchFilter;

import java.util.List;

public interface MediaSearchService extends Cancelable {

    /*
     * Search for media
     */
    void searchGifs(SearchFilter searchFilter, ResultCallback<List<MediaMetadata>> callback);

    /*
     * Load media metadata
     */
    void trendingGifs(SearchFilter searchFilter, ResultCallback<List<MediaMetadata>> callback);

}
