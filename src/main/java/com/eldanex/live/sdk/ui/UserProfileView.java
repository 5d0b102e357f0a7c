/*
 * Callbacks for a user profile screen: it receives uid and room id, lists of guards, fans, guests
 * and photos, loading state changes, and attention, fan and guard counts as already formatted
 * strings.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.widget.app.Listener;
import com.eldanex.live.sdk.bean.RankListBean;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.bean.UserProfileBean;

import java.util.ArrayList;

public interface UserProfileView extends Listener{

	void setUid(long uid);

	void showGuardList(ArrayList<UserProfileBean> guardList);

	void setLoading(boolean isLoaded);

	void setRoomId(long rid);

	void showFansList(ArrayList<UserBean> fansList);

	void showGuestList(ArrayList<UserProfileBean> guestList);

	void showPhotoList(ArrayList<RankListBean.RankItem> photoList);

	void hideLoading();

	void showLoading();

	void setAttentionNum(String attentionNum);

	void setFansNum(String fansNum);
	
	void setGuardNum(String guardNum);

}
