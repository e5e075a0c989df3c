/*
 * Keeps a user's answers as one JSON object per file in app storage, mapping each answer id to its
 * AnswerValue. Reads go through readAnswers, which turns a missing, unreadable or malformed file
 * into an empty map, and then rebuild Answer objects from the entries. Writes work on the whole
 * map: when merging they read it with readStoredAnswers, then put or remove entries by id and
 * write it all back with writeAnswers, so an id appears at most once per file. The caller picks
 * the file name, so separate answer sets can be kept side by side.
 */
package com.solderia.hater.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solderia.hater.models.Answer;
import com.solderia.hater.models.enums.AnswerValue;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnswerStorage {
    /**
     * The anonymous TypeToken subclass keeps the generic key and value types that erasure would
     * drop, so the converter is told the full Map<Integer, AnswerValue> type.
     */
    private static final Type answersMapType = new TypeToken<Map<Integer, AnswerValue>>() {}.getType();

    /**
     * Builds one Answer per stored entry in the map's iteration order; a missing or broken file
     * gives an empty list, not null.
     */
    public static List<Answer> getAnswers(Context context, String file) {
        List<Answer> result = new ArrayList<>();
        Map<Integer, AnswerValue> storedAnswers = readAnswers(context, file);
        for (Map.Entry<Integer, AnswerValue> entry : storedAnswers.entrySet()) {
            result.add(new Answer(entry.getKey(), entry.getValue()));
        }
        return result;
    }

    public static List<Answer> getAnswersByValue(Context context, String file, AnswerValue value) {
        List<Answer> all = getAnswers(context, file);
        List<Answer> result = new ArrayList<>();
        for (Answer answer : all) {
            // Enum constants are compared by identity, so this matches exactly the stored entries
            // holding the requested value.
            if (answer.getAnswerValue() == value) {
                result.add(answer);
            }
        }
        return result;
    }

    /**
     * With merge, the given answers are added to the stored ones or replace those with the same
     * id; without it, the file ends up holding only the given answers, so an empty list writes an
     * empty map.
     */
    public static void saveAnswers(Context context, String file, List<Answer> answers, boolean merge) {
        if (answers == null) {
            return;
        }
        Map<Integer, AnswerValue> map;
        if (merge) {
            try {
                map = readStoredAnswers(context, file);
            }
            catch (IOException e) {
                e.printStackTrace();
                // Returning here without writing leaves the existing file as it is.
                return;
            }
        }
        else {
            map = new LinkedHashMap<>(answers.size());
        }
        mergeAnswers(context, file, answers, map);
    }

    /**
     * Wraps the single answer in a list so it follows the same merge rules as saveAnswers.
     */
    public static void saveAnswer(Context context, String file, Answer answer, boolean merge) {
        if (answer == null) {
            return;
        }
        List<Answer> list = new ArrayList<>(1);
        list.add(answer);
        saveAnswers(context, file, list, merge);
    }

    public static void removeAnswer(Context context, String file, Answer answer) {
        if (answer == null) {
            return;
        }
        List<Answer> list = new ArrayList<>(1);
        list.add(answer);
        removeAnswers(context, file, list);
    }

    /**
     * Ids that are not stored are ignored by remove. A missing file reads as an empty map, which
     * is then written back as an empty map.
     */
    public static void removeAnswers(Context context, String file, List<Answer> answers) {
        if (answers == null || answers.isEmpty()) {
            return;
        }
        Map<Integer, AnswerValue> map;
        try {
            map = readStoredAnswers(context, file);
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }
        for (Answer answer : answers) {
            map.remove(answer.getId());
        }
        writeAnswers(context, file, map);
    }

    /**
     * After deletion, reads return an empty list because a missing file reads as an empty map; the
     * boolean result of deleteFile is not checked.
     */
    public static void clearAnswers(Context context, String file) {
        try {
            FileStorage.deleteFile(context, file);
        }
        catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * put replaces any value already stored for an id, and if the list holds the same id twice the
     * later answer wins; e.g. stored {5: A} plus answers [5 → B] gives {5: B}.
     */
    private static void mergeAnswers(Context context, String file, List<Answer> answers, Map<Integer, AnswerValue> map) {
        for (Answer answer : answers) {
            map.put(answer.getId(), answer.getAnswerValue());
        }
        writeAnswers(context, file, map);
    }

    /**
     * A failed write is only printed, so callers are not told that the answers were not saved.
     */
    private static void writeAnswers(Context context, String file, Map<Integer, AnswerValue> map) {
        try {
            FileStorage.writeObject(context, file, map);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like readAnswers, but a read error of an existing file is thrown so that callers do not
     * overwrite stored answers with an empty map.
     */
    private static Map<Integer, AnswerValue> readStoredAnswers(Context context, String file) throws IOException {
        Map<Integer, AnswerValue> map = FileStorage.readObject(context, file, answersMapType);
        return map != null ? map : new LinkedHashMap<Integer, AnswerValue>();
    }

    /**
     * Lint's suggestion of SparseArray for Integer keys is silenced; a Map is kept because that is
     * the type the JSON is read into.
     */
    @SuppressLint("UseSparseArrays")
    private static Map<Integer, AnswerValue> readAnswers(Context context, String file) {
        Map<Integer, AnswerValue> map;
        try {
            map = FileStorage.readObject(context, file, answersMapType);
        }
        catch (IOException e) {
            e.printStackTrace();
            map = null;
        }

        if (map == null) {
            map = new LinkedHashMap<>();
        }

        return map;
    }
}
