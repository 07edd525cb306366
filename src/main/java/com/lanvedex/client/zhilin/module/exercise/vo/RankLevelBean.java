/*
 * Holds a chapter's list of levels and a maximum chapter number, and works out progress from them.
 * It finds the level the user has reached, the best accuracy as a whole percentage, and the level
 * that follows a given one. The reached level is cached and reset by setList. Only the number and
 * the list are parcelled, so after unparcelling the cache is rebuilt on first use.
 */
package com.lanvedex.client.zhilin.module.exercise.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RankLevelBean implements Parcelable {
    private int max_chapter_num;
    private List<LevelBean> list;
    private LevelBean completedLevel;

    /**
     * Counts the passed levels from the start of the list and stops at the first failed one. The
     * level at that index is cached. For example, pass, pass, fail gives index 2, the third level;
     * when every level is passed it is the last one. An empty list has none.
     */
    public LevelBean getCompletedLevel() {
        if (completedLevel == null && list != null && !list.isEmpty()) {
            int completedLevel = 0;
            for (LevelBean item : list) {
                if (item.isPass()) {
                    completedLevel++;
                } else {
                    break;
                }
            }
            // The clamp keeps the index in range when every level passes: three passed out of
            // three gives 3, clamped to index 2.
            this.completedLevel = list.get(Math.min(completedLevel, list.size() - 1));
        }
        return completedLevel;
    }

    /**
     * Returns the largest accuracy times 100, truncated: 0.857 becomes 85. The list must be
     * non-null; an empty list gives 0, as do accuracies that are all zero or negative.
     */
    public int getMacimumAccuracy() {
        double maximumAccuracy = 0;
        for (LevelBean item : list) {
            if (item.getAccuracy() > maximumAccuracy)
                maximumAccuracy = item.getAccuracy();
        }
        return (int) (maximumAccuracy * 100D);
    }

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
        // Clears the cached level so getCompletedLevel works it out again from the new list.
        this.completedLevel = null;
    }

    /**
     * Levels are matched by level number, not by object. For levels 1, 2, 3 and a level numbered
     * 2, it returns level 3. Adjacent duplicates of the matched number are skipped: for 1, 2, 2, 3
     * it also returns 3. The result is null when the list is empty, when no number matches, or
     * when the match is last.
     */
    public LevelBean getNextLevel(LevelBean level) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        boolean isNext = false;
        for (LevelBean item:list){
            if (level.getLevel() == item.getLevel()) {
                isNext = true;
                continue;
            }
            if (isNext)
                return item;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.max_chapter_num);
        // completedLevel is not written; it is derived again from the list when next asked for.
        dest.writeTypedList(this.list);
    }

    public RankLevelBean() {
    }

    protected RankLevelBean(Parcel in) {
        this.max_chapter_num = in.readInt();
        // A null list written by writeTypedList reads back as null.
        this.list = in.createTypedArrayList(LevelBean.CREATOR);
    }

    public static final Creator<RankLevelBean> CREATOR = new Creator<RankLevelBean>() {
        @Override
        public RankLevelBean createFromParcel(Parcel source) {
            return new RankLevelBean(source);
        }

        @Override
        public RankLevelBean[] newArray(int size) {
            return new RankLevelBean[size];
        }
    };
}
