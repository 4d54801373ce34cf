/*
 * Receives the MM purchase SDK's callbacks and turns them into log output and game outcomes.
 * Initialisation results go to the IAPHandler as message 10000, carrying the reason text. Billing
 * results call either BuySuccess or BuyFailed on MonsterCraftActivity. Query and unsubscribe
 * results are only built into strings and printed. The before and after apply and download hooks
 * do nothing.
 */
package com.gardalio.MonsterCraft;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private MonsterCraftActivity context;
	private IAPHandler iapHandler;

	/**
	 * The context must be a MonsterCraftActivity; any other Context makes the cast throw
	 * ClassCastException.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (MonsterCraftActivity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		
		// Both listed codes count as success, so an item that was already ordered still leads to
		// OnBuySuccess. Every other code is a failure, and the success text is replaced by the
		// SDK's reason for that code.
		switch (code) {
		case 102: //play结果成功 提示订购信息
		case 104: //商品已经订购过
			// Each field is appended only when present and non-blank after trimming, e.g. LeftDay
			// "3" with OrderId "  " adds only the LeftDay part.
			if (arg1 != null) {
				String leftDay = (String) arg1.get("LeftDay");
				if (leftDay != null && leftDay.trim().length() != 0)
					result += ",剩余时间 ： " + leftDay;
				String orderId = (String) arg1.get("OrderId");
				if (orderId != null && orderId.trim().length() != 0)
					result += ",OrderID ： " + orderId;
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0)
					result += ",Paycode:" + paycode;
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0)
					result += ",tradeID:" + tradeID;
				String ordertype = (String) arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0)
					result += ",ORDERTYPE:" + ordertype;
			}
			// Reached even when arg1 is null, so success never depends on the order details being
			// present.
			MonsterCraftActivity.BuySuccess();
			break;

		default:
			MonsterCraftActivity.BuyFailed();
			result = "订购结果："+ Purchase.getReason(code);
			break;
		}
		
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		
		String result = "初始化结果：" + Purchase.getReason(code);
		// The reason text travels in msg.obj, and sendToTarget delivers it to iapHandler.
		Message msg = iapHandler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		
		String result = "查询结果：";
		iapHandler.obtainMessage(10002);
		
		// Only code 101 builds a fresh message with order details; every other code appends the
		// SDK reason to the prefix.
		switch (code) {
		case 101://该商品已购买
			result = "查询成功,该商品已购买";
			String leftDay = (String) arg1.get("LeftDay");
			if (leftDay != null && leftDay.trim().length() != 0)
				result += ",剩余时间 ： " + leftDay;
			String orderId = (String) arg1.get("OrderId");
			if (orderId != null && orderId.trim().length() != 0)
				result += ",OrderID ： " + orderId;
			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0)
				result += ",Paycode:" + paycode;
			break;

		default:
			result += Purchase.getReason(code);
			break;
		}
		
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		// Unsubscribe outcomes are printed only and change no game state.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	
	}
}
