/*
 * Fetches profile photo references as a list of strings through a callback.
 */
package com.solderia.hater.services.auth;

import java.util.List;

public interface ListCallbackService {

    void fetchProfilePhotos(ResultCallback<List<String>> callback);

}
