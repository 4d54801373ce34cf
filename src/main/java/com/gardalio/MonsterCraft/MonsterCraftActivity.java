/*
 * Unity host activity that wires Umeng analytics and MM in-app billing into the game. onCreate
 * stores the instance in mThis and runs InitMM, and every static entry point here needs that to
 * have happened first. A purchase runs from BuyItem to IAPActivity, then YD_Buy, Purchase.order
 * and IAPListener.onBillingFinish, and ends in BuySuccess or BuyFailed. Those close IAPActivity
 * and notify Unity's GlobalModule.
 */
package com.gardalio.MonsterCraft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import mm.purchasesdk.Purchase;

public class MonsterCraftActivity extends UnityPlayerNativeActivity {
	public static MonsterCraftActivity mThis;
	
	/**
	 * Written by BuyItem and read later by YD_Buy and BuySuccess, so a second BuyItem before the
	 * result arrives replaces the name being bought.
	 */
	public static String mBuyingItem = ""; 
	public static int mBuyingItemID = 0;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mThis = this;
		
		this.InitMM();
	}

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    	}
    
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    public static void UMengEvent(String event , String msg)
    {
    	// Logs the event at error level and then reports it, using mThis as the analytics context.
    	Log.e(event, msg);
    	MobclickAgent.onEvent(mThis, event ,msg);
    }
    
    public static void OnShareToWechat(String imageName , String shareTittle)
    {
    }
    
    public static void OnShareToWechatFriend(String imageName , String shareTittle)
    {    	
    }

    public static void OnShareToWeibo(String imageName , String shareTittle)
    { 
    }    
    
    public static void OnLogin(){
    }
    
    public static void BuyItem(String name)
    {
    	mBuyingItem = name;    	
    	// The order is placed in IAPActivity.onCreate through YD_Buy, not here.
    	mThis.startActivity(new Intent(mThis , IAPActivity.class));
    }
    
	// 初始化移动MM SDK
	private final static String MM_APPID = "YOUR_MM_APPID";
	private final static String MM_APPKEY = "YOUR_MM_APPKEY";
	public static Purchase purchase;
	private IAPListener mListener;
	
	public void InitMM() {
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this , iapHandler);
		
		purchase = Purchase.getInstance();
		
		// setAppInfo and init are guarded separately, so a failure in one is printed and the other
		// is still attempted.
		try {
			purchase.setAppInfo(MM_APPID, MM_APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// 请求初始化接口
		try {
			purchase.init(this, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	    
    @SuppressWarnings("static-access")
	public static void YD_Buy(Context context)
    {
    	// Quantity is fixed at 1, and the listener is taken from the instance that InitMM set up.
    	purchase.order(context, mBuyingItem, 1, mThis.mListener);
    }
    
    public static void BuySuccess()
    {    	
    	Log.e("BuySuccess","BuySuccess");
    	// The purchase activity closes before Unity is told, and Unity receives the item name as
    	// the argument.
    	IAPActivity.CloseSelf();
    	
    	// 购买成功通知Unity方法的参数
		UnityPlayer.UnitySendMessage("GlobalModule", "OnBuySuccess",mBuyingItem);
    }
    
    public static void BuyFailed()
    {    	
		Log.e("BuyFailed","BuyFailed");
		// On failure Unity gets an empty argument instead of the item name.
		IAPActivity.CloseSelf();
		
		// 购买失败通知Unity
		UnityPlayer.UnitySendMessage("GlobalModule", "OnBuyFailed","");
		
    }
    
}
