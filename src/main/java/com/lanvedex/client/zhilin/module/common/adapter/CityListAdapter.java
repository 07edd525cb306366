/*
 * Backs a sticky-header city list in which each row shows a city's region name, and rows are
 * grouped under headers keyed by the first character of the city's sort letter. Two lists are
 * kept: displayedCities, which every row, header and section lookup reads, and allCities, the full
 * set that the filter scans. A filter run matches pinyin prefixes case-insensitively against
 * allCities and then overwrites displayedCities in place.
 */
package com.lanvedex.client.zhilin.module.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.module.common.vo.CityBean;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * City list with sticky letter headers, filtered by pinyin prefix.
 */
public class CityListAdapter extends BaseAdapter implements Filterable, SectionIndexer, StickyListHeadersAdapter {
    private final static String TAG = "CityListAdapter";
    private Context context;
    /**
     * This is the very list passed to the constructor or updateCities, not a copy, so filter
     * results written into it also change the caller's list.
     */
    private List<CityBean> displayedCities = null;
    private List<CityBean> allCities = new ArrayList<>();

    public CityListAdapter(Context context, List<CityBean> cities) {
        this.context = context;
        this.displayedCities = cities;
        this.allCities.clear();
        this.allCities.addAll(cities);
    }

    /**
     * From here on the given list is shown, and allCities is a copy of it that filtering reads.
     */
    public void updateCities(List<CityBean> cities) {
        this.displayedCities = cities;
        this.allCities = new ArrayList<>(cities);
        // Rows and headers are redrawn from the new list, and any earlier filter result is
        // discarded.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayedCities.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        // A row is inflated and its title view cached in the tag only when no recycled view is
        // handed in.
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_letter_sort, parent, false);
            holder.titleView = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        // A position past the end of the displayed list is logged, and the view comes back without
        // new text, so a recycled row keeps its old title.
        if (position >= displayedCities.size()) {
            Logger.errorMessage(TAG, "City list adapter size error !");
            return convertView;
        }
        holder.titleView.setText(displayedCities.get(position).getRegionName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the UI thread.
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence condition) {
                FilterResults results = new FilterResults();
                List<CityBean> filterDataList = new ArrayList<CityBean>();
                // Both sides are lower-cased, so "BEI" and "bei" both match "beijing". The
                // condition must not be null, because toString is called on it.
                String prefix = condition.toString().toLowerCase();
                for (int i = 0, size = allCities.size(); i < size; i++) {
                    if (allCities.get(i).getPinyin().toLowerCase().startsWith(prefix)) {
                        filterDataList.add(allCities.get(i));
                    }
                }
                results.count = filterDataList.size();
                results.values = filterDataList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // The list is cleared and refilled rather than replaced, so the caller's list
                // receives the filtered cities.
                displayedCities.clear();
                displayedCities.addAll((List<CityBean>) filterResults.values);
                notifyDataSetChanged();
            }
        };

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        StickyHeaderViewHolder holder;

        if (convertView == null) {
            holder = new StickyHeaderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sticky_header, parent, false);
            holder.letterView = convertView.findViewById(R.id.sticky_header_letter_tv);
            convertView.setTag(holder);
        } else {
            holder = (StickyHeaderViewHolder) convertView.getTag();
        }
        holder.letterView.setText(displayedCities.get(position).getSortLetter());
        return convertView;
    }

    // header id is the first character of the sort letter
    @Override
    public long getHeaderId(int position) {
        // The first character is widened to a long, so sort letter "B" gives header id 66. An
        // empty sort letter throws here.
        return displayedCities.get(position).getSortLetter().subSequence(0, 1).charAt(0);
    }


    @Override
    public int getSectionForPosition(int position) {
        // Section numbers are raw character codes, so "A" maps to 65, the kind of value
        // getPositionForSection compares against.
        return displayedCities.get(position).getSortLetter().charAt(0);
    }

    //根据字母的位置，返回item的position
    @Override
    public int getPositionForSection(int section) {
        // A linear scan returns the first row whose upper-cased first sort character equals
        // section. For example, section 72 finds the first row starting with "h" or "H". Rows with
        // empty sort letters are skipped, and -1 means no row matched.
        for (int index = 0; index < getCount(); index++) {
            String sortLetter = this.displayedCities.get(index).getSortLetter();
            if (TextUtils.isEmpty(sortLetter)) {
                continue;
            }
            char firstChar = sortLetter.toUpperCase().charAt(0);
            if (firstChar == section) {
                return index;
            }
        }
        return -1;
    }

    private String getFirstLetter(String name) {
        // Non-letters such as digits or Chinese characters become "#". A blank name throws from
        // substring.
        String sortStr = name.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static final class CityViewHolder {
        TextView titleView;
    }

    static final class StickyHeaderViewHolder {
        TextView letterView;
    }
}
