/*
 * Reply to the rank-progress request, holding a list of LevelBean entries plus max_chapter_num.
 * Until they are set, getList returns null while getMaxChapterNum returns 0, the int default, so
 * callers should check the list before use.
 */
package com.lanvedex.client.zhilin.api.exercise.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;

import java.util.List;

public class RankProgressResultBean extends BaseResponse {
    private List<LevelBean> list;
    private int max_chapter_num;

    public int getMaxChapterNum() {
        return max_chapter_num;
    }

    public void setMaxChapterNum(int max_chapter_num) {
        this.max_chapter_num = max_chapter_num;
    }

    public List<LevelBean> getList() {
        return list;
    }

    public void setList(List<LevelBean> list) {
        this.list = list;
    }
}
