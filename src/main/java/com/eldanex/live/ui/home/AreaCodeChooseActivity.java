/*
 * Loads the country area-code list off the main thread through an RxJava Observable built from
 * AreaCodeLoader. The list is subscribed on the io scheduler and delivered to the list and error
 * callbacks on the main thread. parseAreaCodes turns a JSON string into AreaCode rows keyed by the
 * upper-cased pinyin of each country name. It adds one header row per distinct first letter and
 * sorts everything with AreaCodeComparator. AreaAdapter draws header rows and country rows, and
 * indexOfLetter finds a header's position for the side-bar touch listener. The subscription and
 * the EventBus registration both end in onDestroy.
 */
package com.eldanex.live.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.lib.widget.ui.SideBar;
import com.eldanex.live.sdk.ui.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaCodeChooseActivity extends BaseFragmentActivity {

    View indexLayout;
    TextView indexText;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LoadingDialog loadingDialog;
    private ArrayList<String> indexLetters;

    /**
     * Holds the load subscription so onDestroy can dispose it and no callback runs after the
     * activity is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_area_code_choose);

        toolbar = (GGToolbar) findViewById(R.id.toolbar);
        setGGToolbar(toolbar);
        setTitle(R.string.li_app_title_choose_area_code);
        addLeftButton(R.drawable.li_btn_back);
        EventBusHelper.getInstance().register(this);

        indexLayout = findViewById(R.id.rl_index);
        indexText = (TextView) findViewById(R.id.tv_index);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        SideBar sideBar = (SideBar) findViewById(R.id.sb_index);
        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
        indexLetters = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before the load starts, so it covers the whole background parse.
        loadingDialog.show();
        loadAreaCodes();
    }

    private void loadAreaCodes(){
        Disposable task = Observable.create(new AreaCodeLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AreaCodeListCallback(this), new AreaCodeErrorCallback(this));
        disposables.add(task);
    }

    /**
     * Expects an object whose "data" array holds entries with countryName, phoneCode and
     * countryCode. getString throws on a missing key, so one bad entry fails the whole parse. An
     * empty countryName also throws at charAt(0).
     */
    ArrayList<AreaCode> parseAreaCodes(String jsonStr)throws Exception{
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat pinyinConfig = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        pinyinConfig.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

        ArrayList<AreaCode> areaCodes =  new ArrayList<>();
        JSONObject contentDict = new JSONObject(jsonStr);
        JSONArray data = contentDict.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject objectAtIndex = data.getJSONObject(i);
            String name = objectAtIndex.getString("countryName");

            String areaCode = objectAtIndex.getString("phoneCode");
            String countryCode = objectAtIndex.getString("countryCode");
            StringBuilder pinyinStrBuilder = new StringBuilder();
            for (int j = 0; j < name.length(); j++) {
                char ch = name.charAt(j);
                String charStr = Character.toString(ch);
                // Each character in the range U+4E00 to U+9FA5 is replaced by its first pinyin
                // reading, without tone marks; other characters are kept as they are. For example,
                // 中国 becomes "zhongguo" and then "ZHONGGUO" below, so it falls under Z.
                if (charStr.matches("[\u4e00-\u9fa5]+")) {
                    String[] charArray = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch, pinyinConfig);
                    pinyinStrBuilder.append(charArray[0]);
                } else {
                    pinyinStrBuilder.append(ch);
                }
            }
            String pinyinStr = pinyinStrBuilder.toString();
            char firstChar = pinyinStr.charAt(0);
            // A name whose pinyin does not start with A to Z, after upper-casing, gets the pinyin
            // "{0". Its index letter becomes "{", which the adapter shows as "#".
            if (Character.toUpperCase(firstChar) < 'A' || Character.toUpperCase(firstChar) > 'Z') {
                //非字母开头的归入 # 分类
                pinyinStr = "{0";
            }

            AreaCode item = new AreaCode(pinyinStr.toUpperCase(), name, countryCode, areaCode);
            areaCodes.add(item);
        }
        //for index letter
        List<String> letters = new ArrayList<>();
        for (AreaCode item: areaCodes) {
            String firstLetter = item.pinyin.substring(0,1);
            if(!letters.contains(firstLetter)){
                letters.add(firstLetter);
            }
        }
        for (String ltr: letters) {
            AreaCode item = new AreaCode(ltr, null, null, null);
            areaCodes.add(item);
        }
        Collections.sort(areaCodes, new AreaCodeComparator(this));
        return areaCodes;
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The search compares the whole pinyin, so a single letter such as "B" matches only an item
     * whose pinyin is exactly "B", like its header row. It returns -1 for a null or empty list or
     * when nothing matches.
     */
    final int indexOfLetter(ArrayList<AreaCode> areaCodes, String letter) {
        if (areaCodes == null || areaCodes.isEmpty()) return -1;
        for (int i = 0; i < areaCodes.size(); i++) {
            if (letter.equals(areaCodes.get(i).pinyin)) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(AreaCode item);
    }

    /**
     * Uses view type 3 for header rows (empty countryName) and 2 for country rows. The listener
     * must be set before rows are created, because onCreateViewHolder copies it into each
     * AreaViewHolder.
     */
    class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<AreaCode> areas;
        public OnItemClickListener itemClickListener;
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public AreaAdapter( ArrayList<AreaCode> areas) {
            this.areas = areas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            if (viewType==3) {
                vh = new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.li_item_area_code_choose_category, parent, false));
            }
            else if (viewType==2) {
                vh = new AreaViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.li_item_area_code_choose_data, parent, false));
                ((AreaViewHolder)vh).setOnItemClickListener(itemClickListener);
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AreaCode item = areas.get(position);
            if (getItemViewType(position)==3) {
                CategoryViewHolder vh = (CategoryViewHolder) holder;
                String category = item.pinyin;
                // The "{" header made for non-letter names is displayed as "#".
                if (category.equals("{")) {
                    vh.categoryText.setText("#");
                } else {
                    vh.categoryText.setText(category);
                }
            }
            if (getItemViewType(position)==2) {
                AreaViewHolder vh = (AreaViewHolder) holder;
                vh.setData(item);
                vh.areaNameText.setText(item.countryName);
                vh.areaCodeText.setText("+"+item.code);
                // The divider is hidden under a header. Looking up position - 1 needs a row before
                // this one, so a country row is expected never to be first in the list.
                if(getItemViewType(position-1)==3){//prev
                    vh.divider.setVisibility(View.INVISIBLE);
                }else {
                    vh.divider.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return areas==null ? 0: areas.size();
        }
        @Override
        public int getItemViewType(int position) {
            final AreaCode item = areas.get(position);
            return TextUtils.isEmpty(item.countryName) ? 3: 2;//if countryName is empty, index category
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryText;
        public CategoryViewHolder(View view) {
            super(view);
            categoryText = (TextView) view.findViewById(R.id.tv_category);
        }
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {
        public TextView areaNameText;
        public TextView areaCodeText;
        public View divider;
        public AreaCode area;
        public OnItemClickListener itemClickListener;
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }
        public AreaViewHolder(View view) {
            super(view);
            areaNameText = (TextView) view.findViewById(R.id.tv_area_name);
            areaCodeText = (TextView) view.findViewById(R.id.tv_area_code);
            divider = view.findViewById(R.id.v_divider);
            // The click listener receives the holder itself, whose area field is replaced on every
            // bind, so a recycled view reports the row it currently shows.
            view.setOnClickListener(new AreaCodeClickListener(this, AreaCodeChooseActivity.this));
        }
        public void setData(AreaCode area) {
            this.area = area;
        }
    }

}
