// Stand-in for Android-PickerView (com.bigkoo.pickerview): options picker dialog with up to three linked wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < pickers.length; i++) {
            final int index = i;
            pickers[i] = addWheel();
            pickers[i].setVisibility(View.GONE);
            pickers[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                selected[index] = newValue;
                for (int k = index + 1; k < selected.length; k++) {
                    selected[k] = 0;
                }
                update();
            });
        }
    }

    /** Items of the second and third wheel depend on the choice in the wheels before them; either may be null. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        selected[0] = 0;
        selected[1] = 0;
        selected[2] = 0;
        update();
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        }
    }

    private void update() {
        fill(0, options1Items);
        List<T> level2 = null;
        if (options2Items != null && selected[0] < options2Items.size()) {
            level2 = options2Items.get(selected[0]);
        }
        fill(1, level2);
        List<T> level3 = null;
        if (options3Items != null && selected[0] < options3Items.size()) {
            List<List<T>> group = options3Items.get(selected[0]);
            if (group != null && selected[1] < group.size()) {
                level3 = group.get(selected[1]);
            }
        }
        fill(2, level3);
    }

    private void fill(int index, List<T> items) {
        if (items == null || items.isEmpty()) {
            selected[index] = 0;
            pickers[index].setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels are always String.valueOf(item) here; the library instead shows
            // getPickerViewText() for items that implement its IPickerViewData.
            labels[i] = String.valueOf(items.get(i));
        }
        selected[index] = Math.min(selected[index], labels.length - 1);
        setWheel(pickers[index], 0, labels, selected[index]);
        pickers[index].setVisibility(View.VISIBLE);
    }
}
