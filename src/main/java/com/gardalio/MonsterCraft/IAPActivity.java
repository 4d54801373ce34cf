/*
 * Hosts one purchase: creation stores itself statically and starts the pending order, and
 * CloseSelf finishes it once billing reports back.
 */
package com.gardalio.MonsterCraft;

import android.app.Activity;
import android.os.Bundle;

public class IAPActivity extends Activity {
	public static IAPActivity mThis;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mThis = this;
		MonsterCraftActivity.YD_Buy(this);	
	}
	
	public static void CloseSelf(){
		if (mThis != null){
			mThis.finish();			
		}
	}
	
	
}
