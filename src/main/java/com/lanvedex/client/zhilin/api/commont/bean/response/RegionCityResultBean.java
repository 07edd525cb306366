/*
 * Carries the city list of a region reply; getList returns the stored list as is, null until the
 * field is filled.
 */
package com.lanvedex.client.zhilin.api.commont.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.common.vo.CityBean;
import java.util.List;

/**
 * Response of getRegionCity: the cities under "list".
 */
public class RegionCityResultBean extends BaseResponse {

    private List<CityBean> list;

    public List<CityBean> getList() {
        return list;
    }
}
