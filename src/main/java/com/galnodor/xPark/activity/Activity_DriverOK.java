/*
 * Runs a screen where a signed-in user views and resubmits identity documents: an email, a bound
 * plate number, and front and back photos of a driver licence and a vehicle licence. On create it
 * posts the user's mobile number and shows the stored email and document images, then switches the
 * button bar by outcome. Tapping an image slot records it in IV_UP with a string tag and opens a
 * bottom popup offering camera or gallery. onActivityResult scales the picked photo, shows it and
 * stores its Base64 text in the Bit_ field matching the tag. Submit validates every field before
 * posting them in one request.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.bean.Bean_DriverInfo;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The activity is its own click listener for page and popup buttons, and its own text watcher for
 * the email field.
 */
public class Activity_DriverOK extends Activity implements View.OnClickListener,
		TextWatcher {

	private ImageView B_Back;
	private ImageView changbg;
	private TextView B_Submit;
	private TextView B_Change;
	private EditText E_Email;
	private View V_CarNum;
	private TextView TV_CarNum;

	/**
	 * Four document slots; each onClick case sets a distinct tag on its view, and initBit maps
	 * that tag to one Bit_ field.
	 */
	private ImageView IV_JS_UP;
	private ImageView IV_JS_DN;
	private ImageView IV_XS_UP;
	private ImageView IV_XS_DN;
	/**
	 * Slot chosen before the popup opened; the photo result is written to it, so it must be set
	 * before any photo request is started.
	 */
	private ImageView IV_UP;

	private LinearLayout netok;

	/**
	 * Rebuilt on every showPopuWin call; the popup content view and its three buttons are inflated
	 * once and reused.
	 */
	private PopupWindow PW_head;
	private View PW_View;
	private Button PW_LocalPhoto;
	private Button PW_TakePhoto;
	private Button PW_Cancel;

	/**
	 * Request codes that tell camera and gallery results apart from each other and from the plate
	 * picker's code 2.
	 */
	private final static int TAKEPHOTO = 0x1234;
	private final static int PICKPHOTO = 0x12345;

	/**
	 * Base64 text of each chosen photo; empty until the user picks a photo for that slot, and
	 * submit refuses while any is empty.
	 */
	private String Bit_JSUP = "";
	private String Bit_JSDN = "";
	private String Bit_XSUP = "";
	private String Bit_XSDN = "";

	/**
	 * Name of the last camera target file, kept so onActivityResult can rebuild the same path
	 * under localTempImgDir.
	 */
	private String localTempImgFileName;
	private String localTempImgDir = "sharebo";

	/**
	 * True while no popup is open; it stops a second popup stacking up on fast repeated taps.
	 */
	private Boolean popuClick = true;
	/**
	 * Decor view used as the anchor for showing the popup at the bottom of the window.
	 */
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driverok);
		view = getWindow().getDecorView();
		initView();
	}

	/**
	 * Binds views and listeners first, so the callbacks fired by initInfo always find their views
	 * ready.
	 */
	private void initView() {
		B_Back = (ImageView) findViewById(R.id.driverok_back);
		E_Email = (EditText) findViewById(R.id.driverok_email);
		B_Submit = (TextView) findViewById(R.id.driverok_submit);
		B_Change = (TextView) findViewById(R.id.driverok_change);
		changbg = (ImageView) findViewById(R.id.driverok_changebg);

		IV_JS_UP = (ImageView) findViewById(R.id.driverok_jiashi_up);
		IV_JS_DN = (ImageView) findViewById(R.id.driverok_jiashi_down);
		IV_XS_UP = (ImageView) findViewById(R.id.driverok_xingshi_up);
		IV_XS_DN = (ImageView) findViewById(R.id.driverok_xingshi_down);

		V_CarNum = (View) findViewById(R.id.driverok_carnumber);
		TV_CarNum = (TextView) findViewById(R.id.driverok_cn);

		netok = (LinearLayout) findViewById(R.id.driverok_netok);

		B_Change.setOnClickListener(this);
		B_Back.setOnClickListener(this);
		B_Submit.setOnClickListener(this);
		E_Email.setOnClickListener(this);
		E_Email.addTextChangedListener(this);
		V_CarNum.setOnClickListener(this);

		IV_JS_DN.setOnClickListener(this);
		IV_JS_UP.setOnClickListener(this);
		IV_XS_DN.setOnClickListener(this);
		IV_XS_UP.setOnClickListener(this);

		initInfo();
	}

	/**
	 * Shows the shared progress dialog; each branch of GetInfo closes it again.
	 */
	private void initInfo() {
		MUtils.getMyDialog(this);
		MUtils.showDialog();
		HashMap<String, String> map = new HashMap<String, String>();

		map.put("mobile", MyApplication.getPhone(this));
		new OkHttpRequest.Builder().params(map)
				.url("http://203.0.113.10:8080/enjoy-parking//identityAuth/getIdentInfo").post(GetInfo);
	}

	@Override
	public void onClick(View v) {
		// Popup buttons share this handler with page views, so their ids are handled here as well.
		switch (v.getId()) {
		case R.id.driverok_back:
			MUtils.backKeyBoard(this);
			finish();
			break;
		case R.id.driverok_submit:
			MUtils.backKeyBoard(this);
			// Checks run in a fixed order and stop at the first failure: empty email, bad email
			// format, missing plate, then any of the four photos missing.
			if (E_Email.getText().toString().isEmpty()) {
				MUtils.toast(this, "请完善上传资料");
			}
			else if (!MUtils.EmailOK(E_Email.getText().toString())) {
				// Marks the email box as wrong; onTextChanged restores the normal background once
				// the user edits it.
				E_Email.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请确认邮箱是否正确");
			} else if (TV_CarNum.getText().toString().isEmpty()) {
				MUtils.toast(this, "请选择当前绑定的车牌号");
			} else if (Bit_JSDN.isEmpty() || Bit_JSUP.isEmpty()
					|| Bit_XSDN.isEmpty() || Bit_XSUP.isEmpty()) {
				MUtils.toast(this, "请完善上传资料");
			} else {
				MUtils.getMyDialog(this);
				MUtils.showDialog();
				HashMap<String, String> params = new HashMap<String, String>();
				// All four photos go as Base64 strings in a single form post together with the
				// email, plate and mobile number.
				params.put("email", E_Email.getText().toString());
				params.put("carNum", TV_CarNum.getText().toString());
				params.put("vehicleLicenseFront", Bit_XSUP);
				params.put("vehicleLicenseBack", Bit_XSDN);
				params.put("driverLicenseFront", Bit_JSUP);
				params.put("driverLicenseBack", Bit_JSDN);
				params.put("mobile", MyApplication.getPhone(this));
				new OkHttpRequest.Builder()
						.url("http://203.0.113.10:8080/enjoy-parking//identityAuth/identification")
						.params(params).post(updriverResult);
			}
			break;
		case R.id.driverok_change:
			// Switches to submit mode and replaces the four images with placeholders; stored Bit_
			// strings are left as they are.
			submit_mode();
			IV_JS_UP.setImageResource(R.drawable.ok_drivercard_up);
			IV_JS_DN.setImageResource(R.drawable.ok_drivercard_down);
			IV_XS_UP.setImageResource(R.drawable.ok_drivercard_up);
			IV_XS_DN.setImageResource(R.drawable.ok_drivercard_down);
			break;
		case R.id.driverok_jiashi_up:
			MUtils.backKeyBoard(this);
			// The tag set here is read back by initBit to decide which Bit_ field the result
			// fills.
			IV_UP = IV_JS_UP;
			IV_UP.setTag("JSUP");
			showPopuWin();
			break;
		case R.id.driverok_jiashi_down:
			MUtils.backKeyBoard(this);
			IV_UP = IV_JS_DN;
			IV_UP.setTag("JSDN");
			showPopuWin();
			break;
		case R.id.driverok_xingshi_up:
			MUtils.backKeyBoard(this);
			IV_UP = IV_XS_UP;
			IV_UP.setTag("XSUP");
			showPopuWin();
			break;
		case R.id.driverok_xingshi_down:
			MUtils.backKeyBoard(this);
			IV_UP = IV_XS_DN;
			IV_UP.setTag("XSDN");
			showPopuWin();
			break;
		case R.id.driverok_carnumber:
			// The plate picker answers with request code 2 and a carNumber extra.
			startActivityForResult(new Intent(this,
					Activity_Dialog_CarNumber.class), 2);
			break;
		case R.id.my_head_pw_takephoto:
			// The camera writes to a file on external storage, so shared storage must be mounted
			// first.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					File dir = new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ localTempImgDir);
					if (!dir.exists()) {
						// mkdirs creates any missing parent folders; its result is not checked.
						dir.mkdirs();
					}
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
					Date date = new Date(System.currentTimeMillis());
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"'IMG'_yyyyMMdd_HHmmss");
					localTempImgFileName = dateFormat.format(date);
					File f = new File(dir, localTempImgFileName);
					// The camera writes straight to this file URI via EXTRA_OUTPUT, so the result
					// intent carries no image and onActivityResult reads the file.
					Uri u = Uri.fromFile(f);
					// 调用相机拍照后照片的存储路径
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intent, TAKEPHOTO);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
			}
			// Dismisses the popup whether or not the camera launched, and re-arms popuClick.
			if (PW_head.isShowing()) {
				PW_head.dismiss();
				popuClick = true;
			}
			break;
		case R.id.my_head_pw_localphoto:
			// Gallery pick result is a content URI, which onActivityResult turns into a file path.
			Intent i = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, PICKPHOTO);
			if (PW_head.isShowing()) {
				PW_head.dismiss();
				popuClick = true;
			}
			break;
		case R.id.my_head_pw_cancel:
			if (PW_head.isShowing()) {
				PW_head.dismiss();
				popuClick = true;
			}
			break;

		default:
			break;
		}
	}

	// pw
	private void showPopuWin() {
		// 来解决快速点击,弹出两个pw的bug
		if (popuClick == true) {
			// Cleared before showing, and set true again by the dismiss listener or by any popup
			// button.
			popuClick = false;
			// Inflates the popup layout only on first use; later calls reuse the same content view
			// and listeners.
			if (PW_View == null || PW_LocalPhoto == null
					|| PW_TakePhoto == null || PW_Cancel == null) {
				PW_View = getLayoutInflater().inflate(
						R.layout.ios_popuwindow_getmhead, null);

				PW_TakePhoto = (Button) PW_View
						.findViewById(R.id.my_head_pw_takephoto);
				PW_LocalPhoto = (Button) PW_View
						.findViewById(R.id.my_head_pw_localphoto);
				PW_Cancel = (Button) PW_View.findViewById(R.id.my_head_pw_cancel);

				PW_LocalPhoto.setOnClickListener(this);
				PW_TakePhoto.setOnClickListener(this);
				PW_Cancel.setOnClickListener(this);
			}

			// The popup fills the full width and height reported by MUtils, so its translucent
			// background covers the page.
			PW_head = new PopupWindow(PW_View, MUtils.getWidth(this), MUtils.getHeight(this));
			// 设置pw动画
			PW_head.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					popuClick = true;
				}
			});
			PW_head.setAnimationStyle(R.style.MY_PopupWIndow_Animation);
			// Focusable so a back press or a tap on the window closes it, which fires the dismiss
			// listener.
			PW_head.setFocusable(true);
			PW_head.setOutsideTouchable(false);
			// 设置pw显示背景及透明度
			ColorDrawable dw = new ColorDrawable(0x30000000);
			PW_head.setBackgroundDrawable(dw);
			// 设置依附在主布局上
			PW_head.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

	}

	/**
	 * 选中后返回的onActivityResult
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回的车牌
		if (requestCode == 2 && data != null) {
			// Accepts the plate whenever the result carries data, without checking resultCode.
			TV_CarNum.setText(data.getExtras().getString("carNumber") + "");
		}
		// 返回的拍照到的图片
		if (requestCode == TAKEPHOTO && resultCode == RESULT_OK) {// 返回-1就是有数据的,返回0是没数据的
			// The path must match the one built when the camera was launched: the external storage
			// root, then localTempImgDir, then localTempImgFileName.
			File tempFile = new File(Environment.getExternalStorageDirectory()
					+ "/" + localTempImgDir + "/" + localTempImgFileName);
			// Scales the photo down before showing it and encoding it as Base64.
			Bitmap bitmap = MUtils.getSmallBitmap(tempFile.getAbsolutePath());
			initBit(IV_UP, bitmap);
			IV_UP.setImageBitmap(bitmap);
		}
		// 返回的本地相册图片
		if (requestCode == PICKPHOTO && data != null) {
			Uri uri = data.getData();
			// Reads the DATA column of the picked media row to get a file path that getSmallBitmap
			// can open.
			Cursor cursor = getContentResolver().query(uri, null, null, null,
					null);
			cursor.moveToFirst();
			cursor.getString(0);
			String imgPath = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			cursor.getString(2);
			cursor.getString(3);
			cursor.close();
			Bitmap bitmap = MUtils.getSmallBitmap(imgPath);
			initBit(IV_UP, bitmap);
			IV_UP.setImageBitmap(bitmap);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 上传的是下面哪张图,就初始化哪张图
	private void initBit(ImageView iv, Bitmap bitmap) {
		// Tag is the string set in onClick for the chosen slot; only one of the four branches
		// matches.
		String s = iv.getTag().toString();
		if (s.equals("JSUP")) {
			Bit_JSUP = MUtils.Bitmap2StrByBase64(bitmap);
		}
		if (s.equals("JSDN")) {
			Bit_JSDN = MUtils.Bitmap2StrByBase64(bitmap);
		}
		if (s.equals("XSUP")) {
			Bit_XSUP = MUtils.Bitmap2StrByBase64(bitmap);
		}
		if (s.equals("XSDN")) {
			Bit_XSDN = MUtils.Bitmap2StrByBase64(bitmap);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any edit resets the email box to the normal background, undoing the error look from
		// submit.
		E_Email.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Submit mode: hides the change cover and button and shows submit, letting the user pick new
	 * photos.
	 */
	private void submit_mode() {
		changbg.setVisibility(View.GONE);
		B_Change.setVisibility(View.GONE);
		B_Submit.setVisibility(View.VISIBLE);
	}

	/**
	 * Change mode follows a successful load: it shows the cover and the change button and hides
	 * submit.
	 */
	private void change_mode() {
		changbg.setVisibility(View.VISIBLE);
		B_Change.setVisibility(View.VISIBLE);
		B_Submit.setVisibility(View.GONE);
	}

	// 无网络
	private void nonet_mode() {
		// Hides the content area too, so a failed load leaves only the header and the error toast.
		changbg.setVisibility(View.GONE);
		netok.setVisibility(View.GONE);
		B_Change.setVisibility(View.GONE);
		B_Submit.setVisibility(View.GONE);
	}

	/**
	 * Result of the single submit request: closes the dialog and toasts success or failure from
	 * the bean's success flag.
	 */
	ResultCallback<Bean_Base> updriverResult = new ResultCallback<Bean_Base>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_DriverOK.this, "上传失败,请重试");
		}

		@Override
		public void onResponse(Bean_Base response) {
			MUtils.closeDialog();
			if (response.getSuccess() == true) {
				MUtils.toast(Activity_DriverOK.this, "上传成功");
			} else {
				MUtils.toast(Activity_DriverOK.this, "上传失败,请重试");
			}
		}

	};

	/**
	 * Chained step: on success it posts plate, vehicle licence images and mobile number, and hands
	 * the reply to UpVehicleLicense; on failure it closes the dialog and shows the server error
	 * code.
	 */
	ResultCallback<Bean_Base> UpEmail = new ResultCallback<Bean_Base>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_DriverOK.this, "上传失败,请检查网络连接1");
		}

		@Override
		public void onResponse(Bean_Base response) {
			if (response.getSuccess() == true) {
				HashMap<String, String> params2 = new HashMap<String, String>();
				params2.put("carNum", TV_CarNum.getText().toString());
				params2.put("vehicleLicenseFront", Bit_XSUP);
				params2.put("vehicleLicenseBack", Bit_XSDN);
				params2.put("mobile", MyApplication.getPhone(Activity_DriverOK.this));
				Log.i("xyz", "V              " + TV_CarNum.getText().toString());
				Log.i("xyz", "V              " + Bit_XSUP);
				Log.i("xyz", "V              " + Bit_XSDN);
				Log.i("xyz", "V              " + MyApplication.phone);
				new OkHttpRequest.Builder()
						.url("http://203.0.113.10:8080/enjoy-parking//identityAuth/vehicleLicense")
						.params(params2).post(UpVehicleLicense);
			} else {
				MUtils.closeDialog();
				MUtils.toast(Activity_DriverOK.this,
						"1上传失败,错误码(" + response.getErrcode() + ")");
			}
		}
	};

	ResultCallback<Bean_Base> UpDriverLicense = new ResultCallback<Bean_Base>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_DriverOK.this, "上传失败,请检查网络连接2");
		}

		@Override
		public void onResponse(Bean_Base response) {
			if (response.getSuccess() == true) {
				MUtils.closeDialog();
				MUtils.toast(Activity_DriverOK.this, "上传成功");
			} else {
				MUtils.closeDialog();
				MUtils.toast(Activity_DriverOK.this,
						"2上传失败,错误码(" + response.getErrcode() + ")");
			}
		}
	};

	ResultCallback<Bean_Base> UpVehicleLicense = new ResultCallback<Bean_Base>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_DriverOK.this, "上传失败,请检查网络连接3");
		}

		@Override
		public void onResponse(Bean_Base response) {
			// Acts only on failure, closing the dialog and showing the error code; a success reply
			// changes nothing here.
			if (!response.getSuccess()) {
				MUtils.closeDialog();
				MUtils.toast(Activity_DriverOK.this,
						"3上传失败,错误码(" + response.getErrcode() + ")");
			}
		}
	};

	/**
	 * Result of the load posted in initInfo; drives which mode the screen ends in.
	 */
	ResultCallback<Bean_DriverInfo> GetInfo = new ResultCallback<Bean_DriverInfo>() {

		@Override
		public void onError(Request request, Exception e) {
			nonet_mode();
			MUtils.toast(Activity_DriverOK.this, "请检查网络是否连接");
			MUtils.closeDialog();
		}

		@Override
		public void onResponse(Bean_DriverInfo response) {
			if (response.getSuccess() == true) {
				E_Email.setText(response.getEmail());
				// Each image URL is loaded only when present and non-empty, so slots without a
				// stored image keep their layout image.
				if (response.getVehicle_license_front() != null
						&& !response.getVehicle_license_front().isEmpty()) {
					Picasso.with(Activity_DriverOK.this)
							.load(response.getVehicle_license_front())
							.into(IV_XS_UP);
				}
				if (response.getVehicle_license_back() != null
						&& !response.getVehicle_license_back().isEmpty()) {
					Picasso.with(Activity_DriverOK.this)
							.load(response.getVehicle_license_back())
							.into(IV_XS_DN);
				}
				if (response.getDriver_license_front() != null
						&& !response.getDriver_license_front().isEmpty()) {
					Picasso.with(Activity_DriverOK.this)
							.load(response.getDriver_license_front())
							.into(IV_JS_UP);
				}
				if (response.getDriver_license_back() != null
						&& !response.getDriver_license_back().isEmpty()) {
					Picasso.with(Activity_DriverOK.this)
							.load(response.getDriver_license_back())
							.into(IV_JS_DN);
				}
				// Switches to change mode after a successful load, whatever images were returned.
				change_mode();
				MUtils.closeDialog();
			} else {
				// A reply that is not successful is shown with the same layout as a network
				// failure, plus the server error code.
				nonet_mode();
				MUtils.closeDialog();
				MUtils.toast(Activity_DriverOK.this,
						"(错误码:" + response.getErrcode() + ") 数据获取异常,请重试");
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards resume and pause to TCAgent so its session timing follows this screen's
		// lifecycle.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
