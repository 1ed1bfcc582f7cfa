/*
 * A feedback form: the user types up to a counted 450 characters and may attach one photo, taken
 * with the camera or picked from the gallery. Submitting posts the phone, the text and the photo
 * as Base64, or an empty string without one, and shows a dialog until sugResult closes it. The
 * photo source is chosen in a popup whose buttons route back into this activity's onClick, and
 * popuClick keeps the popup from opening twice. The camera writes to a timestamped file;
 * onActivityResult rebuilds that path from the stored fields, loads a reduced bitmap into upBit
 * and shows it as a preview. Two taps on the preview within 500 ms hide it.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class Activity_Suggest extends Activity implements OnClickListener, TextWatcher, OnEditorActionListener {
	private ImageView B_Back, B_UpPic;
	private TextView B_Submit;

	private ImageView P_Pic1;
	private EditText ET_Suggest;
	private TextView TV_Limit;

	private View PW_View;
	private PopupWindow PW_head;
	private Button PW_TakePhoto, PW_LocalPhoto, PW_Cancel;

	// 数值变量
	private Bitmap upBit;

	/**
	 * Request codes that tell onActivityResult whether a camera or a gallery result has come back.
	 */
	private static final int TAKEPHOTO = 0x1234;
	private static final int PICKPHOTO = 0x12345;
	/**
	 * Set when the camera is launched and read again in onActivityResult, where it rebuilds the
	 * same file path.
	 */
	private String localTempImgFileName;
	private String localTempImgDir = "sharebo";

	/**
	 * True while no popup is showing. showPopuWin clears it; every dismiss path and the dismiss
	 * listener set it back.
	 */
	private Boolean popuClick = true;

	/**
	 * Double-tap state for the preview: the time of the first tap, the time of the second tap and
	 * the tap count.
	 */
	long last = 0;
	long now = 0;
	int click = 0;

	// 主入口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oldsuggestion);
		initView();
	}

	private void initView() {
		B_Back = (ImageView) findViewById(R.id.suggest_back);
		B_UpPic = (ImageView) findViewById(R.id.suggest_uppic);
		P_Pic1 = (ImageView) findViewById(R.id.suggest_pic1);
		ET_Suggest = (EditText) findViewById(R.id.suggest_edittext);
		TV_Limit = (TextView) findViewById(R.id.suggest_etlimit);
		B_Submit = (TextView) findViewById(R.id.suggest_submit);

		B_UpPic.setOnClickListener(this);
		B_Back.setOnClickListener(this);
		P_Pic1.setOnClickListener(this);
		
		ET_Suggest.addTextChangedListener(this);
		ET_Suggest.setOnEditorActionListener(this);
		
		B_Submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.suggest_back:
			finish();
			break;

		case R.id.suggest_submit:
			
			// Only an empty string is rejected; text made only of spaces passes, since isEmpty
			// checks length alone.
			if(ET_Suggest.getText().toString().isEmpty()) {
				MUtils.toast(this, "请提交有内容的信息");
				return;
			}

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", MyApplication.getPhone(this));
			params.put("content", ET_Suggest.getText().toString());
			if(upBit != null) {
				params.put("picture", MUtils.Bitmap2StrByBase64(upBit));
			}else {
				params.put("picture", "");
			}
			MUtils.getMyDialog(this);
			MUtils.showDialog();
			new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//advise/add").params(params)
					.post(sugResult);

			break;

		case R.id.suggest_pic1:
			// 双击图片时移除
			click++;
			if(click == 1) {
				last = System.currentTimeMillis();
			}
			if(click == 2) {
				click = 0;
				now = System.currentTimeMillis();
				if(now-last < 500) {
					P_Pic1.setImageResource(0);
					P_Pic1.setVisibility(View.GONE);
				}
			}
			break;

		case R.id.suggest_uppic:
			showPopuWin();
			break;

		// ===============下面为popuwindow的按钮
		// 拍照
		case R.id.my_head_pw_takephoto:
			// The camera is offered only when external storage is mounted, because the photo is
			// written there.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					File dir = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Date date = new Date(System.currentTimeMillis());
					// Produces names such as IMG_ followed by the date and the time to the second,
					// so two shots in the same second share a name.
					SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
					localTempImgFileName = dateFormat.format(date);
					File f = new File(dir, localTempImgFileName);
					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					// With EXTRA_OUTPUT the camera writes the image to this file, which is why
					// onActivityResult reads the file rather than the returned intent.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intent, TAKEPHOTO);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
			}
			if (PW_head.isShowing()) {
				PW_head.dismiss();
				popuClick = true;
			}
			break;

		// 相册
		case R.id.my_head_pw_localphoto:
			Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, PICKPHOTO);
			if (PW_head.isShowing()) {
				PW_head.dismiss();
				popuClick = true;
			}
			break;

		// 取消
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

	// 显示popuwindow
	private void showPopuWin() {
		if (popuClick) {
			popuClick = false;
			// The popup content is inflated and wired only once and then reused, while a new
			// PopupWindow is built on every call.
			if (PW_View == null || PW_LocalPhoto == null || PW_TakePhoto == null || PW_Cancel == null) {
				PW_View = getLayoutInflater().inflate(R.layout.ios_popuwindow_getmhead, null);
				PW_TakePhoto = (Button) PW_View.findViewById(R.id.my_head_pw_takephoto);
				PW_LocalPhoto = (Button) PW_View.findViewById(R.id.my_head_pw_localphoto);
				PW_Cancel = (Button) PW_View.findViewById(R.id.my_head_pw_cancel);

				PW_LocalPhoto.setOnClickListener(this);
				PW_TakePhoto.setOnClickListener(this);
				PW_Cancel.setOnClickListener(this);
			}
			PW_head = new PopupWindow(PW_View, MUtils.getWidth(this), MUtils.getHeight(this));
			PW_head.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					popuClick = true;
				}
			});
			PW_head.setAnimationStyle(R.style.MY_PopupWIndow_Animation);
			PW_head.setFocusable(true);
			PW_head.setOutsideTouchable(false);
			// Semi-transparent black backdrop (alpha 0x30) behind the popup.
			ColorDrawable dw = new ColorDrawable(0x30000000);
			PW_head.setBackgroundDrawable(dw);
			PW_head.showAtLocation(getWindow().getDecorView(),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A camera result is used only when it returns RESULT_OK; a gallery result only needs
		// non-null data.
		if (requestCode == TAKEPHOTO && resultCode == RESULT_OK) {
			File f = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/"
					+ localTempImgFileName);
			Bitmap bitmap = MUtils.getSmallBitmap(f.getAbsolutePath());
			upBit = bitmap;
			P_Pic1.setImageBitmap(bitmap);
			P_Pic1.setVisibility(View.VISIBLE);
		}
		if (requestCode == PICKPHOTO && data != null) {
			Uri uri = data.getData();
			Cursor cursor = getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			cursor.getString(0);
			// The MediaStore DATA column gives the file path that getSmallBitmap loads.
			String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			cursor.getString(2);
			cursor.getString(3);
			cursor.close();
			Bitmap bitmap = MUtils.getSmallBitmap(imgPath);

			upBit = bitmap;
			P_Pic1.setImageBitmap(bitmap);
			P_Pic1.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Shows the remaining count; 12 typed characters display "438/450". The limit is only
		// displayed here, not enforced.
		TV_Limit.setText((450 - ET_Suggest.getText().length()) + "/450");
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	
	// 软键盘“前往”键点击事件
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			MUtils.backKeyBoard(this);
		}
		// Returning false lets the editor's default handling of the action still run after the
		// keyboard is hidden.
		return false;
	}

	/**
	 * Both paths close the submit dialog first. On failure the server's error code is shown as the
	 * message.
	 */
	ResultCallback<Bean_Base> sugResult = new ResultCallback<Bean_Base>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_Suggest.this, "提交失败,请检查网络连接");
		};

		@Override
		public void onResponse(Bean_Base response) {
			MUtils.closeDialog();
			if(response.getSuccess()) {
				MUtils.toast(Activity_Suggest.this, "提交成功");
			}else {
				MUtils.toast(Activity_Suggest.this, "" + response.getErrcode());
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with TCAgent.onPause below, so the analytics session follows the activity's
		// foreground time.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

}
