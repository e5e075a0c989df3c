/*
 * Builds and holds the application-wide object graph: an HTTP stack ending in a shared API client,
 * services built from that client, an AWS upload chain, and one subcomponent-builder provider for
 * each injectable Android class. The constructor runs initialize once. It wires every provider and
 * uses DelegateFactory placeholders to break the cycles among the session manager, token service
 * and analytics tracker. inject then hands the application object dispatching injectors, each
 * keyed by Android class, together with a memoized push service. The package-level provide methods
 * build objects on demand from the stored modules and shared providers, so they work only after
 * construction finishes.
 */
package com.solderia.hater.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.solderia.hater.GlobalState;
import com.solderia.hater.GlobalStateMembersInjector;
import com.solderia.hater.di2.AccountRepositoryFactory;
import com.solderia.hater.di2.ApiRequestInterceptorFactory;
import com.solderia.hater.di2.AuthApiFactory;
import com.solderia.hater.di2.AuthRepositoryFactory;
import com.solderia.hater.di2.AuthServiceFactory;
import com.solderia.hater.di2.AwsServicesModule;
import com.solderia.hater.di2.BackgroundRequestServiceSubcomponentBuilder;
import com.solderia.hater.di2.ChatConversationActivitySubcomponentBuilder;
import com.solderia.hater.di2.ChatConversationFragmentSubcomponentBuilder;
import com.solderia.hater.di2.ChatFragmentSubcomponentBuilder;
import com.solderia.hater.di2.ChooseGifActivitySubcomponentBuilder;
import com.solderia.hater.di2.ChooseGifFragmentSubcomponentBuilder;
import com.solderia.hater.di2.CognitoCredentialsFactory;
import com.solderia.hater.di2.CreateCardFragmentSubcomponentBuilder;
import com.solderia.hater.di2.CreateTopicActivitySubcomponentBuilder;
import com.solderia.hater.di2.CreateTopicFragmentSubcomponentBuilder;
import com.solderia.hater.di2.DaterModeFragmentSubcomponentBuilder;
import com.solderia.hater.di2.DaterModeServiceSubcomponentBuilder;
import com.solderia.hater.di2.DeviceInfoFactory;
import com.solderia.hater.di2.FillBlankActivitySubcomponentBuilder;
import com.solderia.hater.di2.FillBlankFragmentSubcomponentBuilder;
import com.solderia.hater.di2.HaterApiFactory;
import com.solderia.hater.di2.HaterModeFragmentSubcomponentBuilder;
import com.solderia.hater.di2.HaterModeServiceSubcomponentBuilder;
import com.solderia.hater.di2.LayerReceiverSubcomponentBuilder;
import com.solderia.hater.di2.LogEntriesServiceSubcomponentBuilder;
import com.solderia.hater.di2.LoggingInterceptorFactory;
import com.solderia.hater.di2.LoginActivitySubcomponentBuilder;
import com.solderia.hater.di2.MainActivitySubcomponentBuilder;
import com.solderia.hater.di2.OAuthApiFactory;
import com.solderia.hater.di2.OkHttpClientFactory;
import com.solderia.hater.di2.ProfileActivitySubcomponentBuilder;
import com.solderia.hater.di2.ProfileApiFactory;
import com.solderia.hater.di2.ProfileFragmentSubcomponentBuilder;
import com.solderia.hater.di2.ProfileRepositoryFactory;
import com.solderia.hater.di2.RateAppFragmentSubcomponentBuilder;
import com.solderia.hater.di2.RatingApiFactory;
import com.solderia.hater.di2.ReplaceTopHatesActivitySubcomponentBuilder;
import com.solderia.hater.di2.ReportApiFactory;
import com.solderia.hater.di2.RepositoryFactory;
import com.solderia.hater.di2.RetrofitFactory;
import com.solderia.hater.di2.ReviewApiFactory;
import com.solderia.hater.di2.S3ClientFactory;
import com.solderia.hater.di2.SearchApiFactory;
import com.solderia.hater.di2.SendMessageDialogSubcomponentBuilder;
import com.solderia.hater.di2.ServiceConfigFactory;
import com.solderia.hater.di2.ServiceFactory;
import com.solderia.hater.di2.ServicesModule;
import com.solderia.hater.di2.SessionActivitySubcomponentBuilder;
import com.solderia.hater.di2.SessionManagerFactory;
import com.solderia.hater.di2.SessionStoreFactory;
import com.solderia.hater.di2.SettingsActivitySubcomponentBuilder;
import com.solderia.hater.di2.SignUpActivitySubcomponentBuilder;
import com.solderia.hater.di2.SignUpFragmentSubcomponentBuilder;
import com.solderia.hater.di2.SingleHaterModeActivitySubcomponentBuilder;
import com.solderia.hater.di2.SingleHaterModeFragmentSubcomponentBuilder;
import com.solderia.hater.di2.StorageServiceFactory;
import com.solderia.hater.di2.TopHatesListActivitySubcomponentBuilder;
import com.solderia.hater.di2.TransferUtilityFactory;
import com.solderia.hater.di2.UserMatchActivitySubcomponentBuilder;
import com.solderia.hater.di2.UserRepositoryFactory;
import com.solderia.hater.network.api.APIRequestInterceptor;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.CognitoTokenProvider;
import com.solderia.hater.services.LayerReceiverImpl;
import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.S3Uploader;
import com.solderia.hater.services.auth.ActivityAuthService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.FeedbackService;
import com.solderia.hater.services.auth.FileService;
import com.solderia.hater.services.auth.MediaSearchService;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.PasswordlessService;
import com.solderia.hater.services.auth.PushService;
import com.solderia.hater.services.auth.RecommendationService;
import com.solderia.hater.services.auth.ReportService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.SocialAuthService;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.services.auth.TopicService;
import com.solderia.hater.services.auth.UserService;
import com.solderia.hater.services.services.BackgroundRequestService;
import com.solderia.hater.services.services.DaterModeService;
import com.solderia.hater.services.services.HaterModeService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.activities.ChatConversationActivity;
import com.solderia.hater.ui.activities.ChooseGifActivity;
import com.solderia.hater.ui.activities.CreateTopicActivity;
import com.solderia.hater.ui.activities.FillBlankActivity;
import com.solderia.hater.ui.activities.LoginActivity;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.activities.ProfileActivity;
import com.solderia.hater.ui.activities.ReplaceTopHatesActivity;
import com.solderia.hater.ui.activities.SessionActivity;
import com.solderia.hater.ui.activities.SettingsActivity;
import com.solderia.hater.ui.activities.SignUpActivity;
import com.solderia.hater.ui.activities.SingleHaterModeActivity;
import com.solderia.hater.ui.activities.TopHatesListActivity;
import com.solderia.hater.ui.activities.UserMatchActivity;
import com.solderia.hater.ui.dialogs.SendMessageDialog;
import com.solderia.hater.ui.fragments.ChatConversationFragment;
import com.solderia.hater.ui.fragments.ChatFragment;
import com.solderia.hater.ui.fragments.ChooseGifFragment;
import com.solderia.hater.ui.fragments.CreateCardFragment;
import com.solderia.hater.ui.fragments.CreateTopicFragment;
import com.solderia.hater.ui.fragments.DaterModeFragment;
import com.solderia.hater.ui.fragments.FillBlankFragment;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.hater.ui.fragments.ProfileFragment;
import com.solderia.hater.ui.fragments.RateAppFragment;
import com.solderia.hater.ui.fragments.SignUpFragment;
import com.solderia.hater.ui.fragments.SingleHaterModeFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Wraps the Application given to the builder so that factories can depend on it as a provider.
     * applicationInstance keeps the raw object for the direct provide methods.
     */
    private Provider<Application> application;
    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    /**
     * Package-private. During initialize it first holds a DelegateFactory placeholder and is then
     * reassigned to the memoized real provider, so any provider created before the reassignment
     * keeps the placeholder, which forwards once its delegate is set.
     */
    Provider<SessionManager> sessionManagerProvider;
    /**
     * Follows the same two-stage pattern. It is a placeholder until the API client exists, and
     * then becomes the AuthApiFactory provider, which is not wrapped in DoubleCheck.
     */
    private Provider<TokenService> tokenServiceProvider;
    private Provider<APIRequestInterceptor> apiRequestInterceptorProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    /**
     * Memoized by DoubleCheck, so every get() on this component returns the one API instance built
     * from the shared Retrofit, and the provide methods below all share it.
     */
    Provider<IHaterAPI> haterApiProvider;
    private ServiceFactory serviceFactory;
    Provider<AnalyticsTracker> analyticsTrackerProvider;
    private AuthRepositoryFactory authRepositoryFactory;
    Provider<MessagingService> messagingServiceProvider;
    private Provider<PushService> pushServiceProvider;
    private DeviceInfoFactory deviceInfoFactory;
    private ServiceConfigFactory serviceConfigFactory;
    private CognitoCredentialsFactory cognitoCredentialsFactory;
    private S3ClientFactory s3ClientFactory;
    private TransferUtilityFactory transferUtilityFactory;
    private StorageServiceFactory storageServiceFactory;
    private SessionStoreFactory sessionStoreFactory;
    SessionManagerFactory sessionManagerFactory;
    /**
     * Module instances that the direct provide methods read. They are assigned near the end of
     * initialize, so calling those methods before construction completes would pass null modules.
     */
    private ServicesModule servicesModule;
    private AwsServicesModule awsServicesModule;
    private Application applicationInstance;
    /**
     * One provider per injectable Android class. Each get() returns a new subcomponent builder
     * bound to this component, and the injector maps below key these providers by class.
     */
    private Provider<ChatConversationActivitySubcomponentBuilder> chatConversationActivityProvider;
    private Provider<ChooseGifActivitySubcomponentBuilder> chooseGifActivityProvider;
    private Provider<CreateTopicActivitySubcomponentBuilder> createTopicActivityProvider;
    private Provider<FillBlankActivitySubcomponentBuilder> fillBlankActivityProvider;
    private Provider<LoginActivitySubcomponentBuilder> loginActivityProvider;
    private Provider<MainActivitySubcomponentBuilder> mainActivityProvider;
    private Provider<ProfileActivitySubcomponentBuilder> profileActivityProvider;
    private Provider<ReplaceTopHatesActivitySubcomponentBuilder> replaceTopHatesActivityProvider;
    private Provider<SessionActivitySubcomponentBuilder> sessionActivityProvider;
    private Provider<SettingsActivitySubcomponentBuilder> settingsActivityProvider;
    private Provider<SignUpActivitySubcomponentBuilder> signUpActivityProvider;
    private Provider<SingleHaterModeActivitySubcomponentBuilder> singleHaterModeActivityProvider;
    private Provider<TopHatesListActivitySubcomponentBuilder> topHatesListActivityProvider;
    private Provider<UserMatchActivitySubcomponentBuilder> userMatchActivityProvider;
    private Provider<LayerReceiverSubcomponentBuilder> layerReceiverProvider;
    private Provider<BackgroundRequestServiceSubcomponentBuilder> backgroundRequestServiceProvider;
    private Provider<DaterModeServiceSubcomponentBuilder> daterModeServiceProvider;
    private Provider<HaterModeServiceSubcomponentBuilder> haterModeServiceProvider;
    private Provider<LogEntriesServiceSubcomponentBuilder> logEntriesServiceProvider;
    private Provider<ChatConversationFragmentSubcomponentBuilder> chatConversationFragmentProvider;
    private Provider<ChatFragmentSubcomponentBuilder> chatFragmentProvider;
    private Provider<ChooseGifFragmentSubcomponentBuilder> chooseGifFragmentProvider;
    private Provider<CreateCardFragmentSubcomponentBuilder> createCardFragmentProvider;
    private Provider<CreateTopicFragmentSubcomponentBuilder> createTopicFragmentProvider;
    private Provider<DaterModeFragmentSubcomponentBuilder> daterModeFragmentProvider;
    private Provider<FillBlankFragmentSubcomponentBuilder> fillBlankFragmentProvider;
    private Provider<HaterModeFragmentSubcomponentBuilder> haterModeFragmentProvider;
    private Provider<ProfileFragmentSubcomponentBuilder> profileFragmentProvider;
    private Provider<RateAppFragmentSubcomponentBuilder> rateAppFragmentProvider;
    private Provider<SignUpFragmentSubcomponentBuilder> signUpFragmentProvider;
    private Provider<SingleHaterModeFragmentSubcomponentBuilder> singleHaterModeFragmentProvider;
    private Provider<SendMessageDialogSubcomponentBuilder> sendMessageDialogProvider;

    /**
     * Takes the builder whose application and module fields initialize reads, so those fields must
     * be filled before this constructor runs.
     */
    DaggerAppComponent(ApplicationComponentBuilderImpl builder) {
        this.initialize(builder);
    }

    /**
     * Returns a new builder on each call. The component is later created from that builder's
     * application and module fields.
     */
    public static AppComponentBuilder builder() {
        return new ApplicationComponentBuilderImpl();
    }

    /**
     * Maps each of the 14 activity classes to its subcomponent provider. The capacity given to
     * newMapBuilder equals the entry count, and an activity class left out of the map has no
     * factory in the activity injector.
     */
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap() {
        // Java generics are invariant, so Provider<XSubcomponentBuilder> is not a
        // Provider<AndroidInjector.Factory<? extends Activity>>. The raw (Provider) casts bridge
        // that without a check, so each subcomponent type must really be such a factory.
        return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(14).put(ChatConversationActivity.class, (Provider) this.chatConversationActivityProvider).put(ChooseGifActivity.class, (Provider) this.chooseGifActivityProvider).put(CreateTopicActivity.class, (Provider) this.createTopicActivityProvider).put(FillBlankActivity.class, (Provider) this.fillBlankActivityProvider).put(LoginActivity.class, (Provider) this.loginActivityProvider).put(MainActivity.class, (Provider) this.mainActivityProvider).put(ProfileActivity.class, (Provider) this.profileActivityProvider).put(ReplaceTopHatesActivity.class, (Provider) this.replaceTopHatesActivityProvider).put(SessionActivity.class, (Provider) this.sessionActivityProvider).put(SettingsActivity.class, (Provider) this.settingsActivityProvider).put(SignUpActivity.class, (Provider) this.signUpActivityProvider).put(SingleHaterModeActivity.class, (Provider) this.singleHaterModeActivityProvider).put(TopHatesListActivity.class, (Provider) this.topHatesListActivityProvider).put(UserMatchActivity.class, (Provider) this.userMatchActivityProvider).build();
    }

    /**
     * Builds a new dispatching injector over a freshly built map on every call. injectGlobalState
     * calls it once for each injection.
     */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.activityInjectorMap());
    }

    /**
     * LayerReceiverImpl is the only entry, so it is the sole receiver class this injector holds a
     * factory for.
     */
    private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> receiverInjectorMap() {
        return Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>singletonMap(LayerReceiverImpl.class, (Provider) this.layerReceiverProvider);
    }

    /**
     * Like the other injector builders, this one creates a new map and a new injector on each
     * call.
     */
    private DispatchingAndroidInjector<BroadcastReceiver> receiverInjector() {
        return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.receiverInjectorMap());
    }

    /**
     * Framework android.app fragments get an empty map, so this injector holds no factory for any
     * of them. The fragments listed in this class are support fragments and go through
     * supportFragmentInjector.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    /**
     * Holds four service classes, which matches the capacity of 4 passed to newMapBuilder.
     */
    private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> serviceInjectorMap() {
        return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(4).put(BackgroundRequestService.class, (Provider) this.backgroundRequestServiceProvider).put(DaterModeService.class, (Provider) this.daterModeServiceProvider).put(HaterModeService.class, (Provider) this.haterModeServiceProvider).put(LogEntriesService.class, (Provider) this.logEntriesServiceProvider).build();
    }

    private DispatchingAndroidInjector<Service> serviceInjector() {
        return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.serviceInjectorMap());
    }

    /**
     * Content providers also get an empty map, so no content provider class can be resolved
     * through this injector.
     */
    private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
        return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    /**
     * Holds thirteen support fragments, matching the capacity of 13. The map's type bound shows
     * that SendMessageDialog is a support Fragment subclass as well.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> supportFragmentInjectorMap() {
        return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(13).put(ChatConversationFragment.class, (Provider) this.chatConversationFragmentProvider).put(ChatFragment.class, (Provider) this.chatFragmentProvider).put(ChooseGifFragment.class, (Provider) this.chooseGifFragmentProvider).put(CreateCardFragment.class, (Provider) this.createCardFragmentProvider).put(CreateTopicFragment.class, (Provider) this.createTopicFragmentProvider).put(DaterModeFragment.class, (Provider) this.daterModeFragmentProvider).put(FillBlankFragment.class, (Provider) this.fillBlankFragmentProvider).put(HaterModeFragment.class, (Provider) this.haterModeFragmentProvider).put(ProfileFragment.class, (Provider) this.profileFragmentProvider).put(RateAppFragment.class, (Provider) this.rateAppFragmentProvider).put(SignUpFragment.class, (Provider) this.signUpFragmentProvider).put(SingleHaterModeFragment.class, (Provider) this.singleHaterModeFragmentProvider).put(SendMessageDialog.class, (Provider) this.sendMessageDialogProvider).build();
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.supportFragmentInjectorMap());
    }

    /**
     * Returns a TokenService by calling the second module's static factory with the memoized API.
     * It does not read tokenServiceProvider.
     */
    private TokenService provideUserService() {
        return AuthApiFactory.provideAuthApi(this.servicesModule, this.haterApiProvider.get());
    }

    /**
     * Builds a UserService from the second module and the shared API. It is final and
     * package-private, unlike the private helpers around it.
     */
    final UserService provideSessionService() {
        return ServiceFactory.provideService(this.servicesModule, this.haterApiProvider.get());
    }

    /**
     * Each call rebuilds both helper results and passes them, together with the memoized analytics
     * tracker, into the module's factory.
     */
    final ActivityAuthService provideActivityAuthService() {
        return AuthRepositoryFactory.provideAuthRepository(this.servicesModule, provideUserService(), provideSessionService(), analyticsTrackerProvider.get());
    }

    /**
     * Builds a PasswordlessService from the shared API. Within this class only
     * provideSocialAuthService calls it.
     */
    private PasswordlessService providePasswordlessService() {
        return OAuthApiFactory.provideOAuthApi(this.servicesModule, this.haterApiProvider.get());
    }

    /**
     * Uses the same pattern as provideActivityAuthService, adding the passwordless service as a
     * further dependency.
     */
    final SocialAuthService provideSocialAuthService() {
        return AuthServiceFactory.provideAuthService(this.servicesModule, provideUserService(), provideSessionService(), providePasswordlessService(), analyticsTrackerProvider.get());
    }

    /**
     * This method and the four after it each pass the memoized API client to a different static
     * factory of the second module. They share one API instance but get whatever the factory
     * returns on each call.
     */
    final TopicService provideTopicService() {
        return ReviewApiFactory.provideReviewApi(this.servicesModule, this.haterApiProvider.get());
    }

    final ReportService provideReportService() {
        return SearchApiFactory.provideSearchApi(this.servicesModule, this.haterApiProvider.get());
    }

    final MediaSearchService provideMediaSearchService() {
        return ProfileApiFactory.provideProfileApi(this.servicesModule, this.haterApiProvider.get());
    }

    final FeedbackService provideFeedbackService() {
        return RatingApiFactory.provideRatingApi(this.servicesModule, this.haterApiProvider.get());
    }

    final RecommendationService provideRecommendationService() {
        return ReportApiFactory.provideReportApi(this.servicesModule, this.haterApiProvider.get());
    }

    /**
     * Wraps tokenServiceProvider in DoubleCheck.lazy, so the token service is resolved only when
     * the returned object first asks for it, and then cached by that Lazy. The session manager, by
     * contrast, is fetched right away.
     */
    private CognitoTokenProvider provideAwsService() {
        return ServiceConfigFactory.proxyProvideServiceConfig(this.awsServicesModule, this.applicationInstance, DoubleCheck.lazy(this.tokenServiceProvider), this.sessionManagerProvider.get());
    }

    /**
     * Chains to provideAwsService, so each call runs the whole Cognito setup again, with the raw
     * Application as context.
     */
    private CognitoCachingCredentialsProvider provideCognitoCredentialsProvider() {
        return CognitoCredentialsFactory.provideCredentialsProvider(this.awsServicesModule, this.applicationInstance, this.provideAwsService());
    }

    /**
     * Each call builds a new credentials chain through provideCognitoCredentialsProvider before
     * handing it to the AWS module.
     */
    private AmazonS3Client provideAmazonS3Client() {
        return S3ClientFactory.proxyProvideS3Client(this.awsServicesModule, this.provideCognitoCredentialsProvider());
    }

    /**
     * Builds its S3 client through its own call to provideAmazonS3Client, so its client comes from
     * a separate run of the credential chain.
     */
    private TransferUtility provideTransferUtility() {
        return TransferUtilityFactory.provideTransferUtility(this.awsServicesModule, this.applicationInstance, this.provideAmazonS3Client());
    }

    /**
     * Calls provideAmazonS3Client directly and again inside provideTransferUtility. The credential
     * chain therefore runs twice per call, and the two arguments come from separate builds.
     */
    private S3Uploader provideS3Service() {
        return StorageServiceFactory.proxyProvideStorageService(this.awsServicesModule, this.applicationInstance, this.provideAmazonS3Client(), this.provideTransferUtility());
    }

    /**
     * Wraps the S3 uploader in the second module's file service; every call rebuilds the AWS chain
     * below it.
     */
    private FileService provideFileService() {
        return SessionStoreFactory.provideSessionStore(this.servicesModule, this.provideS3Service());
    }

    /**
     * Top of the AWS chain. It combines device info from the second module with the file service,
     * which in turn wraps the S3 uploader.
     */
    final PictureService providePictureService() {
        return SessionManagerFactory.provideSessionManager(this.servicesModule, DeviceInfoFactory.provideDeviceInfo(this.servicesModule), this.provideFileService());
    }

    /**
     * Order matters here. Each placeholder must exist before any factory that captures it, and
     * each placeholder's delegate must be set before anything calls get() on it.
     */
    private void initialize(ApplicationComponentBuilderImpl builder) {
        // The subcomponent providers capture only this component, so they can be created before
        // any other field is assigned.
        this.chatConversationActivityProvider = new ChatConversationActivitySubcomponentProvider(this);
        this.chooseGifActivityProvider = new ChooseGifActivitySubcomponentProvider(this);
        this.createTopicActivityProvider = new CreateTopicActivitySubcomponentProvider(this);
        this.fillBlankActivityProvider = new FillBlankActivitySubcomponentProvider(this);
        this.loginActivityProvider = new LoginActivitySubcomponentProvider(this);
        this.mainActivityProvider = new MainActivitySubcomponentProvider(this);
        this.profileActivityProvider = new ProfileActivitySubcomponentProvider(this);
        this.replaceTopHatesActivityProvider = new ReplaceTopHatesActivitySubcomponentProvider(this);
        this.sessionActivityProvider = new SessionActivitySubcomponentProvider(this);
        this.settingsActivityProvider = new SettingsActivitySubcomponentProvider(this);
        this.signUpActivityProvider = new SignUpActivitySubcomponentProvider(this);
        this.singleHaterModeActivityProvider = new SingleHaterModeActivitySubcomponentProvider(this);
        this.topHatesListActivityProvider = new TopHatesListActivitySubcomponentProvider(this);
        this.userMatchActivityProvider = new UserMatchActivitySubcomponentProvider(this);
        this.layerReceiverProvider = new LayerReceiverSubcomponentProvider(this);
        this.backgroundRequestServiceProvider = new BackgroundRequestServiceSubcomponentProvider(this);
        this.daterModeServiceProvider = new DaterModeServiceSubcomponentProvider(this);
        this.haterModeServiceProvider = new HaterModeServiceSubcomponentProvider(this);
        this.logEntriesServiceProvider = new LogEntriesServiceSubcomponentProvider(this);
        this.chatConversationFragmentProvider = new ChatConversationFragmentSubcomponentProvider(this);
        this.chatFragmentProvider = new ChatFragmentSubcomponentProvider(this);
        this.chooseGifFragmentProvider = new ChooseGifFragmentSubcomponentProvider(this);
        this.createCardFragmentProvider = new CreateCardFragmentSubcomponentProvider(this);
        this.createTopicFragmentProvider = new CreateTopicFragmentSubcomponentProvider(this);
        this.daterModeFragmentProvider = new DaterModeFragmentSubcomponentProvider(this);
        this.fillBlankFragmentProvider = new FillBlankFragmentSubcomponentProvider(this);
        this.haterModeFragmentProvider = new HaterModeFragmentSubcomponentProvider(this);
        this.profileFragmentProvider = new ProfileFragmentSubcomponentProvider(this);
        this.rateAppFragmentProvider = new RateAppFragmentSubcomponentProvider(this);
        this.signUpFragmentProvider = new SignUpFragmentSubcomponentProvider(this);
        this.singleHaterModeFragmentProvider = new SingleHaterModeFragmentSubcomponentProvider(this);
        this.sendMessageDialogProvider = new SendMessageDialogSubcomponentProvider(this);
        // Turns the builder's Application into a provider so that factories can depend on it like
        // any other binding.
        this.application = InstanceFactory.create(builder.application);
        // Memoized, so the single logging interceptor built from the first module is the one the
        // HTTP client receives.
        this.httpLoggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(builder.firstModule));
        // These two placeholders close a cycle. The request interceptor needs the session manager
        // and token service, yet both are built from the API client, which depends on that
        // interceptor through OkHttp and Retrofit.
        this.sessionManagerProvider = new DelegateFactory<>();
        this.tokenServiceProvider = new DelegateFactory<>();
        // Captures the placeholders, not the real providers. It reaches them only through get(),
        // which must not happen until their delegates are set further down.
        this.apiRequestInterceptorProvider = DoubleCheck.provider(ApiRequestInterceptorFactory.create(builder.firstModule, this.application, this.sessionManagerProvider, this.tokenServiceProvider));
        // The HTTP client, Retrofit and the API client are each memoized, so every consumer shares
        // one instance of each.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.firstModule, this.httpLoggingInterceptorProvider, this.apiRequestInterceptorProvider));
        this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.firstModule, this.application, this.okHttpClientProvider));
        this.haterApiProvider = DoubleCheck.provider(HaterApiFactory.create(builder.firstModule, this.retrofitProvider));
        // Keeps a handle on the placeholder before the field is reassigned, because
        // setDelegatedProvider must be called on the object the interceptor captured.
        DelegateFactory<TokenService> tokenServiceDelegate = (DelegateFactory) this.tokenServiceProvider;
        // Not wrapped in DoubleCheck, unlike its neighbours, so each get() goes through the
        // factory again.
        this.tokenServiceProvider = AuthApiFactory.create(builder.secondModule, this.haterApiProvider);
        // From this point the interceptor's placeholder forwards to the real token service
        // provider.
        tokenServiceDelegate.setDelegatedProvider(this.tokenServiceProvider);
        this.serviceFactory = ServiceFactory.create(builder.secondModule, this.haterApiProvider);
        // A third placeholder. The auth repository needs the analytics tracker, whose real
        // provider needs the session manager, which in turn needs the auth repository.
        this.analyticsTrackerProvider = new DelegateFactory<>();
        this.authRepositoryFactory = AuthRepositoryFactory.create(builder.secondModule, this.tokenServiceProvider, this.serviceFactory, this.analyticsTrackerProvider);
        // Receives the session-manager placeholder, because the real session manager created next
        // depends on this messaging service.
        this.messagingServiceProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(builder.secondModule, this.application, this.tokenServiceProvider, this.sessionManagerProvider));
        DelegateFactory<SessionManager> sessionManagerDelegate = (DelegateFactory) this.sessionManagerProvider;
        // The real session manager, memoized. Once it is set as the delegate, the interceptor and
        // the messaging service reach this same instance through the placeholder.
        this.sessionManagerProvider = DoubleCheck.provider(UserRepositoryFactory.create(builder.secondModule, this.application, this.authRepositoryFactory, this.messagingServiceProvider));
        sessionManagerDelegate.setDelegatedProvider(this.sessionManagerProvider);
        DelegateFactory<AnalyticsTracker> analyticsTrackerDelegate = (DelegateFactory) this.analyticsTrackerProvider;
        // Built after the session manager, so it takes the real memoized provider directly rather
        // than a placeholder.
        this.analyticsTrackerProvider = DoubleCheck.provider(AccountRepositoryFactory.create(builder.secondModule, this.application, this.sessionManagerProvider));
        analyticsTrackerDelegate.setDelegatedProvider(this.analyticsTrackerProvider);
        // Built after all delegates are set, so every input it receives is already the real
        // provider.
        this.pushServiceProvider = DoubleCheck.provider(RepositoryFactory.create(builder.secondModule, this.application, this.analyticsTrackerProvider, this.sessionManagerProvider));
        this.servicesModule = builder.secondModule;
        this.deviceInfoFactory = DeviceInfoFactory.create(builder.secondModule);
        // This AWS factory chain reuses the final token and session providers. None of its
        // factories is wrapped in DoubleCheck here.
        this.serviceConfigFactory = ServiceConfigFactory.create(builder.thirdModule, this.application, this.tokenServiceProvider, this.sessionManagerProvider);
        this.cognitoCredentialsFactory = CognitoCredentialsFactory.create(builder.thirdModule, this.application, this.serviceConfigFactory);
        this.s3ClientFactory = S3ClientFactory.create(builder.thirdModule, this.cognitoCredentialsFactory);
        this.transferUtilityFactory = TransferUtilityFactory.create(builder.thirdModule, this.application, this.s3ClientFactory);
        this.storageServiceFactory = StorageServiceFactory.create(builder.thirdModule, this.application, this.s3ClientFactory, this.transferUtilityFactory);
        this.sessionStoreFactory = SessionStoreFactory.create(builder.secondModule, this.storageServiceFactory);
        this.sessionManagerFactory = SessionManagerFactory.create(builder.secondModule, this.deviceInfoFactory, this.sessionStoreFactory);
        // The AWS module and raw Application are stored last. The direct provide methods read
        // them, so they must not run until construction returns.
        this.awsServicesModule = builder.thirdModule;
        this.applicationInstance = builder.application;
    }

    /**
     * Public entry point declared by AppComponent. It delegates to injectGlobalState and discards
     * the returned instance.
     */
    @Override
    public void inject(GlobalState globalState) {
        this.injectGlobalState(globalState);
    }

    /**
     * Builds each dispatching injector anew and hands it to the application, marks the application
     * as injected, then injects the push service, whose factory was given the analytics tracker
     * and session manager providers.
     */
    private GlobalState injectGlobalState(GlobalState instance) {
        dagger.android.DaggerApplication_MembersInjector.injectActivityInjector(instance, this.activityInjector());
        dagger.android.DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, this.receiverInjector());
        dagger.android.DaggerApplication_MembersInjector.injectFragmentInjector(instance, this.fragmentInjector());
        dagger.android.DaggerApplication_MembersInjector.injectServiceInjector(instance, this.serviceInjector());
        dagger.android.DaggerApplication_MembersInjector.injectContentProviderInjector(instance, this.contentProviderInjector());
        // Runs after the five framework injectors are set. The support fragment injector is set
        // separately through the support library's members injector.
        dagger.android.DaggerApplication_MembersInjector.injectSetInjected(instance);
        dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, this.supportFragmentInjector());
        // The first get() creates the push service and DoubleCheck keeps it, so repeated injection
        // reuses the same instance.
        GlobalStateMembersInjector.injectAppService(instance, this.pushServiceProvider.get());
        return instance;
    }

}
