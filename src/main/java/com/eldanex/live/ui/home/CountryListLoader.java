package com.eldanex.live.ui.home;

import android.text.TextUtils;

import com.eldanex.live.lib.util.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Scanner;

/**
 * Picks the login screen's starting country from the same country list the chooser reads: the
 * entry of the device's country, else the first entry.
 */
class CountryListLoader implements io.a.i_2<AreaCode> {
    final PhoneLoginActivity activity;

    CountryListLoader(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(io.a.h_2<AreaCode> emitter) throws Exception {
        try {
            String language = PreferenceUtils.getString(activity, "sp_language", "language");
            if (TextUtils.isEmpty(language)) {
                language = Locale.getDefault().getLanguage();
            }
            String fileName = language.equalsIgnoreCase("zh") ? "zhCountryJson.txt" : "enCountryJson.txt";
            Scanner scanner = new Scanner(activity.getAssets().open(fileName));
            String json = scanner.useDelimiter("\\A").next();
            scanner.close();
            JSONArray data = new JSONObject(json).getJSONArray("data");
            String country = Locale.getDefault().getCountry();
            AreaCode selected = null;
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                boolean deviceCountry = country.equalsIgnoreCase(item.getString("countryCode"));
                if (selected == null || deviceCountry) {
                    String name = item.getString("countryName");
                    selected = new AreaCode(name.toUpperCase(), name, item.getString("countryCode"), item.getString("phoneCode"));
                }
                if (deviceCountry) {
                    break;
                }
            }
            if (selected == null) {
                throw new IllegalStateException("empty country list");
            }
            emitter.a(selected);
        } catch (Exception exception) {
            emitter.a(exception);
        }
    }
}
