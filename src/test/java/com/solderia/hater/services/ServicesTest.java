package com.solderia.hater.services;

import static com.solderia.hater.services.Fixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.JobRunner;
import android.support.v4.content.LocalBroadcastManager;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.facebook.GraphRequest;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.solderia.hater.models.Answer;
import com.solderia.hater.models.Creator;
import com.solderia.hater.models.Feedback;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.Location;
import com.solderia.hater.models.Match;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.PageFilter;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.models.Report;
import com.solderia.hater.models.SearchFilter;
import com.solderia.hater.models.Topic;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.AnswerFilterOption;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.Configuration;
import com.solderia.hater.models.enums.QueryResultType;
import com.solderia.hater.models.enums.ReportAction;
import com.solderia.hater.models.enums.ReportType;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.services.services.BackgroundRequestService;
import com.solderia.hater.services.services.DaterModeService;
import com.solderia.hater.services.services.HaterModeService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.storage.StoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app's services against the backend stand-in (stubs/backend) and the outside-service stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = JobRunner.CapturingJobScheduler.class)
public class ServicesTest {

    @Before
    public void setUp() throws Exception {
        Fixture.setUp();
    }

    private static String newId() {
        return String.valueOf(System.nanoTime());
    }

    @Test
    public void facebookLoginSignsUpANewUserAndRecognisesAReturningOne() throws Exception {
        String id = newId();
        HaterAccessToken first = facebookLogin(id);
        assertTrue(first.isNewUser());
        assertEquals(GraphRequest.me.getString("first_name"), session.getCurrentUser().getFirstName());
        HaterAccessToken second = facebookLogin(id);
        assertFalse(second.isNewUser());
        assertEquals(first.getUserId(), second.getUserId());
        assertTrue(session.isAuthenticated());
    }

    @Test
    public void phoneLoginSignsUpANewUserAndRecognisesAReturningOne() throws Exception {
        AccountKitActivity.phoneNumber = "+49" + newId();
        Result<User> created = phoneLogin();
        assertTrue(created.get().getUserId() > 0);
        Result<User> returning = phoneLogin();
        assertEquals(created.get().getUserId(), returning.get().getUserId());
    }

    private Result<User> phoneLogin() throws Exception {
        Listener listener = new Listener();
        AccountKitAuthService phone = new AccountKitAuthService(auth, new ProfileService(api),
                new PasswordlessAuthService(api, Configuration.CLIENT_ID.getValue(), Configuration.CLIENT_SECRET.getValue()),
                new AnalyticsService(app, session));
        Result<HaterAccessToken> token = new Result<>();
        Result<User> user = new Result<>();
        phone.login(token);
        phone.refreshUser(user);
        phone.setListener(listener);
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        phone.login(host);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity accountKit = Robolectric.buildActivity(AccountKitActivity.class, started).create().get();
        phone.onActivityResult(9, shadowOf(accountKit).getResultCode(), shadowOf(accountKit).getResultIntent());
        session.setAccessToken(token.get());
        if (token.get().isNewUser()) {
            waitFor(() -> listener.userName != null);
            assertTrue(listener.userName.startsWith("ak:"));
            phone.setUser(newUser(token.get().getUserId(), "Kim"));
        }
        return user;
    }

    @Test
    public void refreshesTheAccessToken() throws Exception {
        HaterAccessToken token = facebookLogin(newId());
        HaterAccessToken fresh = auth.refreshAccessToken(AuthService.newRefreshToken(token.getUserName(), token.getRefreshToken()));
        assertEquals(token.getUserId(), fresh.getUserId());
        assertNotEquals(token.getAccessToken(), fresh.getAccessToken());
    }

    @Test
    public void fetchesUpdatesAndDeletesAProfileAndSavesLocationAndStatus() throws Exception {
        int me = facebookLogin(newId()).getUserId();
        ProfileService profiles = new ProfileService(api);
        User user = session.getCurrentUser();
        user.setDistance(30);
        Result<User> updated = new Result<>();
        profiles.updateProfile(user, updated);
        assertEquals(30, updated.get().getDistance());
        Result<String> located = new Result<>();
        profiles.saveLocation(new Location(48.1, 11.6), located);
        located.get();
        assertTrue(profiles.saveOnlineStatusSync(true).isSuccessful());
        Result<User> fetched = new Result<>();
        profiles.fetchUserProfile(me, fetched);
        assertEquals(48.1, fetched.get().getLocation().getLatitude(), 1e-9);
        Result<String> deleted = new Result<>();
        profiles.deleteProfile(deleted);
        deleted.get();
    }

