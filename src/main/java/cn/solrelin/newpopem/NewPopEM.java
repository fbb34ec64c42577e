/*
 * Hosts the native game view and turns integer request codes into dialogs, quitting and in-app
 * purchases on the main thread. TransJNI's static methods post a code to the handler field. The
 * handler either confirms and performs a quit, or starts a payment chosen from three parallel
 * arrays and on success reports the purchase back through native methods. onCreate must run first,
 * since it stores the instance that getInstance and TransJNI read and initializes the billing
 * manager. Pause and resume are also forwarded to two analytics agents.
 */
package cn.solrelin.newpopem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.mmbilling.EMMMBillingManager;
import cn.solrelin.android.pay.testdata.EMTestData;
import cn.solrelin.checkversion.CheckVersion;

import com.chinaMobile.MobileAgent;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class NewPopEM  extends Cocos2dxActivity{
	private static NewPopEM newPopEM =null;
	
		// 计费点编码
	public int[] PRO_ID = new int[] { 62004, 62013, 62012, 62003, 62010, 62002,
			62001, 62005 };


	/**
	 * Entry i of PRO_ID, PAY_RMB and MM_PAY_CODE describes one billing point, so the three arrays
	 * must keep the same length and order. Codes 0 to 6 index them directly, code 10 uses entry 3
	 * and code 50 uses entry 7.
	 */
	public int[] PAY_RMB = new int[] {2900, 1200, 1000,
			900, 800, 400, 200, 600 };

	public String[] MM_PAY_CODE = new String[] { "30000830792504",
			"30000830792508", "30000830792507", "30000830792503",
			"30000830792506", "30000830792502", "30000830792501",
			"30000830792505" };
	
	static {
        // Loaded in the static initializer so the native methods below are bound before any
        // instance can call them.
        System.loadLibrary("cocos2dcpp");
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Until this runs, getInstance returns null and TransJNI drops every request.
		newPopEM = this;		
		TransJNI.mactActivity=this;
		
		//初始化计费
		EMMMBillingManager.getInstance().init(this);
		
		CheckVersion ck = new CheckVersion(this);
		ck.Check();
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
	}
	
	private String mPageName = "NewPopEM";

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(newPopEM);  //移动基地统计
		MobclickAgent.onPageEnd(mPageName); //友盟统计
		MobclickAgent.onPause(newPopEM);	//友盟统计
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(newPopEM);
		MobclickAgent.onPageStart(mPageName); //友盟统计
		MobclickAgent.onResume(newPopEM); 	 //友盟统计
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Red 5, green 6, blue 5, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
	}
	
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Final so the pay listener can capture the index and credit the same item it paid
			// for.
			final int iWhat;
			switch (msg.what) {
			// Code 101 only asks for confirmation; the positive button posts 100, which performs
			// the quit, while cancel just dismisses the dialog.
			case 101:
				AlertDialog.Builder mBuilder = new AlertDialog.Builder(NewPopEM.this);
				mBuilder.setMessage(getString(R.string.quitgame_title));
				mBuilder.setTitle(getString(R.string.quitgame_tishi));
				mBuilder.setNegativeButton(getString(R.string.quxiao), new AlertDialog.OnClickListener() {						
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				});
				mBuilder.setPositiveButton(getString(R.string.queren), new AlertDialog.OnClickListener() {						
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
						handler.sendEmptyMessage(100); 
					}
				});
				mBuilder.create().show();    	
				break;
			case 100:
				quitGame(1, 221);
				NewPopEM.this.finish();
				System.exit(1);
	            android.os.Process.killProcess(android.os.Process.myPid()); 
				break;
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				// Example: code 2 pays PRO_ID[2] 62012 for PAY_RMB[2] 1000 with MM_PAY_CODE[2],
				// and a state of 1 then calls buyJinbi(2).
				iWhat = msg.what;
				Log.e("info", "iWhat============" + iWhat);
				EMMMBillingManager.getInstance().pay(newPopEM, PRO_ID[iWhat], PAY_RMB[iWhat],
								MM_PAY_CODE[iWhat], new OnPayFinishListener() {

									@Override
									public void onPayFinish(
											int state) {
										// 1: payment succeeded
										if (state == 1) {											
											buyJinbi(iWhat);
										}
									}
								});
				break;
			// Reuses billing point 3 but credits the purchase through buyJinbilibao instead of
			// buyJinbi.
			case 10:
				// 礼包
				EMMMBillingManager.getInstance().pay(newPopEM, PRO_ID[3], PAY_RMB[3],
								MM_PAY_CODE[3], new OnPayFinishListener() {

									@Override
									public void onPayFinish(
											int state) {
										Log.i("info", "PAY_STATE_FAILDED============" + state);
										if (state == 1) {																					
											buyJinbilibao(3);
										}
									}
								});
				break;
			// Any state other than 1 reports failure to the native side.
			case 50:
				//道具
				EMMMBillingManager.getInstance().pay(newPopEM, PRO_ID[7], PAY_RMB[7],
						MM_PAY_CODE[7], new OnPayFinishListener() {
							
							@Override
							public void onPayFinish(int state) {
								Log.i("info", "PAY_STATE_FAILDED============" + state);
								if (state == 1) {										
									buyDaoju();									
								}else if (state == 13){																			
									buyDaojuFail();									
								} else {									
									buyDaojuFail();
								}
							}
						});
			}

		};
	};
	
	public static NewPopEM getInstance(){
		return newPopEM;
	}
	
	private native void quitGame(int mode,int code);
			
	public void toQuitGame(){		
		// Posting instead of showing the dialog here keeps the dialog work on the handler's
		// thread, whatever thread calls this.
		handler.sendEmptyMessage(101);
	}
	
	//发送Test数据
	public void resultInfo(String parameters){
		Log.e("qq","=="+parameters);
		EMTestData.testdata(this,parameters);
	}
	
	private native void buyJinbi(int i);
	private native void buyJinbilibao(int i);
	private native void buyDaoju();
	private native void buyDaojuFail();
	
	
	
}
