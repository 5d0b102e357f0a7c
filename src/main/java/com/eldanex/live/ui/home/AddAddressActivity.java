/*
 * Shows a form that either creates a shipping address or edits the one passed in the
 * "address_bean" extra. The "address_count" extra tells how many addresses already exist, which
 * controls the default-address switch. Save checks the three fields in order and then checks the
 * network. It then sends HomeRequest.createAddress or updateAddress. The answer returns through
 * EventBus as EmptyResponseA for a create or EmptyResponse for an update, handled on the main
 * thread. The activity registers with EventBus in onCreate and unregisters in onDestroy, so
 * results arrive only while the screen exists.
 */
package com.eldanex.live.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.model.AddressList;
import com.eldanex.live.model.EmptyResponse;
import com.eldanex.live.model.EmptyResponseA;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.ui.dialog.DialogFactory;
import com.eldanex.live.ui.LiveBaseFragmentActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends LiveBaseFragmentActivity
        implements View.OnClickListener {

    /**
     * Null means a new address is being created; otherwise the form edits this one and the title
     * changes accordingly.
     */
    public AddressList.Address2 address;

    /**
     * Defaults to 0 when the extra is missing, which makes a new address start as the default.
     */
    private int addressCount;
    private EditText receiverNameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private TextView defaultLabel;
    private ImageView defaultSwitch;
    /**
     * Starts true so that, with no existing addresses, the new address is saved as the default.
     */
    private boolean isDefault = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_add_address);
        EventBusHelper.getInstance().register(this);
        address = (AddressList.Address2) getIntent().getSerializableExtra("address_bean");
        addressCount = getIntent().getIntExtra("address_count", 0);
        initViews();
    }

    private void initViews(){
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(address==null ? R.string.li_app_add_shipping_address : R.string.li_app_edit_receive_address);
        addLeftButton(R.drawable.li_btn_back);
        receiverNameEdit = (EditText)findViewById(R.id.et_receiver_name);
        phoneEdit = (EditText)findViewById(R.id.et_phone);
        addressEdit = (EditText)findViewById(R.id.et_address);
        defaultLabel = (TextView)findViewById(R.id.tv_def);
        defaultSwitch = (ImageView)findViewById(R.id.img_def);
        defaultSwitch.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        if(address!=null){
            receiverNameEdit.setText(address.name);
            phoneEdit.setText(String.valueOf(address.mobile));
            addressEdit.setText(address.address);
            // An address that is already the default keeps its switch hidden, since it can't be
            // made non-default from this screen.
            if(address.isDefault()){
                defaultLabel.setVisibility(View.INVISIBLE);
                defaultSwitch.setVisibility(View.INVISIBLE);
            }else{
                isDefault = address.isDefault();//not_Default
                updateDefaultSwitch();
            }
        }else{
            // When at least one address exists, a new one starts unchecked. With a count of 0 the
            // switch stays checked.
            if(1<=addressCount){//已有地址时，新地址默认不设为默认地址
                isDefault = false;
                updateDefaultSwitch();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The confirm dialog appears only when leaving would lose input. For a new address that means
     * any field has text. For an edit it means any field is empty, or differs from the stored
     * values, or the default flag changed. A mobile of 123 matches the text "123" because both are
     * compared as strings.
     */
    @Override
    public void onLeftBtnClick(View titleBarView) {
        String receiverName = receiverNameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String adr = addressEdit.getText().toString();
        if (address == null && (!TextUtils.isEmpty(receiverName) || !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(adr))) {
            showExitDialog();
        }
        else if (address != null && (TextUtils.isEmpty(receiverName)
                || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(adr)
                || !address.name.equals(receiverName)
                || !String.valueOf(address.mobile).equals(phone)
                || !address.address.equals(adr)
                || isDefault!=address.isDefault()))
            showExitDialog();
        else
            finish();
    }

    private void showExitDialog(){
        DialogFactory.showConfirmDialog(this,
                getString(R.string.li_app_continue_edit),
                getString(R.string.li_sdk_btn_ok),
                getString(R.string.li_sdk_btn_cancel),
                new CancelDialogListener(this));
    }

    /**
     * Passes an empty cancel text and a null listener, so the tip only offers OK.
     */
    private void showTip(String tip){
        DialogFactory.showConfirmDialog(this, tip, getString(R.string.li_sdk_btn_ok), "", null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggling needs at least one existing address and an address that is not already the
            // default. For example, with address_count 0 a toast is shown and isDefault stays
            // true.
            case R.id.img_def:
                if (addressCount>=1 && (address==null || !address.isDefault())) {
                    isDefault = !isDefault;
                    updateDefaultSwitch();
                } else {
                    ToastUtils.showToast(this, R.string.li_app_default_address_choose_one);
                }
                break;
            // Fields are checked as name, then phone, then address. The first empty one shows its
            // tip and stops the save.
            case R.id.btn_save: {
                String receiverName = receiverNameEdit.getText().toString();
                if (TextUtils.isEmpty(receiverName)) {
                    showTip(getString(R.string.li_app_add_shipping_address_tips1));
                    break;
                }
                String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showTip(getString(R.string.li_app_add_shipping_address_tips2));
                    break;
                }
                String adr = addressEdit.getText().toString();
                if (TextUtils.isEmpty(adr)) {
                    showTip(getString(R.string.li_app_add_shipping_address_tips3));
                    break;
                }
                // Loading is shown before the network check. Without a network it is hidden right
                // away; otherwise one of the EventBus handlers hides it when the result arrives.
                showLoading();
                if(!isNetworkAvailable()) {
                    hideLoading();
                    ToastUtils.showToast(this, R.string.li_room_net_error);
                } else if (address == null) {//no address yet
                    HomeRequest homeRequest = new HomeRequest();
                    homeRequest.createAddress(receiverName, phone, adr, isDefault);
                } else {
                    HomeRequest homeRequest = new HomeRequest();
                    homeRequest.updateAddress(address.id, receiverName, phone, adr, isDefault);
                }
                break;
            }
        }
    }

    private void updateDefaultSwitch() {
        defaultSwitch.setImageResource(isDefault ? R.drawable.li_address_switch_checked: R.drawable.li_address_switch_unchecked);
    }

    private boolean isNetworkAvailable(){
        boolean ok = NetworkUtils.isNetworkAvailable(this);
        return ok;
    }

    /**
     * Result of createAddress: a non-zero error code keeps the form open with a toast, while 0
     * returns RESULT_OK to the caller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCreateAddress(EmptyResponseA emptyResponse) {
        if(emptyResponse.getErrorCode()!=0) {
            hideLoading();
            ToastUtils.showToast(this, R.string.li_room_net_error);
        } else {
            hideLoading();
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * Result of updateAddress, with the same rules as the create handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateAddress(EmptyResponse emptyResponse) {
        if(emptyResponse.getErrorCode()!=0) {
            hideLoading();
            ToastUtils.showToast(this, R.string.li_room_net_error);
        } else {
            hideLoading();
            setResult(RESULT_OK);
            finish();
        }
    }
}
