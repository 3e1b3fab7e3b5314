// Stand-in for the qqtheme AndroidPicker library (cn.qqtheme.framework, not served by any registry): only the members this app (and its address-pick task) uses.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

/** Province / city (/ county) wheels that follow each other; Submit reports the picked areas (county null when hidden). */
public class AddressPicker extends WheelPicker {

    private final List<Province> provinces = new ArrayList<>();
    private boolean hideCounty;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnAddressPickListener onAddressPickListener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        if (provinces != null) {
            this.provinces.addAll(provinces);
        }
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected void makeColumns(LinearLayout columns) {
        // The wheels here are the platform NumberPicker, not the library's own WheelView, so their
        // look and scrolling follow Android's picker rather than the library's.
        provinceWheel = new NumberPicker(activity);
        cityWheel = new NumberPicker(activity);
        addWheel(columns, provinceWheel);
        addWheel(columns, cityWheel);
        if (!hideCounty) {
            countyWheel = new NumberPicker(activity);
            addWheel(columns, countyWheel);
        }
        fill(provinceWheel, names(provinces), selectedProvince);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshCities(null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshCounties(null);
            }
        });
        refreshCities(selectedCity);
    }

    private Province province() {
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getValue());
    }

    private City city() {
        Province p = province();
        return p == null || p.getCities().isEmpty() ? null : p.getCities().get(Math.min(cityWheel.getValue(), p.getCities().size() - 1));
    }

    private void refreshCities(String select) {
        Province p = province();
        fill(cityWheel, names(p == null ? new ArrayList<City>() : p.getCities()), select);
        refreshCounties(select == null ? null : selectedCounty);
    }

    private void refreshCounties(String select) {
        if (countyWheel == null) {
            return;
        }
        City c = city();
        fill(countyWheel, names(c == null ? new ArrayList<County>() : c.getCounties()), select);
    }

    private static List<String> names(List<? extends cn.qqtheme.framework.entity.Area> areas) {
        List<String> names = new ArrayList<>();
        for (cn.qqtheme.framework.entity.Area a : areas) {
            names.add(a.getAreaName());
        }
        return names;
    }

    private void fill(NumberPicker wheel, List<String> names, String select) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.size() - 1));
        wheel.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        int index = select == null ? 0 : Math.max(0, names.indexOf(select));
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null) {
            return;
        }
        Province p = province();
        City c = city();
        County county = null;
        if (countyWheel != null && c != null && !c.getCounties().isEmpty()) {
            county = c.getCounties().get(Math.min(countyWheel.getValue(), c.getCounties().size() - 1));
        }
        onAddressPickListener.onAddressPicked(p, c, county);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
