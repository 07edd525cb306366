/*
 * One region record holding an id, a parent id and two names on top of BaseSortModel; the
 * accessors expose the snake_case fields under camel-case names.
 */
package com.lanvedex.client.zhilin.module.common.vo;

public class CityBean extends BaseSortModel {
    private int region_id;
    /**
     * Parent region id; it stays 0 until setPid is called.
     */
    private int pid;
    private String region_name;
    private String region_name_en;

    public int getRegionId() {
        return region_id;
    }

    public void setRegionId(int region_id) {
        this.region_id = region_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getRegionName() {
        return region_name;
    }

    public void setRegionName(String region_name) {
        this.region_name = region_name;
    }

    public String getRegionNameEn() {
        return region_name_en;
    }

    public void setRegionNameEn(String region_name_en) {
        this.region_name_en = region_name_en;
    }
}
