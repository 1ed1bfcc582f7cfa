/*
 * Runs the app's main screen: a drawer layout whose main area holds Fragment_HomePage and whose
 * side panel shows the signed-in phone, the avatar and the menu entries. On start it masks and
 * shows the stored phone, sets which menu entries are visible from the stored admin value, fetches
 * the avatar, and registers a receiver that repeats this after a later login. It also asks the
 * server for a newer version. Changing the avatar goes popup, then camera or gallery, then the
 * crop activity, then a Base64 upload, with imagUri and headBitmap carrying the picture between
 * the result callbacks.
 */
package com.galnodor.xPark.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_GetData;
import com.galnodor.xPark.bean.Bean_UserInfo;
import com.galnodor.xPark.entity.E_Update;
import com.galnodor.xPark.fragment.Fragment_HomePage;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class Activity_Main extends FragmentActivity implements View.OnClickListener {

	// 退出相关

	private boolean back = true;

	/**
	 * Home fragment placed in the drawer's main area; onBackPressed asks its back() before
	 * handling the key itself.
	 */
	private Fragment_HomePage content;// 内容

	private DrawerLayout mDrawerLayout;

	/**
	 * Buttons of the avatar popup, inflated once by showPopuWin and routed to this activity's
	 * onClick.
	 */
	private Button PW_TakePhoto, PW_LocalPhoto, PW_Cancel;

	/**
	 * Rebuilt on every showPopuWin call; the popup-button cases in onClick dismiss it, and they
	 * can only fire after it has been created.
	 */
	private PopupWindow PW_head;

	private View PW_View;

	// 界面控件

	private ImageView B_Head;

	private TextView B_Reserve, B_Setting, B_Collection, B_StatusMana,
			B_Admin, B_Phone;

	private LinearLayout L_PersonInfo;

	// 获取拍照相册相关

	private Uri imagUri;// 拍照相关

	/**
	 * Last cropped avatar; it is uploaded as Base64 and shown in B_Head only after upHead reports
	 * success.
	 */
	private Bitmap headBitmap;

	/**
	 * Request codes for each step of the photo flow; onActivityResult dispatches on them, and code
	 * 1 is taken by the settings screen, so none of these may equal 1.
	 */
	private static final int CODE_GALLERY_REQUEST = 0xa0;

	private static final int CODE_CAMERA_REQUEST = 0xa1;

	private static final int CODE_GALLERY_REQUEST_RESULT = 0xa3;

	private static final int CODE_CAMERA_REQUEST_RESULT = 0xa2;

	private static final int CODE_LOGIN_OK = 0x99;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawleft);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		content = new Fragment_HomePage();
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The fragment must be in place before any back press, because onBackPressed calls
		// content.back() without a null check.
		fragmentManager.beginTransaction()
				.replace(R.id.drawleft_main, content).commit();
		initView();
		// Started after initView, since a failed or declined check ends in showView, which needs
		// the activity's window.
		update();

	}

	private void showView() {
		AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Main.this);
		builder.setTitle("亲爱的用户").setMessage(
				"        感谢使用BATP停车，为了获得更好的用户体验，我们会在应用商城中即时更新。"
						+ "全新的版本V2.0即将上线。更优美的界面，更方便的操作，"
						+ "BATP停车将全面升级，为您带来更贴心的服务。")
				.show();
	}



	@Override
	public void onBackPressed() {
		// The key is handled here only when the fragment's back() returns false. The first press
		// toasts and clears back, and a second press within 2000 ms reaches super and closes the
		// screen.
		if (!content.back()) {
			if (back) {
				MUtils.toast(Activity_Main.this, "再按一次退出~");
				back = false;
				// Re-arms the exit prompt, so a second press after 2000 ms only toasts again.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						back = true;
					}
				}, 2000);

			} else {
				super.onBackPressed();
			}
		}
	}

	private void initView() {
		B_Head = (ImageView) findViewById(R.id.main_head);
		B_Reserve = (TextView) findViewById(R.id.main_reserverecord);
		B_Setting = (TextView) findViewById(R.id.main_setting);
		B_Collection = (TextView) findViewById(R.id.main_collection);
		L_PersonInfo = (LinearLayout) findViewById(R.id.main_personinfo);
		B_Phone = (TextView) findViewById(R.id.main_personphone);
		B_Admin = (TextView) findViewById(R.id.main_admin);
		B_StatusMana = (TextView) findViewById(R.id.main_statusmanager);
		B_StatusMana.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_Main.this,
						Activity_SXxian.class));
			}
		});

		L_PersonInfo.setOnClickListener(this);
		B_Head.setOnClickListener(this);
		B_Reserve.setOnClickListener(this);
		B_Setting.setOnClickListener(this);
		B_Collection.setOnClickListener(this);
		B_Admin.setOnClickListener(this);
		// The "login" preferences hold the phone and admin values that drive the side panel here,
		// in onActivityResult and in the receiver.
		SharedPreferences sp = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		String s = sp.getString("phone", "0");
		// Admin value "1" shows only B_Admin, "3" shows both entries and "2" shows only
		// B_StatusMana. Any other value leaves the layout's default visibility.
		if (sp.getString("admin", "0").equals("1")) {
			B_StatusMana.setVisibility(View.GONE);
			B_Admin.setVisibility(View.VISIBLE);
		} else if (sp.getString("admin", "0").equals("3")) {
			B_StatusMana.setVisibility(View.VISIBLE);
			B_Admin.setVisibility(View.VISIBLE);
		} else if (sp.getString("admin", "0").equals("2")) {
			B_StatusMana.setVisibility(View.VISIBLE);
			B_Admin.setVisibility(View.GONE);
		}
		// Only an 11-character phone counts as logged in. Characters 3 to 6 are masked, so
		// "12345678901" shows as "123****8901", and the avatar is then requested.
		if (s.length() == 11) {
			MyApplication.phone = s;
			StringBuilder sb = new StringBuilder(s);
			sb.replace(3, 7, "****");
			B_Phone.setText(sb.toString());
			// 头像
			Map<String, String> map = new HashMap<>();
			map.put("mobile", MyApplication.getPhone(this));

			new OkHttpRequest.Builder()
					.url("http://203.0.113.10:8080/enjoy-parking/user/getInfo")
					.params(map).post(getHead);
		}
		// Login broadcasts refresh the panel while this screen is alive; onDestroy unregisters the
		// receiver.
		IntentFilter filter = new IntentFilter("LoginException.phone.action");
		registerReceiver(broadcastReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_head:
			// With a login the avatar popup opens; without one the login screen opens.
			if (MUtils.Login_ReadSP(this)) {
				showPopuWin();
			} else {
				startActivity(new Intent(Activity_Main.this, Activity_Log.class));
			}

			break;
		case R.id.main_personinfo:
			if (MUtils.Login_ReadSP(this)) {
				startActivity(new Intent(Activity_Main.this,
						Activity_Person.class));
			} else {
				startActivity(new Intent(Activity_Main.this, Activity_Log.class));
			}
			break;
		case R.id.main_reserverecord:
			if (MUtils.Login_ReadSP(this)) {
				startActivity(new Intent(Activity_Main.this,
						Activity_ReserveRecord.class));
			} else {
				startActivity(new Intent(Activity_Main.this, Activity_Log.class));
			}
			break;
		case R.id.main_collection:
			if (MUtils.Login_ReadSP(this)) {
				startActivity(new Intent(Activity_Main.this,
						Activity_Collection.class));
			} else {
				startActivity(new Intent(Activity_Main.this, Activity_Log.class));
			}
			break;
		// Unlike the other entries this one checks no login; it is reachable only when B_Admin is
		// visible.
		case R.id.main_admin:
			startActivity(new Intent(Activity_Main.this,
					Activity_SelectPark.class));
			break;
		case R.id.main_setting:
			if (MUtils.Login_ReadSP(this)) {
				// Request code 1 makes onActivityResult reread login and admin state when settings
				// closes, for example after a logout.
				startActivityForResult(new Intent(Activity_Main.this,
						Activity_Setting.class), 1);
			} else {
				startActivity(new Intent(Activity_Main.this, Activity_Log.class));
			}
			break;
		// Starts the camera, then closes the popup.
		case R.id.my_head_pw_takephoto:
			choseHeadImageFromCameraCapture();
			if (PW_head.isShowing()) {
				PW_head.dismiss();
			}
			break;
		case R.id.my_head_pw_localphoto:
			choseHeadImageFromGallery();
			if (PW_head.isShowing()) {
				PW_head.dismiss();
			}
			break;
		case R.id.my_head_pw_cancel:
			if (PW_head.isShowing()) {
				PW_head.dismiss();
			}
			break;

		default:

			break;
		}
	}

	// 从相册选择头像

	private void choseHeadImageFromGallery() {
		// The picked image comes back as a content Uri in data.getData() under
		// CODE_GALLERY_REQUEST.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, CODE_GALLERY_REQUEST);
	}

	// 打开照相机拍照

	private void choseHeadImageFromCameraCapture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Kept in a field because the camera writes to this file and returns no path; both later
		// camera steps read imagUri.
		imagUri = this.getImageUri();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imagUri);
		startActivityForResult(intent, CODE_CAMERA_REQUEST);
	}

	public void XTakePhoto(Uri uri) {
		// Crops the captured file in place to a square 320 by 320 image, writing back to the same
		// Uri with return-data false, so the result handler reloads the bitmap from imagUri.
		Intent i = new Intent("com.android.camera.action.CROP");
		i.setDataAndType(uri, "image/*");
		i.putExtra("crop", "true");
		i.putExtra("scale", true);
		i.putExtra("scaleUpIfNeeded", true);
		i.putExtra("aspectX", 1);
		i.putExtra("aspectY", 1);
		i.putExtra("outputX", 320);
		i.putExtra("outputY", 320);
		i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		i.putExtra("return-data", false);
		startActivityForResult(i, CODE_CAMERA_REQUEST_RESULT);
	}

	public void XLocalPhoto(Uri uri) {
		// Crops the picked image to 320 by 320 with return-data true, so the bitmap comes back in
		// the result extras under "data" rather than in a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, CODE_GALLERY_REQUEST_RESULT);
	}

	// 处理 图片裁剪的返回进行逻辑处理
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 登陆返回修改界面数据
		if (requestCode == 1) {
			// A missing "login" key counts as logged in (default true), so the panel resets to
			// "点击登录" only when the key is stored as false.
			SharedPreferences sp = getSharedPreferences("login",
					Context.MODE_PRIVATE);
			Boolean loggedIn = sp.getBoolean("login", true);
			if (!loggedIn) {
				B_Phone.setText("点击登录");
				B_Head.setImageResource(R.drawable.main_headrentou);
			}
			if (sp.getString("admin", "0").equals("1")) {
				B_StatusMana.setVisibility(View.GONE);
				B_Admin.setVisibility(View.VISIBLE);
			} else if (sp.getString("admin", "0").equals("3")) {
				B_StatusMana.setVisibility(View.VISIBLE);
				B_Admin.setVisibility(View.VISIBLE);
			} else if (sp.getString("admin", "0").equals("2")) {
				B_StatusMana.setVisibility(View.VISIBLE);
				B_Admin.setVisibility(View.GONE);
			} else {
				B_StatusMana.setVisibility(View.GONE);
				B_Admin.setVisibility(View.GONE);
			}
		}

		switch (requestCode) {
		case CODE_GALLERY_REQUEST:
			if (data != null) {
				XLocalPhoto(data.getData());
			}
			break;
		case CODE_CAMERA_REQUEST:
			// Cropping starts only on RESULT_OK; a cancelled capture leaves the file unused.
			if (resultCode == RESULT_OK) {
				XTakePhoto(imagUri);
			}
			break;
		case CODE_CAMERA_REQUEST_RESULT:
			if (data != null && data.getExtras() != null) {
				try {
					// Reads the cropped picture back from the file the crop wrote to, which is why
					// imagUri must not change between capture and crop.
					headBitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), imagUri);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					headBitmap
							.compress(Bitmap.CompressFormat.JPEG, 75, stream);
					// The progress dialog stays open until upHead's onError or onResponse closes
					// it.
					MUtils.getMyDialog(this);
					MUtils.showDialog();
					Map<String, String> map = new HashMap<>();
					// The upload sends the bitmap as a Base64 string with the phone; headBitmap is
					// kept so success can show it without another download.
					map.put("file", MUtils.Bitmap2StrByBase64(headBitmap));
					map.put("mobile", MyApplication.getPhone(this));
					new OkHttpRequest.Builder()
							.url("http://203.0.113.10:8080/enjoy-parking//image/upload")
							.params(map).post(upHead);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					MUtils.toast(Activity_Main.this, "读取图片失败");
				} catch (IOException e) {
					e.printStackTrace();
					MUtils.toast(Activity_Main.this, "读取图片失败");
				}
			}
			break;
		case CODE_GALLERY_REQUEST_RESULT:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The crop activity returned the image inline because XLocalPhoto asked for
					// return-data.
					this.headBitmap = extras.getParcelable("data");
					MUtils.getMyDialog(this);
					MUtils.showDialog();
					Map<String, String> map = new HashMap<>();
					map.put("file", MUtils.Bitmap2StrByBase64(headBitmap));
					map.put("mobile", MyApplication.getPhone(this));
					new OkHttpRequest.Builder()
							.url("http://203.0.113.10:8080/enjoy-parking//image/upload")
							.params(map).post(upHead);
				}
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private Uri getImageUri() {
		// 用当前时间给取得的图片命名
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		Uri uri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory()
				+ "/DCIM/"
				+ dateFormat.format(date) + ".jpg"));
		return uri;
	}

	// 展开侧边抽屉

	public void openDraw() {
		mDrawerLayout.openDrawer(Gravity.LEFT);
	}

	// 修改头像或者相片

	private void showPopuWin() {
		// The popup view and its buttons are inflated and wired only once; later calls reuse them.
		if (this.PW_View == null || this.PW_LocalPhoto == null
				|| this.PW_TakePhoto == null || this.PW_Cancel == null) {
			this.PW_View = getLayoutInflater().inflate(
					R.layout.ios_popuwindow_getmhead, null);
			this.PW_TakePhoto = (Button) PW_View
					.findViewById(R.id.my_head_pw_takephoto);
			this.PW_LocalPhoto = (Button) PW_View
					.findViewById(R.id.my_head_pw_localphoto);
			this.PW_Cancel = (Button) PW_View
					.findViewById(R.id.my_head_pw_cancel);

			this.PW_LocalPhoto.setOnClickListener(this);
			this.PW_TakePhoto.setOnClickListener(this);
			this.PW_Cancel.setOnClickListener(this);
		}
		// The popup fills the screen size reported by MUtils, and its semi-transparent background
		// dims the panel behind the bottom-aligned sheet.
		PW_head = new PopupWindow(PW_View, MUtils.getWidth(this),
				MUtils.getHeight(this));
		PW_head.setAnimationStyle(R.style.MY_PopupWIndow_Animation);
		PW_head.setFocusable(true);
		PW_head.setOutsideTouchable(false);
		ColorDrawable dw = new ColorDrawable(0x30000000);
		PW_head.setBackgroundDrawable(dw);
		View view = getLayoutInflater().inflate(R.layout.activity_drawleft,
				null);
		PW_head.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the "phone" extra of the broadcast and masks its characters 3 to 6 the same
			// way initView does.
			StringBuilder sb = new StringBuilder(intent.getExtras().getString("phone"));
			sb.replace(3, 7, "****");
			B_Phone.setText(sb.toString());
			SharedPreferences sp = getSharedPreferences("login",
					Context.MODE_PRIVATE);
			sp.getString("phone", "0");
			if (sp.getString("admin", "0").equals("1")) {
				B_StatusMana.setVisibility(View.GONE);
				B_Admin.setVisibility(View.VISIBLE);
			} else if (sp.getString("admin", "0").equals("3")) {
				B_StatusMana.setVisibility(View.VISIBLE);
				B_Admin.setVisibility(View.VISIBLE);
			} else if (sp.getString("admin", "0").equals("2")) {
				B_StatusMana.setVisibility(View.VISIBLE);
				B_Admin.setVisibility(View.GONE);
			}
			// 头像
			Map<String, String> map = new HashMap<>();
			// Refetches the avatar for the newly logged-in phone through the same getHead
			// callback.
			map.put("mobile", MyApplication.getPhone(Activity_Main.this));

			new OkHttpRequest.Builder()
					.url("http://203.0.113.10:8080/enjoy-parking/user/getInfo")
					.params(map).post(getHead);

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initView; cancelTag drops the version check, which was
		// tagged with this activity.
		unregisterReceiver(broadcastReceiver);
		OkHttpUtils.getInstance().cancelTag(Activity_Main.this);
	}

	// 获取头像
	ResultCallback<Bean_UserInfo> getHead = new ResultCallback<Bean_UserInfo>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_Main.this, "获取头像失败,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_UserInfo response) {
			// The avatar URL is loaded with Picasso only on success and when non-empty; otherwise
			// B_Head keeps its current image.
			if (response.getSuccess()) {
				if (response.getAvatar() != null
						&& !response.getAvatar().isEmpty()) {
					Picasso.with(Activity_Main.this)
							.load(response.getAvatar())
							.into(B_Head);

				}
			}
		}

	};

	// 上传文件返回

	ResultCallback<Bean_GetData> upHead = new ResultCallback<Bean_GetData>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_Main.this, "设置失败,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_GetData response) {
			// Both branches close the dialog opened before the upload; only success puts
			// headBitmap into B_Head.
			if (response.isSuccess()) {
				B_Head.setImageBitmap(headBitmap);
				MUtils.closeDialog();
				MUtils.toast(Activity_Main.this, "设置成功");
			} else {
				MUtils.closeDialog();
				MUtils.toast(Activity_Main.this,
						"设置失败,错误码(" + response.getErrcode() + ")");
			}
		}

	};

	/**
	 * true lets the user open the drawer; false locks it closed, so swipes cannot open it.
	 */
	public void setDrawerLayout(Boolean flag) {
		if (flag) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		} else {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// TCAgent is told about every resume and pause so it can time the screen's sessions.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	private void update() {
		// Posts the version query; every path except accepting the download, and a response with
		// an empty result list, ends in the showView notice.
		OkHttpUtils
				.post()
				.tag(this)
				.url("http://203.0.113.10:8080/sharepark/version/selectall.action")
				.build().execute(new StringCallback() {
					@Override
					public void onResponse(String response) {
						final E_Update e = new Gson().fromJson(response,
								E_Update.class);
						if (e.getResult() != null && e.getResult().size() > 0) {
							// If the package info cannot be read, mVersion stays 0, so any
							// positive server version counts as newer.
							float mVersion = 0;
							try {
								mVersion = Float.valueOf(getPackageManager()
										.getPackageInfo(getPackageName(), 0).versionCode);
							} catch (PackageManager.NameNotFoundException e1) {
								e1.printStackTrace();
							}
							float uVersion = Float.valueOf(e.getResult()
									.get(0).getVersion());
							// Only the first result entry is used, and the prompt appears when it
							// has a URL and its version is above versionCode, for example a server
							// value of 12 against a versionCode of 11.
							if (!TextUtils.isEmpty(e.getResult().get(0)
									.getUrl()) && mVersion < uVersion) {
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										Activity_Main.this);
								alertDialog.setTitle("更新通知");
								alertDialog.setMessage(" 有新版本更新，是否下载！");
								alertDialog
										.setNegativeButton("否",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int whichButton) {
														showView();
													}
												});
								alertDialog
										.setPositiveButton("是",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int whichButton) {
														Intent intent = new Intent();
														intent.setAction("android.intent.action.VIEW");
														Uri content_url = Uri
																.parse(e.getResult()
																		.get(0)
																		.getUrl());
														intent.setData(content_url);
														// Asks for the stock browser class first; if no
														// activity resolves it, the component is cleared so
														// any app handling VIEW for the URL opens it.
														intent.setClassName(
																"com.android.browser",
																"com.android.browser.BrowserActivity");
														if (intent.resolveActivity(getPackageManager()) == null) {
															intent.setComponent(null);
														}
														startActivity(intent);
													}
												});
								alertDialog.show();
							} else {
								showView();
							}

						}
					}

					@Override
					public void onError(Call call, Exception e) {
						// A failed request still shows the notice dialog, just as declining the
						// update does.
						showView();
					}
				});
	}
}
