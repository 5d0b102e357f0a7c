/*
 * Contribution list adapter that makes opening a profile depend on the SDK switch.
 */
package com.eldanex.live.sdk.gift;

import android.content.Context;

import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.adapter.ContributionAdapter;
import com.eldanex.live.sdk.bean.RankListBean;

import java.util.List;

public class GiftListAdapter extends ContributionAdapter {

    public GiftListAdapter(Context context, List<RankListBean.RankItem> datas) {
        super(context, datas);
    }

    @Override
    protected void openProfile(long paramLong)
    {
        // When SdkConfig reports disabled, a tap on an entry opens nothing; otherwise the parent
        // handles the user id.
        if(SdkConfig.getInstance().isEnabled()){
            super.openProfile(paramLong);
        }
    }
}
