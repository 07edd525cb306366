/*
 * Carries one question: its text, up to five option texts, the correct answer, its type, an
 * explanation, a picture flag and path, its id and a year text. Each option getter maps the
 * literal text "null" to an empty string. This lets QuestionFragment leave out an empty fifth
 * option. All thirteen fields are parcelled in one fixed order, which writeToParcel and the Parcel
 * constructor must share.
 */
package com.lanvedex.client.zhilin.module.exercise.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionBean implements Parcelable {
    private String right_answer;    //标准答案
    private String question_name;   //题目名称
    private String answer3;         //选项C
    private String answer2;         //选项B
    private String answer5;         //选项E
    private String pic_path;        //图片路径
    private String answer4;         //选项D
    private String is_pic;          //是否有图片
    /**
     * QuestionFragment treats only "1" as single choice; any other value is shown as multiple
     * choice.
     */
    private String type;            //题目类型，1-单选，2-多选
    private String analysis;        //题目解析
    private String question_id;     //题目id
    private String answer1;         //选项A
    /**
     * Shown in parentheses above the question when non-empty; hidden otherwise.
     */
    private String yearQuestion;

    /**
     * UploadUserQuestionService compares this with the user's answer by exact string equality to
     * set the record's status.
     */
    public String getRightAnswer() {
        return right_answer;
    }

    public void setRightAnswer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getQuestionName() {
        return question_name;
    }

    public void setQuestionName(String question_name) {
        this.question_name = question_name;
    }

    public String getAnswer3() {
        // The stored field must be non-null, since equals is called on it; a stored text of "null"
        // is returned as "".
        return answer3.equals("null") ? "" : answer3;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public String getAnswer2() {
        return answer2.equals("null") ? "" : answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public String getAnswer5() {
        // An empty result here is what makes QuestionFragment show four options instead of five.
        return answer5.equals("null") ? "" : answer5;
    }

    public void setAnswer5(String answer5) {
        this.answer5 = answer5;
    }

    public String getPicPath() {
        return pic_path;
    }

    public void setPicPath(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getAnswer4() {
        return answer4.equals("null") ? "" : answer4;
    }

    public void setAnswer4(String answer4) {
        this.answer4 = answer4;
    }

    public String getIsPic() {
        return is_pic;
    }

    public void setIsPic(String is_pic) {
        this.is_pic = is_pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getQuestionId() {
        return question_id;
    }

    public void setQuestionId(String question_id) {
        this.question_id = question_id;
    }

    public String getAnswer1() {
        return answer1.equals("null") ? "" : answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the protected Parcel constructor; a new field has to be added at the
        // same position in both.
        dest.writeString(this.right_answer);
        dest.writeString(this.question_name);
        dest.writeString(this.answer3);
        dest.writeString(this.answer2);
        dest.writeString(this.answer5);
        dest.writeString(this.pic_path);
        dest.writeString(this.answer4);
        dest.writeString(this.is_pic);
        dest.writeString(this.type);
        dest.writeString(this.analysis);
        dest.writeString(this.question_id);
        dest.writeString(this.answer1);
        dest.writeString(this.yearQuestion);
    }

    public QuestionBean() {
    }

    protected QuestionBean(Parcel in) {
        // Reads back in writeToParcel's order; yearQuestion comes last.
        this.right_answer = in.readString();
        this.question_name = in.readString();
        this.answer3 = in.readString();
        this.answer2 = in.readString();
        this.answer5 = in.readString();
        this.pic_path = in.readString();
        this.answer4 = in.readString();
        this.is_pic = in.readString();
        this.type = in.readString();
        this.analysis = in.readString();
        this.question_id = in.readString();
        this.answer1 = in.readString();
        this.yearQuestion = in.readString();
    }

    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel source) {
            return new QuestionBean(source);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints the raw fields, so an option stored as "null" appears unchanged. yearQuestion is
        // not included. QuestionFragment uses this text when logging the loaded question.
        return "\nQuestionBean{" +
                "right_answer='" + right_answer + '\'' +
                ", question_name='" + question_name + '\'' +
                ", answer3='" + answer3 + '\'' +
                ", answer2='" + answer2 + '\'' +
                ", answer5='" + answer5 + '\'' +
                ", pic_path='" + pic_path + '\'' +
                ", answer4='" + answer4 + '\'' +
                ", is_pic='" + is_pic + '\'' +
                ", type='" + type + '\'' +
                ", analysis='" + analysis + '\'' +
                ", question_id='" + question_id + '\'' +
                ", answer1='" + answer1 + '\'' +
                '}' + "\n";
    }

    public String getYearQuestion() {
        return yearQuestion;
    }

    public void setYearQuestion(String yearQuestion) {
        this.yearQuestion = yearQuestion;
    }
}