    @Test
    public void hateTopicsAnswersTopHatesIceBreakersAndNewTopics() throws Exception {
        int me = facebookLogin(newId()).getUserId();
        TopicService topics = new TopicService(api);
        Result<List<HateTopic>> questions = new Result<>();
        topics.fetchHateTopics(questions);
        int first = questions.get().get(0).getId();
        assertTrue(topics.saveAnswers(Collections.singletonList(new Answer(first, AnswerValue.LOVE))).isSuccessful());
        assertTrue(topics.saveTopHates(new ArrayList<>(Collections.singletonList(first))).isSuccessful());
        Result<List<HateTopic>> topHates = new Result<>();
        topics.fetchTopHatesForUser(me, topHates);
        assertEquals(first, topHates.get().get(0).getId());
        Result<List<HateTopic>> loved = new Result<>();
        topics.fetchAnswersForUser(me, new PageFilter<>(AnswerValue.LOVE, 0, 10, true), loved);
        assertEquals(first, loved.get().get(0).getId());
        Result<com.solderia.hater.models.IceBreaker> iceBreaker = new Result<>();
        topics.fetchRandomIceBreaker(iceBreaker);
        iceBreaker.get();
        Result<List<HateTopic>> answers = new Result<>();
        topics.fetchRandomAnswersForIceBreaker(AnswerFilterOption.ALL, 5, answers);
        assertFalse(answers.get().isEmpty());
        Result<com.google.gson.JsonObject> created = new Result<>();
        topics.createTopic(new Topic(new Creator(me, "Robin"), "Slow walkers", null), created);
        created.get();
    }

    @Test
    public void recommendationsAndABatchOfReactions() throws Exception {
        facebookLogin(newId());
        ReactionsService reactions = new ReactionsService(api);
        Result<List<Recommendation>> recommendations = new Result<>();
        reactions.fetchRecommendations(recommendations);
        int other = recommendations.get().get(0).getId();
        assertFalse(reactions.saveReactions(Collections.singletonList(new Answer(other, AnswerValue.HATE))).body().isMatchFound());
        Result<List<Recommendation>> after = new Result<>();
        reactions.fetchRecommendations(after);
        for (Recommendation r : after.get()) assertNotEquals(other, r.getId());
    }

    @Test
    public void reportsAUserSendsFeedbackAndFindsGifs() throws Exception {
        int me = facebookLogin(newId()).getUserId();
        Result<Report> report = new Result<>();
        new ReportService(api).sendReport(new Report(me, 102, ReportType.USER, ReportAction.OTHER, null), report);
        assertNotNull(report.get().getId());
        Result<String> feedback = new Result<>();
        new FeedbackService(api).sendFeedback(new Feedback("Love it"), feedback);
        feedback.get();
        GifService gifs = new GifService(api);
        Result<List<MediaMetadata>> trending = new Result<>();
        gifs.trendingGifs(new SearchFilter("trending", 50, 0, QueryResultType.GIF), trending);
        assertFalse(trending.get().isEmpty());
        Result<List<MediaMetadata>> none = new Result<>();
        gifs.searchGifs(new SearchFilter("no-such-gif-" + newId(), 50, 0, QueryResultType.GIF), none);
        assertTrue(none.get().size() < trending.get().size());
    }

