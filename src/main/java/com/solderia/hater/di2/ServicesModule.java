/*
 * Holds the construction steps for the service layer. Each package-private method takes
 * dependencies that are already resolved and returns a new concrete service, typed by an
 * interface, and the factories in this package call these methods and null-check the results. Most
 * network-backed services take only IHaterAPI, while the session, chat, analytics and push
 * services also take the Application. Two methods accept Lazy handles, so SessionManager and
 * MessagingService, which depend on each other, can be built without either resolving the other
 * first. Match methods to the bindings they serve by return type rather than by method name.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.solderia.hater.models.enums.Configuration;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.AccountKitAuthService;
import com.solderia.hater.services.AnalyticsService;
import com.solderia.hater.services.AuthService;
import com.solderia.hater.services.FacebookAlbumService;
import com.solderia.hater.services.FacebookAuthService;
import com.solderia.hater.services.GifService;
import com.solderia.hater.services.LayerChatService;
import com.solderia.hater.services.PasswordlessAuthService;
import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.ProfileService;
import com.solderia.hater.services.PushNotificationService;
import com.solderia.hater.services.ReactionsService;
import com.solderia.hater.services.S3Uploader;
import com.solderia.hater.services.UploadService;
import com.solderia.hater.services.UserSession;
import com.solderia.hater.services.auth.ActivityAuthService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.FileService;
import com.solderia.hater.services.auth.FeedbackService;
import com.solderia.hater.services.auth.ReportService;
import com.solderia.hater.services.auth.TopicService;
import com.solderia.hater.services.auth.ListCallbackService;
import com.solderia.hater.services.auth.MediaSearchService;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.PasswordlessService;
import com.solderia.hater.services.auth.PushService;
import com.solderia.hater.services.auth.RecommendationService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.SocialAuthService;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.services.auth.UserService;

import dagger.Lazy;

public class ServicesModule {

    /**
     * Builds an AnalyticsService from the Application and a SessionManager that is already
     * resolved, so the session is created before any tracker exists.
     */
    AnalyticsTracker provideAccountRepository(Application application, SessionManager service) {
        return new AnalyticsService(application, service);
    }


    /**
     * The Lazy handles let UserSession delay resolving ActivityAuthService and MessagingService
     * until it first uses them. This matters because MessagingService in turn holds a lazy
     * SessionManager.
     */
    SessionManager provideUserRepository(Application application, Lazy<ActivityAuthService> authService, Lazy<MessagingService> profileService) {
        return new UserSession(application, authService, profileService);
    }

    /**
     * This is the counterpart of provideUserRepository: LayerChatService receives lazy
     * TokenService and SessionManager handles, so building it does not build a session.
     */
    MessagingService provideProfileRepository(Application application, Lazy<TokenService> authService, Lazy<SessionManager> userService) {
        return new LayerChatService(application, authService, userService);
    }

    /**
     * PushNotificationService needs both the AnalyticsTracker and the SessionManager, so it can be
     * built only after both bindings resolve.
     */
    PushService provideSyncService(Application application, AnalyticsTracker analyticsService, SessionManager service) {
        return new PushNotificationService(application, analyticsService, service);
    }

    TokenService provideAuthApi(IHaterAPI api) {
        return new AuthService(api);
    }

    UserService provideAccountKitApi(IHaterAPI api) {
        return new ProfileService(api);
    }

    /**
     * ReportService is written in full here because its simple name clashes with the imported auth
     * interface returned by this method. The same applies to TopicService and FeedbackService
     * below.
     */
    ReportService provideSearchApi(IHaterAPI api) {
        return new com.solderia.hater.services.ReportService(api);
    }

    RecommendationService provideReportApi(IHaterAPI api) {
        return new ReactionsService(api);
    }

    TopicService provideReviewApi(IHaterAPI api) {
        return new com.solderia.hater.services.TopicService(api);
    }

    FeedbackService provideRatingApi(IHaterAPI api) {
        return new com.solderia.hater.services.FeedbackService(api);
    }

    MediaSearchService provideProfileApi(IHaterAPI api) {
        return new GifService(api);
    }

    /**
     * FacebookAuthService receives the token service, the user service and the tracker in this
     * order. AuthRepositoryFactory passes its resolved values in the same order.
     */
    ActivityAuthService provideAuthRepository(TokenService authService,
                                              UserService api, AnalyticsTracker analytics) {
        return new FacebookAuthService(authService, api, analytics);
    }

    /**
     * AccountKitAuthService takes the same three inputs plus the PasswordlessService, in the order
     * used by AuthServiceFactory.
     */
    SocialAuthService provideAuthService(TokenService api,
                                         UserService accountKit, PasswordlessService oAuth, AnalyticsTracker tracker) {
        return new AccountKitAuthService(api, accountKit, oAuth, tracker);
    }

    PasswordlessService provideOAuthApi(IHaterAPI api) {
        // The client id and client secret are read from Configuration on each call and passed in
        // alongside the API.
        return new PasswordlessAuthService(api, Configuration.CLIENT_ID.getValue(), Configuration.CLIENT_SECRET.getValue());
    }

    /**
     * PictureService is built from an album listing service and a file service;
     * SessionManagerFactory supplies both.
     */
    PictureService provideSessionManager(ListCallbackService albumService, FileService service) {
        return new PictureService(albumService, service);
    }

    /**
     * No dependencies are needed; a new FacebookAlbumService is returned on each call.
     */
    ListCallbackService provideDeviceInfo() {
        return new FacebookAlbumService();
    }

    /**
     * UploadService wraps an S3Uploader supplied by the caller; this module never creates the
     * uploader itself.
     */
    FileService provideSessionStore(S3Uploader cache) {
        return new UploadService(cache);
    }
}
