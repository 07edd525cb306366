/*
 * Holds one feedback image as a file path, a drawable resource id, or both, and carries it between
 * Android components in a Parcel. writeToParcel and the Parcel constructor handle the same two
 * fields in the same order, int first and then string, so CREATOR can rebuild a copy that equals
 * the original. equals and hashCode both compare the two fields, so beans with the same path and
 * resource count as one in hash-based collections.
 */
package com.lanvedex.client.zhilin.module.mine.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

public class FeedbackImageBean implements Parcelable {

    private String filePath;
    private int drawableRes;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; if one side is swapped,
        // the string slot is read as an int.
        dest.writeInt(drawableRes);
        dest.writeString(filePath);
    }

    public FeedbackImageBean() {

    }

    /**
     * Reads in write order: drawableRes first, then filePath, which can come back null because
     * writeString accepts null.
     */
    protected FeedbackImageBean(Parcel dest) {
        drawableRes = dest.readInt();
        filePath = dest.readString();
    }

    public static final Creator<FeedbackImageBean> CREATOR = new Creator<FeedbackImageBean>() {
        @Override
        public FeedbackImageBean createFromParcel(Parcel source) {
            return new FeedbackImageBean(source);
        }

        @Override
        public FeedbackImageBean[] newArray(int size) {
            return new FeedbackImageBean[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedbackImageBean that = (FeedbackImageBean) o;

        if (drawableRes != that.drawableRes) return false;
        // A null path equals only another null path: two beans with drawableRes 5 and no path are
        // equal.
        return filePath != null ? filePath.equals(that.filePath) : that.filePath == null;
    }

    @Override
    public int hashCode() {
        int result = drawableRes;
        // 31 is the usual multiplier and a null path adds 0, so a bean with resource 5 and no path
        // hashes to 31 * 5 = 155.
        result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
        return result;
    }

}
