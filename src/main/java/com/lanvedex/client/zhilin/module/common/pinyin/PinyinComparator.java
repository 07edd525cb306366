/*
 * Orders sort models by their sort letter only, as used to sort the city list.
 */
package com.lanvedex.client.zhilin.module.common.pinyin;

import com.lanvedex.client.zhilin.module.common.vo.BaseSortModel;

import java.util.Comparator;

/**
 * Raw Comparator: every element must be a BaseSortModel with a non-null sort letter, or compare
 * throws.
 */
public class PinyinComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return (compareSortLetters((BaseSortModel) o1, (BaseSortModel) o2));
    }

    // "@" sorts before everything, "#" after everything, the rest alphabetically
    public int compareSortLetters(BaseSortModel o1, BaseSortModel o2) {
        if (o1.getSortLetter().equals(o2.getSortLetter())) {
            return 0;
        } else if (o1.getSortLetter().equals("@") || o2.getSortLetter().equals("#")) {
            return -1;
        } else if (o1.getSortLetter().equals("#")
                || o2.getSortLetter().equals("@")) {
            return 1;
        } else {
            // Otherwise plain string order; for example, "A" against "C" gives 'A' - 'C' = -2.
            return o1.getSortLetter().compareTo(o2.getSortLetter());
        }
    }
}
