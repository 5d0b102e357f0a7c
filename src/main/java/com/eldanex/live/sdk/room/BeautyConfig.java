/*
 * Holds the beauty presets, filters, adjustable items and special effects for live rooms in one
 * lazily created singleton. It also persists the custom preset and the last chosen preset index in
 * the "jufan" preferences. The constructor fills the lists in a fixed order, and the other methods
 * depend on fixed positions: preset 3 is the custom one and preset 4 marks an effect as selected.
 * The custom preset lives in the list and is overwritten in place by loadCustomBeauty.
 * saveCustomBeauty writes it back and refreshes the item percentages.
 */
package com.eldanex.live.sdk.room;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.BeautyEffectItem;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyFilterBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyItemBean;

import java.util.ArrayList;
import java.util.List;

public class BeautyConfig {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile BeautyConfig instance;
    private List<BeautyBean> beautyBeans = new ArrayList<BeautyBean>();
    private List<BeautyFilterBean> filterBeans = new ArrayList<BeautyFilterBean>();
    private List<BeautyItemBean> itemBeans = new ArrayList<BeautyItemBean>();
    private List<BeautyEffectBean> effectBeans = new ArrayList<BeautyEffectBean>();
    private List<BeautyEffectItem> effectItems = new ArrayList<BeautyEffectItem>();

    private BeautyConfig() {
        // The entry with id 0 must stay first: findEffectBean falls back to index 0, and the first
        // effect item is the "none" choice.
        effectBeans.add(new BeautyEffectBean(0));
        effectBeans.add(new BeautyEffectBean(1001));
        effectBeans.add(new BeautyEffectBean(1002));
        effectBeans.add(new BeautyEffectBean(1003));
        effectBeans.add(new BeautyEffectBean(1004));

        effectBeans.add(new BeautyEffectBean(2001));
        effectBeans.add(new BeautyEffectBean(2002));

        effectBeans.add(new BeautyEffectBean(2003));
        effectBeans.add(new BeautyEffectBean(2004));

        /**
         * 设置各个美颜效果开关
         */
        effectItems.add(new BeautyEffectItem(effectBeans.get(0), true, R.drawable.li_icon_beauty_effect_none));
        // Only the first five effect beans get selectable items; ids 2001 to 2004 can be reached
        // only through findEffectBean.
        effectItems.add(new BeautyEffectItem(effectBeans.get(1), false, R.drawable.li_effect_caituzi_zh_fu));
        effectItems.add(new BeautyEffectItem(effectBeans.get(2), false, R.drawable.li_effect_fengya_ztt_fu));
        effectItems.add(new BeautyEffectItem(effectBeans.get(3), false, R.drawable.li_effect_fu_zh_hezxiong, R.string.li_room_beauty_hands));
        effectItems.add(new BeautyEffectItem(effectBeans.get(4), false, R.drawable.li_effect_qingqing_ztt_fu, R.string.li_room_beauty_pout));

        // Position matters here: index 0 is the default preset, index 3 the custom preset that is
        // overwritten from preferences, and index 4 the entry whose selection isEffectSelected
        // checks for.
        beautyBeans.add(new BeautyBean(true, R.string.li_room_beauty_default, R.drawable.li_selector_beauty_default, 0f, .6f, 2, 1f, 1f, 0f));
        beautyBeans.add(new BeautyBean(false, R.string.li_room_beauty_nvshen, R.drawable.li_selector_beauty_nvshen, 0f, .6f, 2, 1f, 1f, 0f, 4));
        beautyBeans.add(new BeautyBean(false, R.string.li_room_beauty_wanghong, R.drawable.li_selector_beauty_wanghong, 0f, .6f, 2, 1f, 1f, 0f, 3));
        beautyBeans.add(new BeautyBean(false, R.string.li_room_beauty_custom, R.drawable.li_selector_beauty_custom, .2f, 1f, 2, 0.5f, 0.5f, 1f));
        beautyBeans.add(new BeautyBean(false, R.string.li_room_picker_done, R.drawable.li_selector_beauty_cancel, 0f, 0f, 3, 0.0f, 0.0f, 0.0f));


        filterBeans.add(new BeautyFilterBean(0, true, R.string.li_room_beauty_filter_ziran, R.drawable.li_beauty_filter_ziran_normal));
        filterBeans.add(new BeautyFilterBean(1, false, R.string.li_room_beauty_filter_danya, R.drawable.li_beauty_filter_danya));
        filterBeans.add(new BeautyFilterBean(2, false, R.string.li_room_beauty_filter_fenneng, R.drawable.li_beauty_filter_fenneng));
        filterBeans.add(new BeautyFilterBean(3, false, R.string.li_room_beauty_filter_qingxin, R.drawable.li_beauty_filter_qingxin));
        filterBeans.add(new BeautyFilterBean(4, false, R.string.li_room_beauty_filter_hongrun, R.drawable.li_beauty_filter_hongrun));
        // This must run after the presets are added, because it reads and overwrites the bean at
        // index 3; it seeds the item percentages below.
        BeautyBean customBeauty = loadCustomBeauty();

        // Fractions become whole percentages truncated toward zero, e.g. 0.2 becomes 20.
        itemBeans.add(new BeautyItemBean(true, R.string.li_room_beauty_adjust_meibai, R.drawable.li_selector_beauty_adjust_meibai, (int) (100 * customBeauty.beautyColorP)));
        itemBeans.add(new BeautyItemBean(false, R.string.li_room_beauty_adjust_mopi, R.drawable.li_selector_beauty_adjust_mopi, (int) (100 * customBeauty.beautyBlurP)));
        itemBeans.add(new BeautyItemBean(false, R.string.li_room_beauty_filter_hongrun, R.drawable.li_selector_beauty_adjust_hongrun, (int) (100 * customBeauty.redP)));
        itemBeans.add(new BeautyItemBean(false, R.string.li_room_beauty_adjust_yankuang, R.drawable.li_selector_beauty_adjust_yankuang, (int) (100 * customBeauty.largeeyeP)));
        itemBeans.add(new BeautyItemBean(false, R.string.li_room_beauty_adjust_shoulian, R.drawable.li_selector_beauty_adjust_shoulian, (int) (100 * customBeauty.cheeckThinP)));


    }

