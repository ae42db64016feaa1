/*
 * Drives a two-column hometown picker from the bundled china.json asset. The constructor parses
 * the asset into an ordered province list and a province-to-cities map, then configures both
 * PickerViews and fills the left one with provinces. Scrolling the province column refills the
 * city column from the map. Settling either column reports the current province and city pair to
 * the HometownSelectListener. setProvince and setCity apply an initial selection by text.
 */
package com.vv51.vvlive.ui.editmyinfo.dialog;

import android.content.Context;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.customview.pickerview.PickerItem;
import com.vv51.vvlive.vvbase.customview.pickerview.PickerView;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPicker {

    private Context context;
    private List<String> provinces = new ArrayList<String>();
    /**
     * Keyed by province name; each list keeps the asset's city order.
     */
    private HashMap<String, List<String>> citycities = new HashMap<String, List<String>>();
    private HometownSelectListener listener;
    private PickerView cityView;
    private PickerView provinceView;

    public CityPicker(Context context, View v) {
        this.context = context;
        // Must run first, because bindPickers builds the province column from the parsed list.
        loadProvinces();
        bindPickers(v);
    }

    private void bindPickers(View view) {
        provinceView = (PickerView) view.findViewById(R.id.pv_city_a);
        cityView = (PickerView) view.findViewById(R.id.pv_city_b);

        // 属性设定
        provinceView.setCycle(false);
        cityView.setCycle(false);
        provinceView.setCenterTextMaxSize(ViewUtils.dpToPx(context, 20.0f));
        cityView.setCenterTextMaxSize(ViewUtils.dpToPx(context, 20.0f));
        provinceView.setSpacingRatio(3.5f);
        cityView.setSpacingRatio(3.5f);
        provinceView.setCenterLineMargin(ViewUtils.dpToPx(context, 12.0f));
        cityView.setCenterLineMargin(ViewUtils.dpToPx(context, 12.0f));
        provinceView.setCenterLineStrokeWidth(ViewUtils.dpToPx(context, 0.5f));
        cityView.setCenterLineStrokeWidth(ViewUtils.dpToPx(context, 0.5f));

        // 数据设定
        List<PickerItem> data = new ArrayList<PickerItem>();
        for (int i = 0; i < provinces.size(); i++) {
            data.add(new PickerItem(provinces.get(i)));
        }
        provinceView.setData(data);
        // The city column gets no data here; it is filled when the province column scrolls or
        // setProvince is called.
        provinceView.setSelected(0);

        provinceView.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelected(PickerItem item) {
                // The city text comes from whatever the city column currently shows.
                if (listener != null)
                    listener.onHometownSelected(item.getText(), cityView.getSelectedPicker().getText());
            }

            @Override
            public void onScrolling(PickerItem item) {
                // Refilling on every scroll step keeps the city column matched to the province
                // passing the center, and resets it to the first city.
                loadCities(item);
            }
        });

        cityView.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onScrolling(PickerItem item) {
            }

            @Override
            public void onSelected(PickerItem item) {
                if (listener != null)
                    listener.onHometownSelected(provinceView.getSelectedPicker().getText(), item.getText());
            }
        });

    }

    private void loadProvinces() {
        InputStream inputStream = null;
        try {
            int size;
            inputStream = context.getResources().getAssets().open("china.json");
            // The whole asset is read in one call into a buffer sized by available().
            size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            String json = new String(buffer, "utf-8");

            JSONObject jsonObject = new JSONObject(json);
            // Expected shape: a top-level state array whose objects each have a name and a city
            // array of objects with a name.
            JSONArray jsonArray = jsonObject.getJSONArray("state");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject info = jsonArray.getJSONObject(i);
                String province = info.getString("name");
                provinces.add(province);

                JSONArray cityArray = info.getJSONArray("city");
                List<String> cities = new ArrayList<String>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    cities.add(city.getString("name"));
                }
                citycities.put(province, cities);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadCities(PickerItem province) {
        // A name missing from the map leaves the city column unchanged.
        List<String> cities = citycities.get(province.getText());
        if (cities != null) {
            List<PickerItem> data = new ArrayList<PickerItem>();
            for (int i = 0; i < cities.size(); i++) {
                data.add(new PickerItem(cities.get(i)));
            }
            cityView.setData(data);
            cityView.setSelected(0);
        }
    }

    public void setProvince(String province) {
        provinceView.setSelected(province);
        // Cities are loaded from whichever province ended up selected, so setCity must come after
        // this to find its name in the refilled column.
        loadCities(provinceView.getSelectedPicker());
    }

    public void setCity(String city) {
        cityView.setSelected(city);
    }

    public void setListener(HometownSelectListener listener) {
        this.listener = listener;
    }
}
