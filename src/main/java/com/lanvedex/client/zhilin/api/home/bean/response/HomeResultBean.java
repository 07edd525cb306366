/*
 * Reply to the home page request, holding six lists of home content. Each list has a plain getter
 * and setter and no default, so any list left unfilled stays null. Four are typed to home view
 * objects: cardList to HomeCardBean, activityList to HomeMiddleBannerBean, picSowingList to
 * HomeHeadBannerBean and courseList to HomeCurriculumBean.
 */
package com.lanvedex.client.zhilin.api.home.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.home.vo.HomeCardBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeCurriculumBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeHeadBannerBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeMiddleBannerBean;

import java.util.List;

public class HomeResultBean extends BaseResponse {
    /**
     * FMList and huaCaiFMList are declared as List<?>, so their elements come back untyped and a
     * caller must check or cast each one before use. Through that wildcard type, nothing but null
     * can be added to them.
     */
    private List<?> FMList;
    private List<HomeMiddleBannerBean> activityList;
    private List<?> huaCaiFMList;
    private List<HomeCardBean> cardList;
    private List<HomeHeadBannerBean> picSowingList;
    private List<HomeCurriculumBean> courseList;

    public List<HomeCardBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<HomeCardBean> cardList) {
        this.cardList = cardList;
    }
    public List<?> getFMList() {
        return FMList;
    }

    public void setFMList(List<?> FMList) {
        this.FMList = FMList;
    }

    public List<HomeHeadBannerBean> getPicSowingList() {
        return picSowingList;
    }

    public void setPicSowingList(List<HomeHeadBannerBean> picSowingList) {
        this.picSowingList = picSowingList;
    }

    public List<HomeCurriculumBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<HomeCurriculumBean> courseList) {
        this.courseList = courseList;
    }

    public List<HomeMiddleBannerBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HomeMiddleBannerBean> activityList) {
        this.activityList = activityList;
    }

    public List<?> getHuaCaiFMList() {
        return huaCaiFMList;
    }

    public void setHuaCaiFMList(List<?> huaCaiFMList) {
        this.huaCaiFMList = huaCaiFMList;
    }
}