    /**
     * Double-checked locking. The first call runs the constructor, which reads preferences through
     * LiveSdkManager's application.
     */
    public static BeautyConfig getInstance() {
        if (instance == null) {
            synchronized (BeautyConfig.class) {
                if (instance == null) {
                    instance = new BeautyConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, so changes made by callers are seen by every later user of the
     * singleton.
     */
    public List<BeautyBean> getBeautyBeans() {
        return beautyBeans;
    }

    public List<BeautyFilterBean> getFilterBeans() {
        return filterBeans;
    }

    public List<BeautyItemBean> getItemBeans() {
        return itemBeans;
    }

    /**
     * Saves the custom preset at index 3 as integer percentages. It then copies the same values
     * into the adjustable items so the sliders match what was stored.
     */
    public void saveCustomBeauty() {
        BeautyBean bean = beautyBeans.get(3);
        PreferenceUtils.putInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_filter_index", bean.filterIndex);
        PreferenceUtils.putInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_meibai_percent", (int) (100 * bean.beautyColorP));
        PreferenceUtils.putInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_mopi_percent", (int) (100 * bean.beautyBlurP));
        PreferenceUtils.putInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_hongrun_percent", (int) (100 * bean.redP));
        PreferenceUtils.putInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_shoulian_percent", (int) (100 * bean.cheeckThinP));
        PreferenceUtils.putInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_yankuang_percent", (int) (100 * bean.largeeyeP));

        if (null != itemBeans) {
            for (BeautyItemBean bean2 : itemBeans) {
                // Items are matched by their name resource; the redness item uses the filter
                // string li_room_beauty_filter_hongrun, so the match uses that string.
                if (bean2.nameRes == R.string.li_room_beauty_adjust_meibai) bean2.percent = (int) (100 * bean.beautyColorP);
                if (bean2.nameRes == R.string.li_room_beauty_adjust_mopi) bean2.percent = (int) (100 * bean.beautyBlurP);
                if (bean2.nameRes == R.string.li_room_beauty_filter_hongrun) bean2.percent = (int) (100 * bean.redP);
                if (bean2.nameRes == R.string.li_room_beauty_adjust_yankuang) bean2.percent = (int) (100 * bean.largeeyeP);
                if (bean2.nameRes == R.string.li_room_beauty_adjust_shoulian) bean2.percent = (int) (100 * bean.cheeckThinP);
            }
        }
    }

    /**
     * Overwrites the index-3 preset in place and returns that same object. Stored percentages are
     * divided by 100, e.g. a stored 20 gives 0.2. Missing keys default to filter 0, whitening 20,
     * smoothing 100, redness 50, slimming 100 and eyes 50.
     */
    public BeautyBean loadCustomBeauty() {
        BeautyBean bean = beautyBeans.get(3);
        bean.filterIndex = PreferenceUtils.getInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_filter_index", 0);
        bean.beautyColorP = (PreferenceUtils.getInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_meibai_percent", 20) / 100f);
        bean.beautyBlurP = (PreferenceUtils.getInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_mopi_percent", 100) / 100f);
        bean.redP = (PreferenceUtils.getInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_hongrun_percent", 50) / 100f);
        bean.cheeckThinP = (PreferenceUtils.getInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_shoulian_percent", 100) / 100f);
        bean.largeeyeP = (PreferenceUtils.getInt(LiveSdkManager.getInstance().getApplication(), "jufan", "custom_beauty_yankuang_percent", 50) / 100f);
        return bean;
    }

    public void saveLastBeautyIndex(int lastBeautyIndex) {
        PreferenceUtils.putInt(LiveSdkManager.getInstance().getApplication(), "jufan", "last_beauty_index", lastBeautyIndex);
    }

    /**
     * Defaults to 0, the default preset, when nothing has been saved.
     */
    public int getLastBeautyIndex() {
        return PreferenceUtils.getInt(LiveSdkManager.getInstance().getApplication(), "jufan", "last_beauty_index", 0);
    }

    public boolean isEffectSelected() {
        // Index 4 is the last preset entry; choosing it counts as an effect being selected.
        return 4 == getLastBeautyIndex();
    }

    public BeautyBean getCurrentBeauty() {
        int index = getLastBeautyIndex();
        // Index 3 is reloaded from preferences; other indexes come straight from the list, and an
        // index outside 0 to 4 throws IndexOutOfBoundsException.
        return (3 == index ? getInstance().loadCustomBeauty() : getInstance().getBeautyBeans().get(index));
    }

    public BeautyBean getDefaultBeauty() {
        return getBeautyBeans().get(0);
    }

    public BeautyEffectBean findEffectBean(int type) {
        // Linear search by effect id; an unknown id falls back to the id-0 entry instead of
        // returning null.
        for (BeautyEffectBean bean : effectBeans) {
            if (type == bean.effectId) {
                return bean;
            }
        }
        return effectBeans.get(0);
    }

    public List<BeautyEffectItem> getEffectItems() {
        return effectItems;
    }

    /**
     * Leaves exactly the first item, the "none" effect, enabled.
     */
    public void resetEffectItemSelection() {
        if (getEffectItems() != null) {
            for (BeautyEffectItem item : getEffectItems()) {
                if (item != null) {
                    item.enabled = false;
                }
            }
            if (getEffectItems().get(0) != null) {
                getEffectItems().get(0).enabled = true;
            }
        }
    }
}
