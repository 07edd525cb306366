/*
 * Holds one card's fields as strings and derives typed views of three of them: a rating number
 * from star, and yes/no flags from is_question and is_complete. equals and hashCode both cover all
 * eight fields, so two cards match only when every field matches. Instances can be passed through
 * an Android Parcel. writeToParcel and the Parcel constructor must handle the eight strings in the
 * same order.
 */
package com.lanvedex.client.zhilin.module.card.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CardBean implements Parcelable {

    private String star;
    private String card_name;
    private String progress;
    private String is_question;
    private String pic_path;
    private String is_complete;
    private String analysis;
    private String card_id;

    public CardBean(){}

    public String getStar() {
        return star;
    }

    // -1 when no star is set, 0 when it is not a number
    public int getRatbar(){
        try {
            if (TextUtils.isEmpty(star)){
                return -1;
            }
            return Integer.parseInt(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getCardName() {
        return card_name;
    }

    public void setCardName(String card_name) {
        this.card_name = card_name;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getIsQuestion() {
        return is_question;
    }

    public void setIsQuestion(String is_question) {
        this.is_question = is_question;
    }

    public String getPicPath() {
        return pic_path;
    }

    public void setPicPath(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getIsComplete() {
        return is_complete;
    }

    public void setIsComplete(String is_complete) {
        this.is_complete = is_complete;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getCardId() {
        return card_id;
    }

    public void setCardId(String card_id) {
        this.card_id = card_id;
    }

    /**
     * Only the exact string "1" counts as true; null, "0" or "true" all give false. Calling equals
     * on the literal keeps a null field from throwing.
     */
    public boolean hasQuestion(){
        if ("1".equals(is_question)){
            return true;
        }
        return Boolean.FALSE;
    }

    /**
     * Uses the same rule as hasQuestion, applied to is_complete: only "1" is true.
     */
    public boolean isComplate(){
        if ("1".equals(is_complete)){
            return true;
        }
        return Boolean.FALSE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance is never equal to a plain CardBean, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        CardBean cardBean = (CardBean) o;

        // Each field is compared null-safely. Two nulls count as equal, and a null never equals a
        // non-null value.
        if (star != null ? !star.equals(cardBean.star) : cardBean.star != null) return false;
        if (card_name != null ? !card_name.equals(cardBean.card_name) : cardBean.card_name != null)
            return false;
        if (progress != null ? !progress.equals(cardBean.progress) : cardBean.progress != null)
            return false;
        if (is_question != null ? !is_question.equals(cardBean.is_question) : cardBean.is_question != null)
            return false;
        if (pic_path != null ? !pic_path.equals(cardBean.pic_path) : cardBean.pic_path != null)
            return false;
        if (is_complete != null ? !is_complete.equals(cardBean.is_complete) : cardBean.is_complete != null)
            return false;
        if (analysis != null ? !analysis.equals(cardBean.analysis) : cardBean.analysis != null)
            return false;
        return card_id != null ? card_id.equals(cardBean.card_id) : cardBean.card_id == null;

    }

    @Override
    public int hashCode() {
        // Combines the same eight fields as equals, so equal cards always get the same hash. Null
        // fields contribute 0 before the next multiply by 31.
        int result = star != null ? star.hashCode() : 0;
        result = 31 * result + (card_name != null ? card_name.hashCode() : 0);
        result = 31 * result + (progress != null ? progress.hashCode() : 0);
        result = 31 * result + (is_question != null ? is_question.hashCode() : 0);
        result = 31 * result + (pic_path != null ? pic_path.hashCode() : 0);
        result = 31 * result + (is_complete != null ? is_complete.hashCode() : 0);
        result = 31 * result + (analysis != null ? analysis.hashCode() : 0);
        result = 31 * result + (card_id != null ? card_id.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Reordering or adding a
        // field on one side only would shift every later value into the wrong field.
        dest.writeString(this.star);
        dest.writeString(this.card_name);
        dest.writeString(this.progress);
        dest.writeString(this.is_question);
        dest.writeString(this.pic_path);
        dest.writeString(this.is_complete);
        dest.writeString(this.analysis);
        dest.writeString(this.card_id);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them.
     */
    protected CardBean(Parcel in) {
        this.star = in.readString();
        this.card_name = in.readString();
        this.progress = in.readString();
        this.is_question = in.readString();
        this.pic_path = in.readString();
        this.is_complete = in.readString();
        this.analysis = in.readString();
        this.card_id = in.readString();
    }

    /**
     * The Android Parcel machinery uses this to rebuild cards from a Parcel, one at a time or as
     * arrays.
     */
    public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel source) {
            return new CardBean(source);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };
}
