/*
 * Lets the user pick a city from a server-supplied list or from the device's current location. The
 * choice is saved into the stored user info and returned to the caller as a result extra. onCreate
 * first creates the list, helpers and API and starts the city download. It then builds the views
 * around that same list, wires the letter bar and asks for location permission. When the download
 * succeeds, the cities get pinyin and a sort letter, are sorted with PinyinComparator, and the
 * adapter is told to redraw.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.commont.CommonApi;
import com.lanvedex.client.zhilin.api.commont.bean.response.RegionCityResultBean;
import com.lanvedex.client.zhilin.http.rx.BaseObserver;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.adapter.CityListAdapter;
import com.lanvedex.client.zhilin.module.common.location.LocationHelper;
import com.lanvedex.client.zhilin.module.common.pinyin.PinyinComparator;
import com.lanvedex.client.zhilin.module.common.pinyin.PinyinHelper;
import com.lanvedex.client.zhilin.module.common.vo.CityBean;
import com.lanvedex.client.zhilin.module.common.widget.LetterSideBar;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.AppContext;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.PermissionNotifier;
import com.tbruyelle.rxpermissions2.RxPermissions;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CitySelectActivity extends BaseToolbarActivity implements AdapterView.OnItemClickListener, LocationHelper.LocationListener {

    /**
     * Key under which the chosen city name is returned in the result intent.
     */
    public final static String EXTRA_KEY_SELECT_CITY = "extra_key_select_city";

    @BindView(R.id.tv_current_location)
    TextView mCurrentLocation;
    @BindView(R.id.sticky_list)
    StickyListHeadersListView mStickyList;
    @BindView(R.id.letter_sidebar)
    LetterSideBar mLetterSideBar;
    @BindView(R.id.tv_selected_letter) TextView mTextDialog;

    CityListAdapter cityAdapter;

    /**
     * One list shared with cityAdapter. It is refilled in place after the download, so
     * notifyDataSetChanged is enough to show new data.
     */
    List<CityBean> cities;
    PinyinHelper pinyinHelper;
    LocationHelper locationHelper;
    RxPermissions rxPermissions;
    CommonApi commonApi;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CitySelectActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CitySelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        init();
    }

    private void init() {
        // loadCities must run first. setupCityList only creates the adapter when cities is
        // non-null, and scrollToLetter and onItemClick dereference that adapter.
        loadCities();
        setupViews();
        bindListeners();
    }

    private void setupViews() {
        setTitle(R.string.select_city);
        adjustSideBarHeight();
        setupCityList();
        showLoadingLocation();
    }

    // the letter side bar takes a fixed share of the screen height
    private void adjustSideBarHeight() {
        ViewGroup.LayoutParams layoutParams = mLetterSideBar.getLayoutParams();
        // For example, a 1920 px tall screen gives 1920 * 0.5172413793103449 = 993.1, which the
        // int cast truncates to 993 px.
        layoutParams.height = (int) (DensityUtils.getScreenHeight(this) * 0.5172413793103449);
        mLetterSideBar.setLayoutParams(layoutParams);
    }

    private void setupCityList() {
        if (cities != null) {
            cityAdapter = new CityListAdapter(this, cities);
            mStickyList.setAdapter(cityAdapter);
            mStickyList.setOnItemClickListener(this);
            mLetterSideBar.setTextView(mTextDialog);
        }
    }

    private void showLoadingLocation() {
        mCurrentLocation.setText(R.string.location_loading);
    }

    private void loadCities() {
        cities = new ArrayList<>();
        pinyinHelper = PinyinHelper.getInstance();
        PinyinComparator pinyinComparator = new PinyinComparator();
        rxPermissions = new RxPermissions(this);
        locationHelper = new LocationHelper(this);
        commonApi = new CommonApi();
        // If the reply arrives while cityAdapter is still null, the list is filled anyway. The
        // adapter created later wraps that same, already sorted list.
        commonApi.loadRegionCities(new SimpleObserver<RegionCityResultBean>(this, new BaseObserver.Options().setLoading(true)) {
            @Override
            public void onSuccess(RegionCityResultBean response) {
                cities.clear();
                cities.addAll(response.getList());
                assignPinyinAndLetters(cities);
                // The comparator looks only at the sort letter, so cities sharing a letter keep
                // their order from the reply, because Collections.sort is stable.
                Collections.sort(cities, pinyinComparator);
                if(cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void assignPinyinAndLetters(List<CityBean> cities) {
        for  (CityBean cityBean : cities) {
            final String pinyin = pinyinHelper.toPinyin(cityBean.getRegionName());
            cityBean.setPinyin(pinyin);
            // Assumes toPinyin returns at least one character, since substring(0, 1) throws on an
            // empty string. A first character outside A to Z after upper-casing, such as a digit,
            // gets the fixed non-letter label instead. compareTo places that label after the
            // letters because its characters have higher UTF-16 values.
            final String letters = pinyin.substring(0, 1).toUpperCase();
            if (letters.matches("[A-Z]")) {
                cityBean.setSortLetter(letters.toUpperCase());
            } else {
                cityBean.setSortLetter("字母排序");
            }
        }
    }

    private void bindListeners() {
        mLetterSideBar.setOnTouchingLetterChangedListener(letter -> {
            scrollToLetter(letter);
        });
        locationHelper.setListener(this);
        requestLocationPermission();
    }

    private void scrollToLetter(String letter) {
        Logger.debugMessage(className, "onTouchingLetterChanged  letter: " + letter);
        // Only the first character of the touched letter is used as the section key.
        int position = cityAdapter.getPositionForSection(letter.charAt(0));
        mStickyList.setSelection(position);
    }

    private void requestLocationPermission() {
        showLoadingLocation();
        // Fine and coarse location are requested together. RxPermissions emits a single Boolean
        // that is true only when every requested permission is granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            onLocationPermissionResult(granted);
        });
    }

    private void onLocationPermissionResult(Boolean granted) {
        // A denial shows a notice. GPS off with network also off shows the open-GPS notice. GPS on
        // starts location. With GPS off but network on, neither happens, so the loading text
        // stays.
        if (!granted) {
            PermissionNotifier.notifyDenied(this, R.string.permission_location);
        } else if (!AppContext.isGpsEnabled()) {
            if(!AppContext.isNetworkEnabled()) {
                PermissionNotifier.notifyGpsDisabled(this, R.string.permissions_open_gps);
            }
        } else {
            locationHelper.startLocation();
        }
    }

    @Override
    @OnClick({R.id.iv_loaction, R.id.tv_refresh_location, R.id.tv_current_location})
    public void onClick(View view) {
        // The base class handler runs first for every click, including the three ids handled
        // below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_loaction:
            case R.id.tv_refresh_location:
                requestLocationPermission();
                break;
            case R.id.tv_current_location:
                final String city = mCurrentLocation.getText().toString();
                // No fix yet (or none to come): the placeholder is not a city.
                if (TextUtils.isEmpty(city) || city.equals(getString(R.string.location_loading))) {
                    break;
                }
                // The city is saved into the session's user info before the result is set, so it
                // persists even when start() opened the screen and no caller reads a result.
                UserInfo user = UserSession.getInstance().getUserInfo();
                user.setCity(city);
                UserSession.getInstance().save(user);
                // The launching intent itself is reused as the result data, because putExtra
                // returns that same intent.
                setResult(Activity.RESULT_OK, getIntent().putExtra(EXTRA_KEY_SELECT_CITY, city));
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityBean bean = (CityBean) cityAdapter.getItem(position);
        String city = bean.getRegionName();
        UserInfo user = UserSession.getInstance().getUserInfo();
        user.setCity(city);
        UserSession.getInstance().save(user);
        setResult(Activity.RESULT_OK, getIntent().putExtra(EXTRA_KEY_SELECT_CITY, city));
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location restarts the whole permission and location request, which resets the
        // text to the loading placeholder.
        if (amapLocation == null) {
            requestLocationPermission();
        } else {
            Logger.info("GAODE ERRORCODE:" + amapLocation.getErrorCode());
            // The city is shown whatever the error code is. If it is empty, tapping the current
            // location does nothing because of the isEmpty check in onClick.
            mCurrentLocation.setText(amapLocation.getCity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper; loadCities created it during onCreate, so it is non-null
        // here.
        locationHelper.destroy();
    }
}
