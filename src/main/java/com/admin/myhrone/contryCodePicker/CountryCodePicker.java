package com.admin.myhrone.contryCodePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.admin.myhrone.R;

/**
 * Drop-down of the dialing codes in R.array.dialing_codes; the first, +91, is selected at start.
 */
public class CountryCodePicker extends AppCompatSpinner {

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.dialing_codes, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /**
     * The selected code with its plus, e.g. "+91".
     */
    public String getSelectedCountryCodeWithPlus() {
        return getSelectedItem().toString();
    }
}
