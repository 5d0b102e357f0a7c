/*
 * Reads a card count, a recommending user id and a list of addresses from the content object, with
 * state read from the outer object. Address entries are built field by field as
 * AddressList.Address2 values, the same way AddressList does it, and isCheckResultCode returns
 * false.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardInfo extends SimpleResponse {
    public List<AddressList.Address2> addresses = new ArrayList<AddressList.Address2>();
    public int cardNums;

    public long recommendUser;

    private int state;

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        state = getInt(result, "state");
        // From here on result is the nested content object, so state has to be read before this
        // line.
        result = getJSONObject(result, "content");
        cardNums = getInt(result, "cardNums");
        recommendUser = getLong(result, "recommendUser");
        JSONArray array = getJSONArray(result, "addressList");
        // Without address entries the method returns with cardNums and recommendUser already set
        // and addresses empty.
        if (array == null || array.length() == 0)
            return;
        JSONObject snap;
        int size = array.length();
        AddressList.Address2 address;
        for (int i = 0; i < size; i++) {
            snap = getJSONObject(array, i);
            address = new AddressList.Address2();
            address.id = getInt(snap, "id");
            address.userId = getInt(snap, "userId");
            address.name = getString(snap, "name");
            address.mobile = getLong(snap, "mobile");
            address.address = getString(snap, "address");
            address.isDef = getInt(snap, "isDef");
            addresses.add(address);
        }
    }

    @Override
    protected boolean isCheckResultCode() {
        return false;
    }
}
