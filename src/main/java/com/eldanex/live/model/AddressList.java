/*
 * Reads a list of addresses from content.list plus a top-level state code, and defines the
 * Address2 entry type. Both the list parser and Address2 return false from isCheckResultCode. The
 * list parser fills each Address2 field by field instead of calling Address2.parse, because list
 * entries are flat while Address2.parse expects the fields under its own content object.
 */
package com.eldanex.live.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressList extends SimpleResponse {

    public int state;

    /**
     * Entries are appended on every parse call, and the list is not cleared first.
     */
    public List<Address2> addresses = new ArrayList<Address2>();

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        state = getInt(result, "state");
        // result now points at the nested content object, so state must be read from the outer
        // object before this step.
        result = getJSONObject(result, "content");
        JSONArray array = getJSONArray(result, "list");
        // A missing or empty list returns here with addresses left empty.
        if (array == null || array.length() == 0)
            return;
        JSONObject snap;
        int size = array.length();
        Address2 address;
        for (int i = 0; i < size; i++) {
            snap = getJSONObject(array, i);
            address = new Address2();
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

    /**
     * One address, also parsed on its own from a single-address response whose fields sit under
     * content.
     */
    public static class Address2 extends SimpleResponse implements Serializable {
        public int id;
        public int userId;
        public String name;
        public long mobile;
        public String address;
        public int isDef = 0;

        public boolean isDefault() {
            // Only 1 marks the default address, and the field starts at 0.
            return isDef == 1;
        }

        @Override
        public void parse(JSONObject result) throws Exception {
            super.parse(result);
            result = getJSONObject(result, "content");

            this.id = getInt(result, "id");
            this.userId = getInt(result, "userId");
            this.name = getString(result, "name");
            this.mobile = getLong(result, "mobile");
            this.address = getString(result, "address");
            this.isDef = getInt(result, "isDef");
        }

        @Override
        protected boolean isCheckResultCode() {
            return false;
        }
    }
}
