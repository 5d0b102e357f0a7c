package com.kevin.wraprecyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldanex.live.adapter.RechargeHistoryAdapter;
import com.eldanex.live.model.BeanRecord;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WrapAdapterTest {

    @Test
    public void aChangeTheWrappedAdapterReportsReachesTheList() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BeanRecord> records = new ArrayList<>();
        RechargeHistoryAdapter history = new RechargeHistoryAdapter(records);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new WrapAdapter<>(history));
        activity.setContentView(list);

        records.add(new BeanRecord(new JSONObject("{\"date\":0,\"bean\":30,\"typeName\":\"gift\"}")));
        history.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getChildCount());
    }
}
