/* Stand-in for the MM billing service: it is not rebuilt here. Init succeeds,
 * and every order answers unpaid; nothing makes it answer paid. */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {
	private static final String TAG = "Purchase";
	public static final int INIT_OK = 1;
	public static final int NOT_PAID = 2;
	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i(TAG, "app info " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
		Log.i(TAG, "order " + paycode + " x" + count);
		listener.onBillingFinish(NOT_PAID, null);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case NOT_PAID:
			return "未付费，计费服务不可用";
		default:
			return "代码 " + code;
		}
	}
}
