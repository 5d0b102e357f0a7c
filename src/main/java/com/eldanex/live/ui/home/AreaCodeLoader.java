/*
 * Source for an Rx Observable that produces the area-code list. It reads a country JSON asset
 * chosen by language, parses it through the activity and emits the result with onNext, or emits
 * the exception with onError if either step throws.
 */
package com.eldanex.live.ui.home;

import android.content.Context;

import android.text.TextUtils;

import com.eldanex.live.lib.util.PreferenceUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

class AreaCodeLoader implements ObservableOnSubscribe<ArrayList<AreaCode>> {
    final AreaCodeChooseActivity activity;

    AreaCodeLoader(AreaCodeChooseActivity areacodechooseactivity) {
        activity = areacodechooseactivity;
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList<AreaCode>> emitter)
            throws Exception
    {
        try
        {
            String json = readCountryJson(activity);
            emitter.onNext(activity.parseAreaCodes(json));
        }
        catch(Exception exception)
        {
            // Read and parse failures both end up here, including an asset that is missing or
            // empty.
            emitter.onError(exception);
        }
    }

    /** The country list asset for the saved language, else the device's, as one string. */
    static String readCountryJson(Context context) throws Exception
    {
        String savedLanguage = PreferenceUtils.getString(context, "sp_language", "language");
        Locale locale = Locale.getDefault();
        // A saved language wins; only a null or empty saved value falls back to the device locale,
        // e.g. nothing saved on a zh device gives zh.
        String language = savedLanguage;
        if(TextUtils.isEmpty(savedLanguage))
            language = locale.getLanguage();
        // Only zh, in any letter case, selects the Chinese asset; every other code, such as fr or
        // zh-TW, uses the English one.
        String fileName = language.equalsIgnoreCase("zh") ? "zhCountryJson.txt" : "enCountryJson.txt";
        InputStream inputstream = context.getAssets().open(fileName);
        Scanner scanner = new Scanner(inputstream);
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token; an empty asset makes next() throw.
        String json = scanner.useDelimiter("\\A").next();
        // Closing the Scanner also closes the asset stream it wraps.
        scanner.close();
        return json;
    }
}
