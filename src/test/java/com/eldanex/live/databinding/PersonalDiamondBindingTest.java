package com.eldanex.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;

import com.eldanex.live.R;
import com.eldanex.live.model.Balance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PersonalDiamondBindingTest {

    @Test
    public void aNewBalanceIsShownAfterTheRebind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalDiamondBinding binding = DataBindingUtil.setContentView(activity, R.layout.li_activity_personal_diamond);
        Balance balance = new Balance();
        balance.amount = "120";
        balance.rmbAmt = "12.0";

        binding.setWithdrawBalance(balance);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(balance.getAmount(), binding.tvBalanceCoin.getText().toString());
        assertEquals(balance.getRmbAmount(), binding.tvBalanceAmount.getText().toString());
    }
}
