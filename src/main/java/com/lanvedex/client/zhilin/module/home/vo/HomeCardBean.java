/*
 * Data for one featured card package on the home page: id, name, pictures, texts, price, ownership
 * flag and labels. The tags array is held apart from the served fields.
 */
package com.lanvedex.client.zhilin.module.home.vo;

import java.util.List;

/**
 * <p>首页精选卡包</p>
 */
public class HomeCardBean {
    private int id;
    private String name;
    /**
     * Reads false until it is set, since Java booleans default to false.
     */
    private boolean haveCardPackage;
    private String titlePic;
    private String title;
    private String introduction;
    /**
     * Kept as text just as received; nothing here parses it into a number.
     */
    private String amount;
    private List<LabelBean> label;
    /**
     * transient keeps tags out of Java serialization and out of JSON mappers that skip transient
     * fields, such as Gson by default. It changes only through setTags, and nothing in this class
     * derives it from label.
     */
    private transient Tag[] tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHaveCardPackage() {
        return haveCardPackage;
    }

    public void setHaveCardPackage(boolean haveCardPackage) {
        this.haveCardPackage = haveCardPackage;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    /**
     * Returns the stored array itself, null until setTags runs, so changes made through it change
     * this bean.
     */
    public Tag[] getTags() {
        return tags;
    }

    public void setTags(Tag[] tags) {
        this.tags = tags;
    }
}
