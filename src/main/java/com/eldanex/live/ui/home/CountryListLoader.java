/*
 * Runs when subscribed: reads the country JSON through AreaCodeLoader, scans its "data" array and
 * emits one AreaCode, or passes any failure to onError.
 */
package com.eldanex.live.ui.home;



import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Picks the login screen's starting country from the same country list the chooser reads: the
 * entry of the device's country, else the first entry.
 */
class CountryListLoader implements ObservableOnSubscribe<AreaCode> {
    final PhoneLoginActivity activity;

    CountryListLoader(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<AreaCode> emitter) throws Exception {
        try {
            String json = AreaCodeLoader.readCountryJson(activity);
            JSONArray data = new JSONObject(json).getJSONArray("data");
            String country = Locale.getDefault().getCountry();
            AreaCode selected = null;
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                boolean deviceCountry = country.equalsIgnoreCase(item.getString("countryCode"));
                // The first entry is kept as a fallback and replaced by the device's country. For
                // example, with device country "JP" and entries CN, US, JP, CN is held until JP
                // replaces it and the loop stops.
                if (selected == null || deviceCountry) {
                    String name = item.getString("countryName");
                    // The sort key here is the country name in upper case.
                    selected = new AreaCode(name.toUpperCase(), name, item.getString("countryCode"), item.getString("phoneCode"));
                }
                if (deviceCountry) {
                    break;
                }
            }
            // An empty "data" array leaves nothing to emit, so it becomes an error.
            if (selected == null) {
                throw new IllegalStateException("empty country list");
            }
            emitter.onNext(selected);
        } catch (Exception exception) {
            emitter.onError(exception);
        }
    }
}
