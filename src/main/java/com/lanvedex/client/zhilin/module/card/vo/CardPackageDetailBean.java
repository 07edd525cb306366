/*
 * Holds the detail of one card package as strings plus a held flag. getStringByType combines the
 * flag, type and amount into the text for the package's action button. Unlike CardPackageBean, it
 * cannot be passed through a Parcel.
 */
package com.lanvedex.client.zhilin.module.card.vo;

public class CardPackageDetailBean {

    private String amount;
    private String bg_pic;
    private String cp_name;
    private String cp_id;
    private String type;
    private String exam_grade;
    private String exam_time;
    private String product_id;
    private String subject_name;
    private String cardPackageDetail;
    private String exam_name;
    private String examinee;
    private String introduction;

    private boolean haveCardPackage;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBgPic() {
        return bg_pic;
    }

    public void setBgPic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public String getCardPackageName() {
        return cp_name;
    }

    public void setCardPackageName(String cp_name) {
        this.cp_name = cp_name;
    }

    public String getCpId() {
        return cp_id;
    }

    public void setCpId(String cp_id) {
        this.cp_id = cp_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Chooses the button text. A held package always gets the start-studying label, whatever its
     * type. Otherwise, type "1" gives the free-get label. Type "2" shows the price, and type "3"
     * gives the share-to-get label. Any other type code falls back to the free-get label.
     */
    public String getStringByType() {
        if (isHaveCardPackage()) {
            return "开始学习";
        }
        switch (type) {
            case "1":
                return "免费获取";
            case "2":
                // amount is parsed as a double only for type "2". For example, "12.5" gives
                // "¥12.5", while "0" or "-1" give an empty string.
                if (Double.parseDouble(amount) > 0) {
                    return "\u00A5" + amount;
                }
                return "";
            case "3":
                return "分享获取卡包";
        }
        return "免费获取";
    }

    public boolean isHaveCardPackage() {
        return haveCardPackage;
    }

    public void setHaveCardPackage(boolean haveCardPackage) {
        this.haveCardPackage = haveCardPackage;
    }

    public String getExamGrade() {
        return exam_grade;
    }

    public void setExamGrade(String exam_grade) {
        this.exam_grade = exam_grade;
    }

    public String getExamTime() {
        return exam_time;
    }

    public void setExamTime(String exam_time) {
        this.exam_time = exam_time;
    }

    public String getProductId() {
        return product_id;
    }

    public void setProductId(String product_id) {
        this.product_id = product_id;
    }

    public String getSubjectName() {
        return subject_name;
    }

    public void setSubjectName(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getCardPackageDetail() {
        return cardPackageDetail;
    }

    public void setCardPackageDetail(String cardPackageDetail) {
        this.cardPackageDetail = cardPackageDetail;
    }

    public String getExamName() {
        return exam_name;
    }

    public void setExamName(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getExaminee() {
        return examinee;
    }

    public void setExaminee(String examinee) {
        this.examinee = examinee;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
