// Stand-in for the qqtheme AndroidPicker library (cn.qqtheme.framework, not served by any registry): only the members this app (and its address-pick task) uses.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** One wheel over a list of items (shown by toString()); Submit reports the index and item. */
public class SinglePicker<T> extends WheelPicker {

    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected void makeColumns(LinearLayout columns) {
        wheel = new NumberPicker(activity);
        if (!items.isEmpty()) {
            String[] labels = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(items.size() - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(Math.max(0, Math.min(items.size() - 1, selectedIndex)));
            wheel.setWrapSelectorWheel(!cycleDisable);
        }
        addWheel(columns, wheel);
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && !items.isEmpty()) {
            int index = wheel.getValue();
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
