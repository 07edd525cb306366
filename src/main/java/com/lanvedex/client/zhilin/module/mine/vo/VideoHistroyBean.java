/*
 * Plain holder for one video history entry, with a getter and setter per field and no other logic.
 * The fields keep snake_case names while most accessors use other names: getVideoId returns pid,
 * and getVideoBackgroundPicUrl returns play_background_pic_url. Searching for one name will not
 * find the other.
 */
package com.lanvedex.client.zhilin.module.mine.vo;

public class VideoHistroyBean {

    private int course_id;
    private String play_background_pic_url;
    private String complete_time;
    private String p_name;
    private int pid;
    private int id;
    private String title;
    private String NAME;

    public int getCourseId() {
        return course_id;
    }

    public void setCourseId(int course_id) {
        this.course_id = course_id;
    }

    public String getVideoBackgroundPicUrl() {
        return play_background_pic_url;
    }

    public void setVideoBackgroundPicUrl(String play_background_pic_url) {
        this.play_background_pic_url = play_background_pic_url;
    }

    public String getCompleteTime() {
        return complete_time;
    }

    public void setCompleteTime(String complete_time) {
        this.complete_time = complete_time;
    }

    /**
     * Reads p_name, the same field that setVideoName writes.
     */
    public String getVideoNname() {
        return p_name;
    }

    public void setVideoName(String p_name) {
        this.p_name = p_name;
    }

    public int getVideoId() {
        return pid;
    }

    public void setVideoId(int pid) {
        this.pid = pid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

}
