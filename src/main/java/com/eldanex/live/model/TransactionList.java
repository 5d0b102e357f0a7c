/*
 * JsonParser for a page of money transactions. readFields reads the page number, page size,
 * last-page flag and total amount, then builds one TransactionItem per element of "list". Each
 * item reads its own amount, state and creation time, reformatting the time as it goes.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.util.DateFormatUtils;
import com.eldanex.live.lib.util.JsonUtils;
import com.eldanex.live.lib.util.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionList extends JsonParser {
    public int pageNumber;// 返回第几页
    public int pageSize;// 每页返回的记录数
    public boolean lastPage;// 是否为最后一页
    public double sumRmbAmt;// 交易总值
    /**
     * Stays null when the response has no "list" array, so callers must check it before iterating.
     */
    public ArrayList<TransactionItem> items;
    @Override
    public void readFields(JSONObject obj) throws Exception {
        pageNumber = getInt(obj, "page_number");
        pageSize = getInt(obj, "page_size");
        lastPage = getBoolean(obj, "is_last_page");
        sumRmbAmt = getDouble(obj, "sum_rmb_amt");

        JSONArray array = getJSONArray(obj, "list");
        if (array != null) {
            int length = array.length();
            // A new list sized to the array replaces any earlier one on each call.
            items = new ArrayList<TransactionItem>(length);
            for (int i  = 0; i < length; i++) {
                // getJSONObject returns null for an unreadable element, and that null is passed
                // straight into TransactionItem.
                JSONObject item = getJSONObject(array, i);
                TransactionItem trans = new TransactionItem(item);
                items.add(trans);
            }
        }
    }

    public static class TransactionItem {
        public String rmbAmt;// 交易金额
        public String createTime;// 提交时间
        public int state;// 提现状态

        /**
         * A static nested class inherits no JsonParser helpers, so it calls JsonUtils directly.
         */
        public TransactionItem(JSONObject obj){
            rmbAmt = JsonUtils.getString(obj, "rmb_amt");
            createTime = JsonUtils.getString(obj, "create_time");
            // The raw "create_time" text is parsed by NetworkUtils and reformatted by
            // DateFormatUtils, so createTime ends up holding the formatted text, not the server's
            // string.
            createTime = DateFormatUtils.format(NetworkUtils.parse(createTime));
            state = JsonUtils.getInt(obj, "state");
        }
    }
}
