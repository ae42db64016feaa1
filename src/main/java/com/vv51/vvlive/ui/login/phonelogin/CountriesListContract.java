/*
 * Contract for the country picker screen: its view shows matching entries or an empty state,
 * scrolls the list and returns a chosen name and code, while the presenter adds no methods.
 */
package com.vv51.vvlive.ui.login.phonelogin;

import com.vv51.vvlive.mvp.BaseView;

import java.util.List;

public class CountriesListContract {
    public interface View2 extends BaseView<Presenter> {
        /**
         * 无数据
         */
        void showEmptyState();

        /**
         * 列表滚动到指定位置
         */
        void scrollToPosition(int position);


        /**
         * 返回国家
         */
        void returnCountry(String countryName, String countryCode);

        void showCountries(List<Object> countries);
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter {
    }
}
