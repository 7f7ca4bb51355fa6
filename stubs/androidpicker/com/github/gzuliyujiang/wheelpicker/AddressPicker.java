// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): a dialog with province / city / county wheels, filled from the bundled asset china_address.json.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends ModalDialog {

    /**
     * Asset holding [{"name": province, "city": [{"name": city, "area": [county, ...]}, ...]}, ...].
     */
    private static final String ADDRESS_ASSET = "china_address.json";

    private final LinkageWheelLayout wheelLayout;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        wheelLayout.setData(new AddressProvider(loadProvinces(activity)));
        setBodyView(wheelLayout);
    }

    private static List<ProvinceEntity> loadProvinces(Activity activity) {
        try (InputStream in = activity.getAssets().open(ADDRESS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONArray provinceArray = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            List<ProvinceEntity> provinces = new ArrayList<>();
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                JSONArray cityArray = province.getJSONArray("city");
                List<CityEntity> cities = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    JSONArray areaArray = city.getJSONArray("area");
                    List<CountyEntity> counties = new ArrayList<>();
                    for (int k = 0; k < areaArray.length(); k++) {
                        counties.add(new CountyEntity(areaArray.getString(k)));
                    }
                    cities.add(new CityEntity(city.getString("name"), counties));
                }
                provinces.add(new ProvinceEntity(province.getString("name"), cities));
            }
            return provinces;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read address data " + ADDRESS_ASSET, e);
        }
    }

    /**
     * 0 shows province, city and county; any other mode leaves the county wheel out.
     */
    public void setAddressMode(int mode) {
        // In AndroidPicker, mode 2 hides the province wheel and keeps the county wheel. This stub
        // hides the county wheel for every mode other than 0, so mode 2 behaves like mode 1.
        wheelLayout.getThirdWheelView().setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes the entities or their names.
     */
    public void setDefaultValue(Object province, Object city, Object county) {
        wheelLayout.setDefaultValue(province, city, county);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener onAddressPickedListener) {
        this.onAddressPickedListener = onAddressPickedListener;
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getFirstWheelView() {
        return wheelLayout.getFirstWheelView();
    }

    public WheelView getSecondWheelView() {
        return wheelLayout.getSecondWheelView();
    }

    public WheelView getThirdWheelView() {
        return wheelLayout.getThirdWheelView();
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener != null) {
            WheelView countyWheel = wheelLayout.getThirdWheelView();
            onAddressPickedListener.onAddressPicked((ProvinceEntity) wheelLayout.getFirstWheelView().getCurrentItem(),
                    (CityEntity) wheelLayout.getSecondWheelView().getCurrentItem(),
                    countyWheel.getVisibility() == View.VISIBLE ? (CountyEntity) countyWheel.getCurrentItem() : null);
        }
    }

    private static class AddressProvider implements LinkageProvider {
        private final List<ProvinceEntity> provinces;

        AddressProvider(List<ProvinceEntity> provinces) {
            this.provinces = provinces;
        }

        @Override
        public List<?> provideFirstData() {
            return provinces;
        }

        @Override
        public List<?> linkageSecondData(int firstIndex) {
            return provinces.get(firstIndex).getCityList();
        }

        @Override
        public List<?> linkageThirdData(int firstIndex, int secondIndex) {
            return provinces.get(firstIndex).getCityList().get(secondIndex).getCountyList();
        }
    }
}
