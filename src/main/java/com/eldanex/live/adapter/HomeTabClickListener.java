/*
 * Handles a tap on a home banner tab. If the pager shows another tab, it just switches to this
 * one; otherwise it acts on the tab's url. The url goes first to a LiveWebCmdParser with an
 * activity handler, and only when that parser declines is it matched against http links, room
 * links and user links. A room link is turned into a RoomInfoBean that replaces the SDK's roomTags
 * before the room opens. Any exception along this path is caught and logged with the url.
 */
package com.eldanex.live.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.model.Banner;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.web.ActivityWebCmdHandler;
import com.eldanex.live.sdk.web.LiveWebCmdParser;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;

class HomeTabClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        LiveWebCmdParser cmdParser;
        Logger2.debug(HomeViewPagerAdapter.TAG, this.position + " " + tabIndex + " " + pagerAdapter.pager.getCurrentItem());
        // A first tap only selects the tab; the url is acted on by a tap on the tab already shown.
        if (pagerAdapter.pager.getCurrentItem() != this.tabIndex)
            pagerAdapter.pager.setCurrentItem(this.tabIndex);
        else if (!TextUtils.isEmpty(tabItem.url)) {
            cmdParser = new LiveWebCmdParser();
            // Casts the pager adapter's context, so that context must be an Activity.
            cmdParser.setLiveWebCmdHandler(new ActivityWebCmdHandler((Activity) pagerAdapter.context));
            if (!cmdParser.handleUrl(tabItem.url, false)) {

                try {
                    String tab = tabItem.url;

                    if (tab.startsWith("http")) {
                        if (tabItem.share) {
                            UIUtils.openWebViewWithShare(pagerAdapter.context, tab, tabItem.shareTitle, tabItem.sharePic, true,
                                    tabItem.comment);
                        } else {
                            UIUtils.openWebViewWithTitle(pagerAdapter.context, tab, true, tabItem.comment);
                        }

                    }

                    if (tab.startsWith("sampleapp://room")) {
                        Uri uri = Uri.parse(tab);
                        // rid is required, since Integer.parseInt throws on a missing value and
                        // the catch below logs it; weight defaults to 0 and img to an empty
                        // string.
                        String roomId = uri.getQueryParameter("rid");
                        String video = uri.getQueryParameter("video");
                        String img = uri.getQueryParameter("img");
                        String weight = uri.getQueryParameter("weight");
                        if (weight == null)
                            weight = "0";
                        if (img == null)
                            img = "";
                        String servers = uri.getQueryParameter("servers");
                        ArrayList<ServerAddressBean> serverAddressBeans = pagerAdapter.parseList(servers);
                        String csservers = uri.getQueryParameter("csservers");
                        ServerAddressBean sab;
                        // Without csservers, a fixed default chat server with id 0 is used.
                        if (csservers == null) {
                            sab = new ServerAddressBean();
                            sab.csHost = "203.0.113.10";
                            sab.csPort = 9222;
                            sab.csId = 0;
                        } else {
                            sab = pagerAdapter.parseSingle(csservers);
                        }

                        RoomInfoBean tmpData = new RoomInfoBean();
                        tmpData.roomId = Integer.parseInt(roomId);
                        tmpData.midHeadImg = img;
                        tmpData.weight = Integer.parseInt(weight);
                        tmpData.video = video;
                        tmpData.servers = serverAddressBeans;
                        tmpData.csServer = sab;
                        // Clears roomTags so that the room being entered is its only entry.
                        LiveSdkManager.getInstance().roomTags.clear();
                        LiveSdkManager.getInstance().roomTags.add(tmpData);
                        UIUtils.enterLiveRoom(pagerAdapter.context, Integer.parseInt(roomId), Integer.parseInt(roomId), null, img, true, Integer.parseInt(weight),
                                video, serverAddressBeans,sab,0);
                    }

                    if (tab.startsWith("sampleapp://userinfo")) {
                        Uri uri = Uri.parse(tab);
                        String romeid = uri.getQueryParameter("uid");
                        // Long.parseLong throws on a missing uid, and the catch below logs it.
                        LiveSdkManager.openPersonalPage(pagerAdapter.context, Long.parseLong(romeid));
                    }
                    // Reported only when the parser declined the url and no earlier step threw.
                    EventReporter.getInstance().reportBannerClicked(tabItem.comment, tabItem.url, tabIndex);
                } catch (Exception ex) {
                    Logger2.error(HomeViewPagerAdapter.TAG, "跳转错误：" + ex.getMessage() + "; url = " + tabItem.url);
                }
            }

        }
    }

    final HomeViewPagerAdapter pagerAdapter;
    /**
     * position appears only in the debug log; tabIndex is the pager page this tab selects.
     */
    final int position, tabIndex;
    final Banner tabItem;

    HomeTabClickListener(HomeViewPagerAdapter pagerAdapter, int position, int tabIndex, Banner tabItem) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
        this.tabIndex = tabIndex;
        this.tabItem = tabItem;
    }

}
