/*
 * Data for one featured course on the home page: id, list picture, title, lecturer, price text and
 * labels, plus a tags array held apart from the served fields.
 */
package com.lanvedex.client.zhilin.module.home.vo;

import java.util.List;

/**
 * <p>首页精选课程</p>
 */
public class HomeCurriculumBean {
    private int id;
    private String listPicPath;
    private String title;
    private String lecturerName;
    /**
     * The price stays the text that was set; nothing here parses or formats it.
     */
    private String originalPrice;
    private List<LabelBean> label;
    /**
     * transient keeps tags out of Java serialization and out of mappers that skip transient
     * fields; it is set only through setTags and is not built from label here.
     */
    private transient Tag[] tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getListPicPath() {
        return listPicPath;
    }

    public void setListPicPath(String listPicPath) {
        this.listPicPath = listPicPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    /**
     * Returns the stored array itself, or null before setTags, so changes made through it change
     * this bean.
     */
    public Tag[] getTags() {
        return tags;
    }

    public void setTags(Tag[] tags) {
        this.tags = tags;
    }
}
