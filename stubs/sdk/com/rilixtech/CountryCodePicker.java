// Stand-in for the country code picker widget, which this build can't fetch. It shows the phone
// code of the device's country; a tap lists the countries that libphonenumber knows, and picking
// one shows its code and tells the listener.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A plain TextView showing "+" and the code, whose default follows the device locale (US if it has
 * no region), and whose picker is an unfiltered list; the real widget is a layout with a flag and
 * a searchable dialog, and reads its own XML attributes.
 */
public class CountryCodePicker extends TextView {
    private final String defaultNameCode;
    private OnCountryChangeListener listener;

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String region = context.getResources().getConfiguration().locale.getCountry();
        defaultNameCode = region.isEmpty() ? "US" : region.toUpperCase(Locale.ROOT);
        setText("+" + getDefaultCountryCode());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker();
            }
        });
    }

    public String getDefaultCountryCode() {
        return phoneCodeOf(defaultNameCode);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    private static String phoneCodeOf(String nameCode) {
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(nameCode));
    }

    private void showPicker() {
        final List<String> regions = new ArrayList<>(PhoneNumberUtil.getInstance().getSupportedRegions());
        Collections.sort(regions);
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new Locale("", regions.get(i)).getDisplayCountry() + " (+" + phoneCodeOf(regions.get(i)) + ")";
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Country country = new Country(regions.get(which), phoneCodeOf(regions.get(which)));
                setText("+" + country.getPhoneCode());
                if (listener != null) {
                    listener.onCountrySelected(country);
                }
            }
        }).show();
    }
}
