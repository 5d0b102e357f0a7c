/*
 * Builds form parameters for withdrawal, balance, payment and order-record endpoints and sends
 * each through HttpClient.request together with a new model object that takes the parsed reply. No
 * method returns data or keeps state, so callers get results only through those model objects.
 * Every request carries the user id from LoginManager, keyed "uid" or "user_id" depending on the
 * endpoint. Every one except the detail list also carries the web token from LiveSdkManager.
 */
package com.eldanex.live.request;

import com.eldanex.live.lib.http.HttpClient;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.BeanRecordPage;
import com.eldanex.live.model.AckParser;
import com.eldanex.live.model.WxUserInfo;
import com.eldanex.live.model.VoidParser;
import com.eldanex.live.model.TransactionList;
import com.eldanex.live.model.Balance;
import com.eldanex.live.model.PayOrder;
import com.eldanex.live.model.IgnoredResponse;
import com.eldanex.live.model.OrderResponse;
import com.eldanex.live.model.NoopResponse;
import com.eldanex.live.sdk.LiveSdkManager;

import java.util.HashMap;
import java.util.Map;

public class WithdrawApi {

    /**
     *  申请提现
     */
    public void requestWithdrawApply() {
        Map<String, String> maps = new HashMap<>();
        LiveSdkManager liveSdkManager = LiveSdkManager.getInstance();
        maps.put("web_token", liveSdkManager.getWebToken());
        maps.put("uid",  String.valueOf(LoginManager.getUid()));
        // Apply, confirm and balance requests send the same web_token and uid pair and differ only
        // in endpoint and reply model.
        HttpClient.request("https://order.service.example/withdraw/apply", maps, null, new WxUserInfo());
    }

    /**
     *  确认提现
     */
    public void requestWithdrawConfirm() {
        Map<String, String> maps = new HashMap<>();
        LiveSdkManager liveSdkManager = LiveSdkManager.getInstance();
        maps.put("web_token", liveSdkManager.getWebToken());
        maps.put("uid",  String.valueOf(LoginManager.getUid()));
        HttpClient.request("https://order.service.example/withdraw/confirm", maps, null, new VoidParser());
    }

    /**
     * 请求提现明细 清单请求
     */
    public void requestWithdrawDetailList(int pageNumber) {
        // The detail list sends only the uid and the page number, written in decimal, so 3 becomes
        // "3"; it carries no web token.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(LoginManager.getUid()));
        maps.put("page_number", String.valueOf(pageNumber));
        HttpClient.request("https://order.service.example/withdraw/detailList", maps, null, new TransactionList());
    }

	/**
	 * 获取账户余额
	 */
	public void requestWithdrawBalance() {
        Map<String, String> maps = new HashMap<>();
		LiveSdkManager liveSdkManager = LiveSdkManager.getInstance();
        maps.put("web_token", liveSdkManager.getWebToken());
        maps.put("uid",  String.valueOf(LoginManager.getUid()));
        HttpClient.request("https://order.service.example/withdraw/getBalance", maps, null, new Balance());
	}

    public void verifyWechatOrder(String orderNo) {
        Map<String,String> params = new HashMap<>();
        params.put("web_token",LiveSdkManager.getInstance().getWebToken());
        // Concatenating with an empty string gives the same decimal text as String.valueOf.
        params.put("user_id",""+LoginManager.getUid());
        params.put("order_no",orderNo);
        HttpClient.request("https://order.service.example/pay/wechat/android/verify",params,null,new AckParser());
    }

    public void createAlipayOrder(String orderMoneyYuan) {
        Map<String,String> params = new HashMap<>();
        params.put("web_token",LiveSdkManager.getInstance().getWebToken());
        params.put("user_id",""+LoginManager.getUid());
        // The amount goes out exactly as the caller formatted it; no conversion happens here.
        params.put("order_money", orderMoneyYuan);
        HttpClient.request("https://order.service.example/pay/alipay/create_order", params, null, new OrderResponse());
    }

    public void verifyAlipayOrder(String orderNo) {
        Map<String,String> params = new HashMap<>();
        params.put("web_token",LiveSdkManager.getInstance().getWebToken());
        params.put("user_id", ""+LoginManager.getUid());
        params.put("order_no", orderNo);
        HttpClient.request("https://order.service.example/pay/alipay/verify", params, null, new NoopResponse());
    }

    public static void createGoogleOrder(float orderMoneyYuan) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", ""+LoginManager.getUid());
        // The payment type is a fixed value for this endpoint.
        params.put("pay_type", "31");
        // Float concatenation uses Float.toString, so 6f is sent as "6.0" and 0.99f as "0.99".
        params.put("order_money", "" + orderMoneyYuan);
        params.put("web_token",LiveSdkManager.getInstance().getWebToken());
        HttpClient.request("https://order.service.example/pay/google/create_order", params, null, new PayOrder(orderMoneyYuan));
    }

    public static void callGooglePay(String orderNo,float orderMoneyYuan, String tradeNo,String signture,String signtureData) {
        Map<String,String> params = new HashMap<>();
        params.put("out_trade_no",orderNo);
        params.put("user_id", ""+LoginManager.getUid());
        // The total is formatted the same way as in createGoogleOrder, so the two requests send
        // identical text for the same float.
        params.put("total_amount", "" + orderMoneyYuan);
        params.put("web_token",LiveSdkManager.getInstance().getWebToken());
        params.put("trade_no", tradeNo);
        params.put("signture", signture);
        // The signature strings are forwarded as given; a null value is put into the map
        // unchanged.
        params.put("signtureData", signtureData);
        HttpClient.request("https://order.service.example/pay/google/call", params, null, new IgnoredResponse());
    }

    public static void requestOrderRecord(int page,int rows) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", ""+LoginManager.getUid());
        params.put("page", ""+page);
        params.put("rows", ""+rows);
        params.put("web_token",LiveSdkManager.getInstance().getWebToken());
        // The page and row count are sent as decimal strings and are also passed to the
        // BeanRecordPage that receives the reply.
        HttpClient.request("https://order.service.example/orderRecord/getOrderRecord", params, null, new BeanRecordPage(page,rows));
    }
}
