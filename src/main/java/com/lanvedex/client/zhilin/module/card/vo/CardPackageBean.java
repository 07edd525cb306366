/*
 * Describes one card package with string fields plus a flag for whether the package is already
 * held. It can be passed through an Android Parcel. getType turns the raw type code into a display
 * label, while the Parcel keeps the raw code.
 */
package com.lanvedex.client.zhilin.module.card.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CardPackageBean implements Parcelable {

    private String exam_grade;
    private String cp_name;
    private String cp_id;
    private String title_pic;
    private String title;
    private String exam_name;
    private String type;
    private String cardPackageCount;
    private boolean haveCardPackage;

    public String getExamGrade() {
        return exam_grade;
    }

    public void setExamGrade(String exam_grade) {
        this.exam_grade = exam_grade;
    }

    public String getCardPackageCount() {
        return cardPackageCount;
    }

    public void setCardPackageCount(String cardPackageCount) {
        this.cardPackageCount = cardPackageCount;
    }

    public String getCardPackageName() {
        return cp_name;
    }

    public void setCardPackageName(String cp_name) {
        this.cp_name = cp_name;
    }

    public String getCardPackageId() {
        return cp_id;
    }

    public void setCardPackageId(String cp_id) {
        this.cp_id = cp_id;
    }

    public String getTitlePic() {
        return title_pic;
    }

    public void setTitlePic(String title_pic) {
        this.title_pic = title_pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExamName() {
        return exam_name;
    }

    public void setExamName(String exam_name) {
        this.exam_name = exam_name;
    }

    /**
     * Maps code "1" to the label for free (免费) and "2" to the label for paid (付费). Any other code
     * is returned unchanged, so "3" comes back as "3".
     */
    public String getType() {
        switch (type){
            case "1":return "免费";
            case "2":return "付费";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHaveCardPackage() {
        return haveCardPackage;
    }

    public void setHaveCardPackage(boolean haveCardPackage) {
        this.haveCardPackage = haveCardPackage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exam_grade);
        dest.writeString(this.cp_name);
        dest.writeString(this.cp_id);
        dest.writeString(this.title_pic);
        dest.writeString(this.title);
        dest.writeString(this.exam_name);
        dest.writeString(this.type);
        dest.writeString(this.cardPackageCount);
        // The boolean is stored as one byte, 1 or 0.
        dest.writeByte(this.haveCardPackage ? (byte) 1 : (byte) 0);
    }

    public CardPackageBean(){}

    protected CardPackageBean(Parcel in) {
        this.exam_grade = in.readString();
        this.cp_name = in.readString();
        this.cp_id = in.readString();
        this.title_pic = in.readString();
        this.title = in.readString();
        this.exam_name = in.readString();
        this.type = in.readString();
        this.cardPackageCount = in.readString();
        // Any nonzero byte reads back as true.
        this.haveCardPackage = in.readByte() != 0;
    }

    public static final Creator<CardPackageBean> CREATOR = new Creator<CardPackageBean>() {
        @Override
        public CardPackageBean createFromParcel(Parcel source) {
            return new CardPackageBean(source);
        }

        @Override
        public CardPackageBean[] newArray(int size) {
            return new CardPackageBean[size];
        }
    };
}
