/*
 * Keeps hate-topic answers in local storage and sends them to the server in one batch, under job
 * id 1005. The enqueue methods pack an action and extras, and onHandleWork either edits the
 * StoreProvider hate-topic store directly or calls saveAnswers. After a send returns a body or
 * fails with IOException, saveAnswers removes the sent answers and, when fetchNew is set,
 * broadcasts fetch_new_topics. The same broadcast is sent when nothing is stored. The service
 * object in use is kept in currentCall so a stopped job can cancel it.
 */
package com.solderia.hater.services.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FixedJobIntentService;
import android.support.v4.content.LocalBroadcastManager;

import com.solderia.hater.models.Answer;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.TopicService;
import com.solderia.hater.services.auth.Cancelable;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.storage.StoreProvider;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class HaterModeService extends FixedJobIntentService {

    /**
     * Bound to the looper of the thread that constructs the service. Error-log enqueues from
     * saveAnswers are posted here.
     */
    private final Handler handler = new Handler();

    private static final String TAG = HaterModeService.class.getSimpleName();
    private static final Logger logger = new com.solderia.hater.services.Logger(TAG);

    /**
     * The members injector sets this in onCreate, before any work is handled.
     */
    IHaterAPI haterApi;

    private Cancelable currentCall;

    /**
     * append is passed unchanged to the store's saveItem when the job runs.
     */
    public static void enqueueLocalAnswerSave(Context context, Answer answer, boolean append) {
        Intent intent = new Intent("save_local_answer");
        intent.putExtra("extras.answer", answer);
        intent.putExtra("extras.append", append);
        enqueueWork(context.getApplicationContext(), HaterModeService.class, 1005, intent);
    }

    public static void enqueueLocalAnswerRemoval(Context context, Answer answer) {
        Intent intent = new Intent("remove_local_answer");
        intent.putExtra("extras.answer", answer);
        enqueueWork(context.getApplicationContext(), HaterModeService.class, 1005, intent);
    }

    public static void enqueueDeleteAnswersContainer(Context context) {
        Intent intent = new Intent("delete_answers_container");
        enqueueWork(context.getApplicationContext(), HaterModeService.class, 1005, intent);
    }

    /**
     * Sends everything stored. Unlike the dater variant, this takes no answer value and does no
     * filtering.
     */
    public static void enqueueSaveAnswers(Context context, boolean fetchNew) {
        Intent intent = new Intent("save_answers");
        intent.putExtra("extras.fetch_new", fetchNew);
        enqueueWork(context.getApplicationContext(), HaterModeService.class, 1005, intent);
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public boolean onStopCurrentWork() {
        if (currentCall != null) {
            currentCall.cancel();
        }
        return super.onStopCurrentWork();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent == null || intent.getAction() == null)
            return;

        switch (intent.getAction()) {
            case "save_local_answer":
                Answer answer = intent.getParcelableExtra("extras.answer");
                boolean shouldAppend = intent.getBooleanExtra("extras.append", false);
                // Only stores the answer locally. Nothing goes to the server until a save_answers
                // job runs.
                StoreProvider.getHateTopicAnswers().saveItem(this, answer, shouldAppend);
                break;
            case "remove_local_answer":
                Answer answerToRemove = intent.getParcelableExtra("extras.answer");
                StoreProvider.getHateTopicAnswers().removeItem(this, answerToRemove);
                break;
            case "delete_answers_container":
                StoreProvider.getHateTopicAnswers().clearAll(this);
                break;
            case "save_answers":
                boolean fetchNew = intent.getBooleanExtra("extras.fetch_new", false);
                saveAnswers(fetchNew);
                break;
            default:
                throw new UnsupportedOperationException(intent.getAction() + " is not supported.");
        }
    }

    private void saveAnswers(boolean fetchNew) {
        // Loads every stored hate-topic answer, and all of them are sent in the single request
        // below.
        List<Answer> answers = StoreProvider.getHateTopicAnswers().loadAll(this);
        if (answers.isEmpty()) {
            if (fetchNew) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("fetch_new_topics"));
            }
            return;
        }

        // A new service object for each send, kept in currentCall so onStopCurrentWork can cancel
        // the blocking call.
        com.solderia.hater.services.auth.TopicService hatesService = new TopicService(haterApi);
        currentCall = hatesService;
        Response<String> saveResponse;
        try {
            saveResponse = hatesService.saveAnswers(answers);
            String body = saveResponse.body();
            // With no body, the method returns before removing anything or broadcasting, so the
            // answers are sent again next time.
            if (body == null)
                return;
            logger.debug("saveAnswers: " + body);

        } catch (IOException e) {
            logger.logError("saveAnswers: " + e.getMessage(), e);
            handler.post(() -> LogEntriesService.enqueueError(HaterModeService.this, TAG, "saveAnswers: " + e.getMessage()));
        }

        // Removes exactly the answers loaded above. Answers saved while the request was in flight
        // are not in that list and stay stored.
        StoreProvider.getHateTopicAnswers().removeAll(this, answers);
        if (fetchNew) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("fetch_new_topics"));
        }

    }
}
