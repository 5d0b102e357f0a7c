/*
 * Holds two balance amounts as strings, read from "amount" and "rmb_amt"; the starting "0" and
 * "0.0" last only until readFields overwrites both.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

/**
 * 余额
 */
public class Balance extends JsonParser {

    public String getRmbAmount() {
        return rmbAmt;
    }

    public String getAmount() {
        return amount;
    }

    public String amount = "0";
    public String rmbAmt = "0.0";

    @Override
    public void readFields(JSONObject obj) throws Exception {
        amount = getString(obj, "amount");
        rmbAmt = getString(obj, "rmb_amt");
    }

}
