/*
 * Takes an emitted AreaCode, stores it on the login activity and has the activity redraw the
 * chosen country.
 */
package com.eldanex.live.ui.home;

class CountrySelectedConsumer implements io.reactivex.functions.Consumer {
    final PhoneLoginActivity activity;

    CountrySelectedConsumer(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object areaCode) throws Exception {
        activity.areaCode = (AreaCode) areaCode;
        activity.refreshCountry();
    }
}
