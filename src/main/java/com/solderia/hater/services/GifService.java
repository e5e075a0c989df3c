/*
 * Runs GIF search and trending queries through the API. Each method builds a RetryingCall from the
 * filter's query, limit, offset and raw type value, and tags it with its request URL. It then
 * attaches the call to one shared CompositeCall and enqueues it with the caller's callback wrapped
 * in a ResponseCallbackAdapter. cancel() hands that whole shared set to cancelAll.
 */
package com.solderia.hater.services;

import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.SearchFilter;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.network.utils.CompositeCall;
import com.solderia.hater.network.utils.RetryingCall;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.MediaSearchService;

import java.util.List;

public class GifService implements MediaSearchService {
    private final IHaterAPI api;
    private final CompositeCall requests;

    public GifService(IHaterAPI api) {
        this.api = api;
        this.requests = new CompositeCall();
    }

    @Override
    public void searchGifs(SearchFilter filter, ResultCallback<List<MediaMetadata>> callback) {
        RetryingCall call = api.getGifsByTerm(filter.getQuery(), filter.getLimit(), filter.getOffset(), filter.getType().getRawValue());
        // Tagging and attaching happen before enqueue, so the call is already in the shared set
        // when it starts.
        call.setRequestTag(call.request().url().toString());
        call.attachTo(requests);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void trendingGifs(SearchFilter filter, ResultCallback<List<MediaMetadata>> callback) {
        RetryingCall call = api.getGifsTrending(filter.getQuery(), filter.getLimit(), filter.getOffset(), filter.getType().getRawValue());
        call.setRequestTag(call.request().url().toString());
        call.attachTo(requests);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void cancel() {
        requests.cancelAll();
    }
}
