/*
 * Holds one answer as an id and an AnswerValue and carries it through a Parcel. writeToParcel
 * flattens the value to its raw int, and CREATOR rebuilds it with AnswerValue.fromRawValue.
 */
package com.solderia.hater.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solderia.hater.models.enums.AnswerValue;

/**
 * An answer to a hate topic or a reaction to a recommendation, kept locally until it is sent.
 */
public class Answer implements IAnswer, Parcelable {
    private final int id;
    private final AnswerValue answerValue;

    public Answer(int id, AnswerValue answerValue) {
        this.id = id;
        this.answerValue = answerValue;
    }

    @Override
    public int getId() { return id; }

    @Override
    public AnswerValue getAnswerValue() { return answerValue; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then raw value, must match the read order in createFromParcel.
        dest.writeInt(id);
        dest.writeInt(answerValue.getRawValue());
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first int read is the id and the
            // second is the answer value.
            return new Answer(in.readInt(), AnswerValue.fromRawValue(in.readInt()));
        }

        @Override
        public Answer[] newArray(int size) { return new Answer[size]; }
    };
}
