/*
 * Shows the card count and address list from the mall index and keeps them current by reloading
 * the whole index after every change rather than editing the list locally. Requests go out through
 * homeRequest and their replies come back as event bus events on the main thread, received only
 * between onCreate and onDestroy. Adding and editing both start AddAddressActivity with request
 * code 1 and reload on RESULT_OK; deleting sends a request whose empty reply triggers the reload.
 */
package com.eldanex.live.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.AddressAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.model.AddressList;
import com.eldanex.live.model.CardInfo;
import com.eldanex.live.model.EmptyResponseB;
import com.eldanex.live.request.HomeRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's treasure: the number of cards held and the shipping addresses, which are added and
 * edited in AddAddressActivity and deleted here. Every change reloads the mall index.
 */
public class MyLostArkActivity extends BaseFragmentActivity implements AddressAdapter.OnAddressActionListener, View.OnClickListener {
    private final HomeRequest homeRequest = new HomeRequest();
    /**
     * Backs the adapter; it is refilled in place from each mall index reply.
     */
    private final ArrayList<AddressList.Address2> addresses = new ArrayList<AddressList.Address2>();
    private AddressAdapter adapter;
    private TextView cardsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_my_lost_ark);
        EventBusHelper.getInstance().register(this);
        cardsText = (TextView) findViewById(R.id.ui_lost_ark_cards);
        RecyclerView addressList = (RecyclerView) findViewById(R.id.ui_lost_ark_addresses);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter();
        adapter.setData(addresses);
        adapter.setOnItemClickListener(this);
        addressList.setAdapter(adapter);
        findViewById(R.id.ui_lost_ark_add).setOnClickListener(this);
        // Initial load; nothing is shown until the CardInfo reply arrives.
        homeRequest.getMallIndex();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMallIndex(CardInfo cardInfo) {
        cardsText.setText(String.valueOf(cardInfo.cardNums));
        // The list is replaced, not merged, so deleted addresses disappear once the reload
        // arrives.
        addresses.clear();
        addresses.addAll(cardInfo.addresses);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteAddress(EmptyResponseB response) {
        // Any EmptyResponseB received while registered triggers a reload, which is how a deletion
        // becomes visible.
        homeRequest.getMallIndex();
    }

    @Override
    public void onClick(View v) {
        // Only the add view is given this listener, so no view id check is needed.
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("address_count", addresses.size());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onEditClick(AddressList.Address2 address, int position) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("address_bean", address);
        intent.putExtra("address_count", addresses.size());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDeleteClick(AddressList.Address2 address, int position) {
        // The row stays until the delete reply causes a fresh index.
        homeRequest.deleteAddress(address.id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any RESULT_OK returned here reloads.
        if (resultCode == RESULT_OK) {
            homeRequest.getMallIndex();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
