/*
 * Declares the Retrofit service for the back end, where each method maps one HTTP verb and path to
 * a typed response wrapped in RetryingCall. Every method carries RetryAnnotation with no value, so
 * RetryCallAdapterFactory reads the default of 3 and hands it to RetryingCall as the retry limit.
 * That factory only adapts parameterized RetryingCall return types, so a method returning anything
 * else needs another adapter. Relative paths resolve against the Retrofit base URL, while absolute
 * ones replace it.
 */
package com.solderia.hater.network.interfaces;

import com.google.gson.JsonObject;
import com.solderia.hater.models.Feedback;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IceBreaker;
import com.solderia.hater.models.Location;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.PasswordlessAccountInfo;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.models.Report;
import com.solderia.hater.models.Topic;
import com.solderia.hater.models.User;
import com.solderia.hater.models.tokens.AWSToken;
import com.solderia.hater.models.tokens.ContinueExternalToken;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.models.tokens.RefreshToken;
import com.solderia.hater.network.requests.AuthCodeExchangeRequest;
import com.solderia.hater.network.requests.HateTopicSaveRequest;
import com.solderia.hater.network.requests.LayerIdentityTokenRequest;
import com.solderia.hater.network.requests.ReactionsSaveRequest;
import com.solderia.hater.network.responses.LayerIdentityTokenResponse;
import com.solderia.hater.network.responses.MatchResponse;
import com.solderia.hater.network.responses.PictureResponse;
import com.solderia.hater.network.responses.UserCompatibilityResponse;
import com.solderia.hater.network.utils.RetryingCall;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IHaterAPI {
    /**
     * Path and URL constants for the verb annotations below. Values starting with "api/" have no
     * leading slash, so Retrofit appends them to the base URL's path. Full URLs ignore the base
     * URL entirely.
     */
    class Endpoints {
        public static final String CONTINUE_EXTERNAL_TOKEN              = "api/Account/ContinueExternal";
        public static final String REFRESH_TOKEN                        = "api/Account/RefreshToken";
        public static final String GET_REFRESH_AWS_TOKEN                = "https://identity.dating.example/accessToken";

        public static final String GET_MY_PROFILE                       = "api/Me/Profile";
        public static final String GET_USER_PROFILE                     = "api/Users/{id}/Profile";
        public static final String GET_USER_TOPHATES                    = "api/Users/{id}/TopHates";
        public static final String GET_USER_ANSWERS                     = "api/Users/{id}/Answers";
        public static final String GET_USER_COMPATIBILITY               = "api/Users/{id}/Compatibility";
        /**
         * The create, update and delete paths equal GET_MY_PROFILE, and only the verb (POST, PUT,
         * DELETE) selects the operation, so editing one constant does not move the others.
         */
        public static final String CREATE_MY_PROFILE                    = "api/Me/Profile";
        public static final String UPDATE_MY_PROFILE                    = "api/Me/Profile";
        public static final String DELETE_MY_PROFILE                    = "api/Me/Profile";
        public static final String SAVE_MY_PICTURES                     = "api/Me/Pictures";
        public static final String SAVE_TOP_HATES                       = "api/Me/TopHates";
        public static final String GET_HATE_TOPICS                      = "api/Me/Questions";
        public static final String GET_ANSWERS                          = "api/Me/Answers";
        public static final String SAVE_ANSWERS                         = "api/Me/Answers";
        public static final String SAVE_REPORT                          = "https://report.dating.example/reports";
        public static final String EXCHANGE_AUTH_CODE                   = "https://account.dating.example/accessToken";

        public static final String GET_ICEBREAKER_RANDOM                = "api/IceBreakers/Random";

        public static final String SAVE_MY_LOCATION                     = "api/Me/Location";
        public static final String SAVE_MY_ONLINESTATUS                 = "api/Me/OnlineStatus";
        public static final String GET_RECOMMENDATIONS                  = "api/Me/Recommendations";
        public static final String SAVE_REACTIONS                       = "api/Me/Reactions";

        public static final String POST_LAYER_NONCE_EXCANGE             = "https://YOUR_API_ID.execute-api.us-east-1.amazonaws.com/test/identitytokens";

        public static final String GET_GIFS_TRENDING                    = "https://search.dating.example/trending";
        public static final String GET_GIFS_BY_TERM                     = "https://search.dating.example/search";

        //***** SLACK *****
        public static final String SEND_FEEDBACK                        = "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH";
        //***** SLACK *****

        public static final String SAVE_TOPIC                   = "https://topic.dating.example/topics";
    }

    @RetryAnnotation
    @POST(Endpoints.CONTINUE_EXTERNAL_TOKEN)
    RetryingCall<HaterAccessToken> continueExternalToken(@Body ContinueExternalToken accessTokens);

    @RetryAnnotation
    @POST(Endpoints.REFRESH_TOKEN)
    RetryingCall<HaterAccessToken> refreshToken(@Body RefreshToken refreshToken);

    @RetryAnnotation
    @GET
    RetryingCall<AWSToken> refreshAWSToken(@Url String url);

    @RetryAnnotation
    @GET(Endpoints.GET_MY_PROFILE)
    RetryingCall<User> getMyProfile();

    /**
     * The int userId replaces the {id} segment, so 42 requests api/Users/42/Profile.
     */
    @RetryAnnotation
    @GET(Endpoints.GET_USER_PROFILE)
    RetryingCall<User> getUserProfile(@Path("id") int userId);

    /**
     * The fixed no-cache header makes an HTTP cache revalidate with the server rather than return
     * a stored copy of the list.
     */
    @RetryAnnotation
    @Headers("Cache-Control: no-cache")
    @GET(Endpoints.GET_USER_TOPHATES)
    RetryingCall<List<HateTopic>> getTopHatesForUser(@Path("id") int userId);

    /**
     * Each int query value is sent in decimal. For example, userId 7, filter 1, pageIndex 0 and
     * pageSize 20 request api/Users/7/Answers?filter=1&pageIndex=0&pageSize=20.
     */
    @RetryAnnotation
    @Headers("Cache-Control: no-cache")
    @GET(Endpoints.GET_USER_ANSWERS)
    RetryingCall<List<HateTopic>> getAnswersForUser(@Path("id") int userId,
                                                    @Query("filter") int commentsOnly,
                                                    @Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize);

    @RetryAnnotation
    @GET(Endpoints.GET_USER_COMPATIBILITY)
    RetryingCall<UserCompatibilityResponse> getCompatibilityForUser(@Path("id") int userId);

    @RetryAnnotation
    @POST(Endpoints.CREATE_MY_PROFILE)
    RetryingCall<User> createMyProfile(@Body User user);

    @RetryAnnotation
    @PUT(Endpoints.UPDATE_MY_PROFILE)
    RetryingCall<User> updateMyProfile(@Body User user);

    @RetryAnnotation
    @DELETE(Endpoints.DELETE_MY_PROFILE)
    RetryingCall<String> deleteMyProfile();

    /**
     * The converter serializes the map as a JSON object whose keys become top-level field names,
     * each holding a list of pictures.
     */
    @RetryAnnotation
    @POST(Endpoints.SAVE_MY_PICTURES)
    RetryingCall<PictureResponse> saveMyPictures(@Body Map<String, List<Picture>> pictures);

    @RetryAnnotation
    @POST(Endpoints.SAVE_TOP_HATES)
    RetryingCall<String> saveTopHates(@Body Map<String, List<Integer>> ids);

    @RetryAnnotation
    @GET(Endpoints.GET_HATE_TOPICS)
    RetryingCall<List<HateTopic>> getHateTopics();

    @RetryAnnotation
    @GET(Endpoints.GET_ANSWERS)
    RetryingCall<List<HateTopic>> getRandomAnswersForIceBreaker(
            @Query("type") int type,
            @Query("pageSize") int pageSize);

    @RetryAnnotation
    @POST(Endpoints.SAVE_ANSWERS)
    RetryingCall<String> saveAnswers(@Body Map<String, List<HateTopicSaveRequest>> answers);

    /**
     * Like postLayerNonceExchange, sendFeedback, createTopic and saveReport, this takes the full
     * target URL as its first argument, so each call chooses the host.
     */
    @RetryAnnotation
    @POST
    RetryingCall<PasswordlessAccountInfo> exchangeAuthCode(@Url String url, @Body AuthCodeExchangeRequest requestData);

    @RetryAnnotation
    @GET(Endpoints.GET_ICEBREAKER_RANDOM)
    RetryingCall<IceBreaker> getRandomIceBreaker();

    @RetryAnnotation
    @POST(Endpoints.SAVE_MY_LOCATION)
    RetryingCall<String> saveMyLocation(@Body Location location);

    @RetryAnnotation
    @POST(Endpoints.SAVE_MY_ONLINESTATUS)
    RetryingCall<String> saveMyOnlineStatus(@Body Map<String, Boolean> status);

    @RetryAnnotation
    @GET(Endpoints.GET_RECOMMENDATIONS)
    RetryingCall<List<Recommendation>> getRecommendations();

    @RetryAnnotation
    @POST(Endpoints.SAVE_REACTIONS)
    RetryingCall<MatchResponse> saveReactions(@Body Map<String, List<ReactionsSaveRequest>> reaction);

    @RetryAnnotation
    @POST
    RetryingCall<LayerIdentityTokenResponse> postLayerNonceExchange(@Url String url, @Body LayerIdentityTokenRequest tokenRequest);

    @RetryAnnotation
    @POST
    RetryingCall<String> sendFeedback(@Url String url, @Body Feedback feedback);

    /**
     * Both GIF queries send the same four parameters. Retrofit URL-encodes each String value and
     * omits any query parameter whose value is null.
     */
    @RetryAnnotation
    @GET(Endpoints.GET_GIFS_TRENDING)
    RetryingCall<List<MediaMetadata>> getGifsTrending(
            @Query("q") String searchString,
            @Query("limit") int pageLimit,
            @Query("offset") int pageOffset,
            @Query("type") String type);

    @RetryAnnotation
    @GET(Endpoints.GET_GIFS_BY_TERM)
    RetryingCall<List<MediaMetadata>> getGifsByTerm(
            @Query("q") String searchString,
            @Query("limit") int pageLimit,
            @Query("offset") int pageOffset,
            @Query("type") String type);

    /**
     * The JsonObject result leaves the response untyped, so callers read fields from the parsed
     * tree themselves.
     */
    @RetryAnnotation
    @POST
    RetryingCall<JsonObject> createTopic(@Url String url, @Body Topic topic);

    @RetryAnnotation
    @POST
    RetryingCall<Report> saveReport(@Url String url, @Body Report report);

    /**
     * The leading slash makes Retrofit resolve this against the host root, discarding any path in
     * the base URL, unlike the "api/" endpoints.
     */
    @RetryAnnotation
    @GET("/fail")
    RetryingCall<String> produceFail();
}
