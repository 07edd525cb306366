/*
 * Records one answered question as built by UploadUserQuestionService: the question id, the user's
 * answer, a status of "1" or "0" for right or wrong, and the question type. It is Parcelable so a
 * list of records can travel in an intent to the upload service.
 */
package com.lanvedex.client.zhilin.module.exercise.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class UserQuestion implements Parcelable {
    String question_id;
    /**
     * Holds the user's answer whether it was right or wrong, since buildUserQuestion always sets
     * it through setUserAnswer.
     */
    String error_answer;
    String status;
    String type;

    public String getQuestionId() {
        return question_id;
    }

    public void setQuestionId(String questionId) {
        this.question_id = questionId;
    }

    public String getUserAnswer() {
        return error_answer;
    }

    public void setUserAnswer(String userAnswer) {
        this.error_answer = userAnswer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order matches the Parcel constructor's read order: id, answer, status, type.
        dest.writeString(this.question_id);
        dest.writeString(this.error_answer);
        dest.writeString(this.status);
        dest.writeString(this.type);
    }

    public UserQuestion() {
    }

    protected UserQuestion(Parcel in) {
        this.question_id = in.readString();
        this.error_answer = in.readString();
        this.status = in.readString();
        this.type = in.readString();
    }

    public static final Creator<UserQuestion> CREATOR = new Creator<UserQuestion>() {
        @Override
        public UserQuestion createFromParcel(Parcel source) {
            return new UserQuestion(source);
        }

        @Override
        public UserQuestion[] newArray(int size) {
            return new UserQuestion[size];
        }
    };
}
