/*
 * One page of bean transactions. The two-argument constructor records the requested page number
 * and size, and parse fills the page totals and one BeanRecord per element of rows.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanRecordPage extends SimpleResponse {

    public int pageNo, pageSize;
    public int totalPage;
    public int currentPage;
    public List<BeanRecord> records = new ArrayList<BeanRecord>();


    public BeanRecordPage() {

    }

    public BeanRecordPage(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * super.parse is not called, so no base parsing runs on this response.
     */
    @Override
    public void parse(JSONObject result) throws Exception {
        totalPage = getInt(result, "totalPage");
        currentPage = getInt(result, "currentPage");
        JSONArray array = getJSONArray(result, "rows");
        // Records are cleared only when rows is present, so a response without rows keeps the
        // earlier records.
        if (array != null) {
            records.clear();
            BeanRecord beanRecord;
            int size = array.length();
            for (int i = 0; i < size; i++) {
                beanRecord = new BeanRecord(array.getJSONObject(i));
                if (beanRecord != null) {
                    records.add(beanRecord);
                }
            }
        }
    }
}