    @Test
    public void uploadsAProfilePictureThatIsThenServedAndReadsTheFacebookAlbum() throws Exception {
        int me = facebookLogin(newId()).getUserId();
        CognitoTokenProvider identity = new CognitoTokenProvider(() -> auth, session,
                S3Uploader.getCognitoIdentityPoolId(app), S3Uploader.getLoginProviderIdentifier(app), S3Uploader.defaultRegion);
        AmazonS3Client s3 = new AmazonS3Client(new CognitoCachingCredentialsProvider(app, identity, S3Uploader.defaultRegion));
        TransferUtility transfers = TransferUtility.builder().s3Client(s3).context(app).build();
        UploadService uploads = new UploadService(new S3Uploader(s3, transfers, S3Uploader.getS3UserImageBucketName(app)));
        File file = new File(app.getCacheDir(), newId() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Result<File> uploaded = new Result<>();
        uploads.downloadFile(me, file, uploaded);
        assertEquals(file, uploaded.get());
        String url = "https://cdn.example/" + me + "/" + file.getName();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        assertNotNull(session.getAwsToken());

        GraphRequest.profilePictures.clear();
        GraphRequest.profilePictures.add(url);
        Result<List<String>> album = new Result<>();
        new FacebookAlbumService().fetchProfilePhotos(album);
        assertEquals(Collections.singletonList(url), album.get());

        // The album's pictures are downloaded, fitted into 375x667, saved and uploaded as the user's.
        Result<List<Picture>> pictures = new Result<>();
        new PictureService(new FacebookAlbumService(), uploads).loadPictures(me, app, pictures);
        File saved = new File(pictures.get().get(0).getUrl());
        assertEquals(375, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        try (InputStream in = new URL("https://cdn.example/" + me + "/" + saved.getName()).openStream()) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void userSessionKeepsTheSessionAndClearsItOnLogout() throws Exception {
        int me = facebookLogin(newId()).getUserId();
        UserSession restored = new UserSession(app, null, null);
        assertTrue(restored.isAuthenticated());
        assertEquals(me, restored.getCurrentUserId());
        session.logout();
        assertFalse(session.isAuthenticated());
        assertTrue(chatDeauthenticated.get());
        assertFalse(new UserSession(app, null, null).hasCurrentUser());
        assertEquals(3, JobRunner.runAll());
    }

    @Test
    public void backgroundRequestServiceSavesStatusTopHatesAndProfile() throws Exception {
        int me = facebookLogin(newId()).getUserId();
        BackgroundRequestService.enqueueTopHates(app, new ArrayList<>(Arrays.asList(2, 1)));
        User changed = newUser(me, "Robin");
        changed.setPictures(new ArrayList<>(Collections.singletonList(new Picture("new.jpg"))));
        BackgroundRequestService.enqueueProfileUpdate(app, changed);
        BackgroundRequestService.enqueueOnlineStatus(app, false);
        assertEquals(3, JobRunner.runAll());
        waitFor(() -> session.getCurrentUser().getPictures().size() == 1);
        assertEquals("https://cdn.example/" + me + "/new.jpg", session.getCurrentUser().getPictures().get(0).getUrl());
        Result<List<HateTopic>> topHates = new Result<>();
        new TopicService(api).fetchTopHatesForUser(me, topHates);
        assertEquals(2, topHates.get().get(0).getId());
        Result<User> profile = new Result<>();
        new ProfileService(api).fetchUserProfile(me, profile);
        assertFalse(profile.get().isOnline());
    }

    @Test
    public void haterModeServiceKeepsAnswersAndSendsThemInOneBatch() throws Exception {
        int me = facebookLogin(newId()).getUserId();
        List<String> broadcasts = listen("fetch_new_topics");
        HaterModeService.enqueueLocalAnswerSave(app, new Answer(3, AnswerValue.HATE), true);
        HaterModeService.enqueueLocalAnswerSave(app, new Answer(4, AnswerValue.HATE), true);
        JobRunner.runAll();
        assertEquals(2, StoreProvider.getHateTopicAnswers().loadAll(app).size());
        HaterModeService.enqueueSaveAnswers(app, true);
        JobRunner.runAll();
        assertTrue(StoreProvider.getHateTopicAnswers().loadAll(app).isEmpty());
        waitFor(() -> broadcasts.size() == 1);
        Result<List<HateTopic>> hated = new Result<>();
        new TopicService(api).fetchAnswersForUser(me, new PageFilter<>(AnswerValue.HATE, 0, 10, true), hated);
        assertEquals(2, hated.get().size());
    }

    @Test
    public void daterModeServiceSendsALoveAtOnceAndReportsTheMatch() throws Exception {
        facebookLogin("1001");
        AtomicReference<List<Match>> matches = new AtomicReference<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                matches.set(intent.getParcelableArrayListExtra("extras.data"));
            }
        }, new IntentFilter("matches_updated"));
        DaterModeService.enqueueLocalAnswerSave(app, new Answer(103, AnswerValue.LOVE), true);
        JobRunner.runAll();
        waitFor(() -> matches.get() != null);
        assertEquals(103, matches.get().get(0).getUser().getUserId());
        assertTrue(StoreProvider.getRecommendationAnswers().loadAll(app).isEmpty());
    }

    @Test
    public void logEntriesServiceShipsEachLineWithVersionLevelAndUser() throws Exception {
        int me = facebookLogin(newId()).getUserId();
        // The log client is one per process; Robolectric gives each test a new files dir, so make it for this one.
        com.b.a.a_2.a(app, false, true, false, null, 0, "token", true);
        LogEntriesService.enqueueError(app, "Tag", "boom");
        JobRunner.runAll();
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "LogentriesLogStorage.log").toPath()));
        assertTrue(log, log.contains("v0.6.1 : ERROR : " + me + " : Tag -> boom\n"));
    }

    @Test
    public void networkMonitorReportsConnectivityChanges() throws Exception {
        List<Boolean> states = new ArrayList<>();
        NetworkMonitor monitor = new NetworkMonitor(app);
        monitor.register(app, states::add);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> states.size() == 2);
        assertEquals(Arrays.asList(true, false), states);
    }

    private static List<String> listen(String action) {
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter(action));
        return received;
    }
}
