/*
 * Fetches photo URLs from the signed-in Facebook user's albums named "Profile Pictures" through a
 * Graph request, retrying any failed or unreadable reply. fetchProfilePhotos starts fetchPhotos at
 * try 0. The request callback either parses the JSON with parsePhotoUrls and passes the list to
 * onSuccess, or goes to retryFetchPhotos. That method re-enters fetchPhotos with the count raised
 * by one until the limit is reached and it ends in onError.
 */
package com.solderia.hater.services;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.solderia.hater.network.exceptions.FetchingException;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.ListCallbackService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAlbumService implements ListCallbackService {

    private Bundle requestParams;
    public FacebookAlbumService() {
        requestParams = new Bundle(1);
        // Asks for each album's id and name and, inside it, the photos with their images, which is
        // the nested shape parsePhotoUrls walks.
        requestParams.putString("fields","albums.fields(id,name,photos.fields(images))");
    }

    @Override
    public void fetchProfilePhotos(ResultCallback<List<String>> onUrlsReceived) {
        fetchPhotos(onUrlsReceived,0);
    }

    private void fetchPhotos(ResultCallback<List<String>> onUrlsReceived, int currentTry) {
        GraphRequest request = GraphRequest.a(AccessToken.a(), (object, response) -> {
            try {
                // A non-null response.a() counts as a failed attempt, as does a JSONException
                // thrown while parsing below.
                if (response.a() != null) {
                    retryFetchPhotos(onUrlsReceived, currentTry);
                    return;
                }
                List<String> urls = parsePhotoUrls(object);
                onUrlsReceived.onSuccess(urls);
            } catch (JSONException e) {
                e.printStackTrace();
                retryFetchPhotos(onUrlsReceived, currentTry);
            }
        });
        request.a(requestParams);
        request.j();
    }

    private void retryFetchPhotos(ResultCallback<List<String>> onUrlsReceived, int currentTry) {
        // Tries are numbered from 0, so a limit of 5 allows at most six requests. A failure on try
        // 5 reports FetchingException instead of fetching again.
        if (currentTry < 5) {
            fetchPhotos(onUrlsReceived, currentTry + 1);
        } else {
            onUrlsReceived.onError(new FetchingException("maximum number of retries reached"));
        }
    }

    private List<String> parsePhotoUrls(JSONObject object) throws JSONException {
        List<String> photoUrls = new ArrayList<>(5);
        JSONArray albumData = object.getJSONObject("albums").getJSONArray("data");
        for(int i = 0; i < albumData.length(); i++ ) {
            JSONObject entry = albumData.getJSONObject(i);
            // Albums with any other name are skipped, so if none matches, onSuccess receives an
            // empty list. A missing albums, data, name, photos or images key throws JSONException,
            // which the caller turns into a retry.
            if (entry.getString("name").equals("Profile Pictures")) {
                JSONArray photosData = entry.getJSONObject("photos").getJSONArray("data");
                // The j != 5 bound keeps only the first five photos of each matching album. For
                // example, an album with eight photos yields indices 0 to 4.
                for (int j = 0; j < photosData.length() && j != 5; j++ ) {
                    JSONArray images = photosData.getJSONObject(j).getJSONArray("images");
                    // Takes the source of the first entry in each photo's images array.
                    String highestQuality = images.getJSONObject(0).getString("source");
                    photoUrls.add(highestQuality);
                }
            }
        }
        return photoUrls;
    }

}
