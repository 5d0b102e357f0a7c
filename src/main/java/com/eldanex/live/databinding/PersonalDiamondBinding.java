/*
 * Connects the personal diamond screen's views to a Balance through Android data binding. The
 * constructor fills a ten-slot view array, keeps the views it needs and calls invalidateAll(), so
 * the first binding pass runs even before any balance is set. setWithdrawBalance() and
 * invalidateAll() set bits in dirtyFlags under the object lock and request a rebind.
 * executeBindings() later takes and clears those bits under the same lock and writes the balance
 * strings into three TextViews. bind() is the entry point, and it first checks the root's layout
 * tag.
 */
package com.eldanex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.GButton;
import com.eldanex.live.model.Balance;

public class PersonalDiamondBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views with ids but no binding expression get fixed slots 4 to 9 in the array built by
	 * mapBindings; slots 0 to 3 hold the root and the three bound text views.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.tv_back, 4);
		sViewsWithIds.put(R.id.tv_title, 5);
		sViewsWithIds.put(R.id.tv_withdraw, 6);
		sViewsWithIds.put(R.id.tv_name_diamon, 7);
		sViewsWithIds.put(R.id.btn_withdraw_apply, 8);
		sViewsWithIds.put(R.id.tv_withdrawal, 9);
	}

	public final GButton btnWithdrawApply;
	/**
	 * Starts with every bit set; the constructor's invalidateAll() replaces this with 8.
	 */
	private long dirtyFlags = -1L;
	public final ImageView ivBack;
	private final LinearLayout rootLayout;
	public final TextView tvBalanceAmount;
	public final TextView tvBalanceCoin;
	public final TextView tvBalanceMoney;
	public final TextView tvNameDiamond;
	public final TextView tvTitle;
	public final TextView tvWithdraw;
	public final TextView tvWithdrawal;
	private Balance withdrawBalance;

	public PersonalDiamondBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.btnWithdrawApply = (GButton) bindings[8];
		this.rootLayout = (LinearLayout) bindings[0];
		// Once mapBindings has located the root and the bound TextViews, their tags are cleared.
		this.rootLayout.setTag(null);
		this.ivBack = (ImageView) bindings[4];
		this.tvNameDiamond = (TextView) bindings[7];
		this.tvTitle = (TextView) bindings[5];
		this.tvWithdraw = (TextView) bindings[6];
		this.tvBalanceCoin = (TextView) bindings[2];
		this.tvBalanceCoin.setTag(null);
		this.tvBalanceMoney = (TextView) bindings[1];
		this.tvBalanceMoney.setTag(null);
		this.tvBalanceAmount = (TextView) bindings[3];
		this.tvBalanceAmount.setTag(null);
		this.tvWithdrawal = (TextView) bindings[9];
		setRootTag(root);
		invalidateAll();
	}

	public static PersonalDiamondBinding bind(View view, DataBindingComponent bindingComponent) {
		// Any view whose tag is not this layout marker, including a null tag, is rejected with an
		// exception instead of being mapped.
		if (!"layout/li_activity_personal_diamond_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new PersonalDiamondBinding(bindingComponent, view);
	}

	// marks every binding dirty and schedules a rebind
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 8 replaces any pending bits, and that is enough because bit 8 alone makes
			// executeBindings() rewrite all three texts.
			this.dirtyFlags = 8;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Work is pending while any bit is set; executeBindings() resets the flags to 0.
			if (this.dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public void setCoinUnit(String CoinUnit) {
		// intentionally empty
	}

	public void setMoneyUnit(String moneyUnit) {
		// intentionally empty
	}

	public void setWithdrawBalance(Balance withdrawBalance) {
		this.withdrawBalance = withdrawBalance;
		synchronized (this) {
			// Bit 4 marks the balance as changed so the next executeBindings() pass rewrites
			// the texts.
			this.dirtyFlags |= 4;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		String formattedRmbAmount;
		String formattedDimond = null;
		synchronized (this) {
			// The flags are copied and zeroed in one locked step, so a setter that runs during
			// this pass sets fresh bits and triggers another pass rather than being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Balance withdrawBalance = this.withdrawBalance;
		// 12 = balance changed (4) or full invalidation (8)
		if ((dirtyFlags & 12) == 0 || withdrawBalance == null) {
			formattedRmbAmount = null;
		} else {
			formattedDimond = withdrawBalance.getAmount();
			formattedRmbAmount = withdrawBalance.getRmbAmount();
		}
		if ((dirtyFlags & 12) != 0) {
			TextViewBindingAdapter.setText(this.tvBalanceCoin, formattedDimond);
			TextViewBindingAdapter.setText(this.tvBalanceMoney, formattedDimond);
			TextViewBindingAdapter.setText(this.tvBalanceAmount, formattedRmbAmount);
		}
	}
}
