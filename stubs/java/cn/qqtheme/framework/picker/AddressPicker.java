// Stand-in for AndroidPicker 1.x (cn.qqtheme.framework.picker): a province / city / county wheel
// dialog over a list read from JSON ({"areaName", "cities": [{"areaName", "counties":
// [{"areaName"}]}]}); confirm reports the three picked names.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends WheelPicker {

    public static class Area {
        public String areaName;
    }

    public static class Province extends Area {
        public ArrayList<City> cities = new ArrayList<>();
    }

    public static class City extends Area {
        public ArrayList<County> counties = new ArrayList<>();
    }

    public static class County extends Area {
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }

    private final ArrayList<Province> provinces;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private OnAddressPickListener listener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Opens on the areas whose names start with these (so "山西" finds "山西省"). */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).areaName;
        }
        return names;
    }

    private static int find(List<? extends Area> areas, String name) {
        for (int i = 0; name != null && !name.isEmpty() && i < areas.size(); i++) {
            if (areas.get(i).areaName != null && areas.get(i).areaName.startsWith(name)) {
                return i;
            }
        }
        return 0;
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<City>() : provinces.get(provinceWheel.getValue()).cities;
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityWheel.getValue()).counties;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = makeWheel();
        cityWheel = makeWheel();
        countyWheel = makeWheel();
        setLabels(provinceWheel, names(provinces), find(provinces, selectedProvince));
        setLabels(cityWheel, names(cities()), find(cities(), selectedCity));
        setLabels(countyWheel, names(counties()), find(counties(), selectedCounty));
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setLabels(cityWheel, names(cities()), 0);
            setLabels(countyWheel, names(counties()), 0);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> setLabels(countyWheel, names(counties()), 0));
        row.addView(provinceWheel);
        row.addView(cityWheel);
        row.addView(countyWheel);
        return row;
    }

    private static String nameAt(List<? extends Area> areas, int index) {
        return areas.isEmpty() ? "" : areas.get(index).areaName;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onAddressPicked(nameAt(provinces, provinceWheel.getValue()),
                    nameAt(cities(), cityWheel.getValue()), nameAt(counties(), countyWheel.getValue()));
        }
    }
}
