/*
 * Checks the city picker that the main screen's left title button opens. The picker's eight seeded
 * cities are sorted by pinyin letter, and the letter side bar jumps the list. A city can be picked
 * by row or as the located city, and the picker is also checked with no location allowed. A picked
 * city is saved to UserSession and handed back in a result that the main screen shows. The located
 * city comes from the amap.location.city system property, which the @After method clears so it
 * cannot carry into the next test.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.pinyin.PinyinComparator;
import com.lanvedex.client.zhilin.module.common.vo.CityBean;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivityTest;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    @After
    public void noLocation() {
        System.clearProperty("amap.location.city");
    }

    private static CitySelectActivity openFrom(MainActivity main) {
        // Location permissions are granted first; thePlaceholderIsNoCity opens the picker without
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main.findViewById(R.id.tv_left).performClick();
        // The main screen starts the picker for a result, so its intent sits on the for-result
        // queue.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
        // The city list loads asynchronously, so its full size of eight is polled for.
        TestAppContext.idleUntil(() -> city.cities.size() == 8);
        return city;
    }

    private static String sortLetters(CitySelectActivity city) {
        StringBuilder letters = new StringBuilder();
        for (CityBean bean : city.cities) {
            letters.append(bean.getSortLetter());
        }
        return letters.toString();
    }

    @Test
    public void pickedCityIsSavedAndShownInMain() {
        MainActivity main = MainActivityTest.openMain();
        CitySelectActivity city = openFrom(main);
        // Seed: 北京 上海 广州 深圳 杭州 成都 武汉 西安, sorted by the first letter of their pinyin.
        assertEquals("BCGHSSWX", sortLetters(city));
        // Index 4 is the first S in "BCGHSSWX", and its pinyin is the whole name in lower case.
        assertEquals("shanghaishi", city.cities.get(4).getPinyin());

        // "S", entry 19 of the side bar, is drawn in the 21st of its 28 slots.
        float y = city.mLetterSideBar.getHeight() * 20.5f / 28;
        // The y value is the middle of slot 21, halfway between 20/28 and 21/28 of the bar's
        // height, so it lands inside the slot whatever height the bar has. A single ACTION_DOWN is
        // enough to show the letter.
        city.mLetterSideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("S", city.mTextDialog.getText().toString());
        // The list jumps to position 4, the first city under S.
        assertEquals(4, city.mStickyList.getWrappedList().getSelectedItemPosition());

        // Position 6 in "BCGHSSWX" is the W city, 武汉.
        city.mStickyList.getWrappedList().performItemClick(null, 6, 6);
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("武汉市", UserSession.getInstance().getCity());
        // receiveResult passes the picker's result intent to the main screen's result handling,
        // which updates the title text.
        shadowOf(main).receiveResult(city.getIntent(), Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("武汉市", ((TextView) main.findViewById(R.id.tv_left)).getText().toString());
    }

    @Test
    public void locatedCityIsShownAndSelectable() {
        System.setProperty("amap.location.city", "杭州市");
        CitySelectActivity city = openFrom(MainActivityTest.openMain());
        // The location answer arrives asynchronously, so the label is polled until it shows the
        // city.
        TestAppContext.idleUntil(() -> "杭州市".equals(city.mCurrentLocation.getText().toString()));
        city.mCurrentLocation.performClick();
        // Tapping the located city returns it under EXTRA_KEY_SELECT_CITY and saves it to the
        // session at the same time.
        assertEquals("杭州市", shadowOf(city).getResultIntent().getStringExtra(CitySelectActivity.EXTRA_KEY_SELECT_CITY));
        assertEquals("杭州市", UserSession.getInstance().getCity());
    }

    @Test
    public void thePlaceholderIsNoCity() {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.tv_left).performClick();
        // Location is not allowed (yet), so no fix comes.
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        TestAppContext.idleUntil(() -> city.cities.size() == 8);
        // With no permission granted, the current-location view keeps the loading text.
        TestAppContext.assertTextShown(city.mCurrentLocation, city.getString(R.string.location_loading));
        city.mCurrentLocation.performClick();
        // Tapping the loading text neither finishes the picker nor changes the saved city, so the
        // placeholder is never taken as a city.
        assertFalse(city.isFinishing());
        assertEquals("北京市", UserSession.getInstance().getCity());
    }

    private static CityBean sortedAs(String letter) {
        CityBean bean = new CityBean();
        bean.setSortLetter(letter);
        return bean;
    }

    @Test
    public void sortingAndFilteringKeepEveryCity() {
        PinyinComparator comparator = new PinyinComparator();
        // Equal sort letters compare as 0, for the "#" and "@" markers too.
        assertEquals(0, comparator.compare(sortedAs("#"), sortedAs("#")));
        assertEquals(0, comparator.compare(sortedAs("@"), sortedAs("@")));

        CitySelectActivity city = openFrom(MainActivityTest.openMain());
        // The adapter gets a copy, so filtering works on its own list rather than on city.cities.
        city.cityAdapter.updateCities(new ArrayList<>(city.cities));
        // Filtering publishes its result later on the looper, so the count is polled; "bei"
        // matches exactly one city.
        city.cityAdapter.getFilter().filter("bei");
        TestAppContext.idleUntil(() -> city.cityAdapter.getCount() == 1);
        // An empty filter brings all eight cities back.
        city.cityAdapter.getFilter().filter("");
        TestAppContext.idleUntil(() -> city.cityAdapter.getCount() == 8);
    }
}
