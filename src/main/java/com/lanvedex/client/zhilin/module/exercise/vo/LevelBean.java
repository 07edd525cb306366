/*
 * Holds one level's results and settings: accuracy, pass rate, star count, level number, two
 * counts, an id and an exam id. It is carried between components as a Parcelable. isPass decides
 * whether the level counts as cleared by comparing accuracy with rate.
 */
package com.lanvedex.client.zhilin.module.exercise.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelBean implements Parcelable {
    private float accuracy = 0;
    private int star;
    private int num;
    private int numbers;
    private float rate;
    private int id;
    private int exam_id;

    public LevelBean() {
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * The level number is stored in the field num; getLevel and setLevel read and write it.
     */
    public int getLevel() {
        return num;
    }

    public void setLevel(int num) {
        this.num = num;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExamId() {
        return exam_id;
    }

    public void setExamId(int exam_id) {
        this.exam_id = exam_id;
    }

    /**
     * The comparison is inclusive: an accuracy of 0.6 with a rate of 0.6 passes, and so does a
     * fresh bean, where both are zero.
     */
    public boolean isPass() {
        return accuracy >= rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly; rate goes third, between star and
        // num.
        dest.writeFloat(this.accuracy);
        dest.writeInt(this.star);
        dest.writeFloat(this.rate);
        dest.writeInt(this.num);
        dest.writeInt(this.numbers);
        dest.writeInt(this.id);
        dest.writeInt(this.exam_id);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering only one side would
     * shift every later value.
     */
    protected LevelBean(Parcel in) {
        this.accuracy = in.readFloat();
        this.star = in.readInt();
        this.rate = in.readFloat();
        this.num = in.readInt();
        this.numbers = in.readInt();
        this.id = in.readInt();
        this.exam_id = in.readInt();
    }

    public static final Creator<LevelBean> CREATOR = new Creator<LevelBean>() {
        @Override
        public LevelBean createFromParcel(Parcel source) {
            return new LevelBean(source);
        }

        @Override
        public LevelBean[] newArray(int size) {
            return new LevelBean[size];
        }
    };
}
