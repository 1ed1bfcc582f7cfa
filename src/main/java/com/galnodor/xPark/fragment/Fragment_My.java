/*
 * Shows the personal-center screen: rows that each open another activity, a login entry, and a
 * round avatar that can be replaced. Tapping the avatar opens a full-screen popup offering camera,
 * gallery or cancel. onActivityResult then passes the picked image to a square crop request and
 * puts the result on the avatar. The camera path keeps one Uri in imagUri across capture, crop and
 * reload, while the gallery path gets the cropped bitmap back in the result extras.
 */
package com.galnodor.xPark.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.activity.Activity_DoReserve;
import com.galnodor.xPark.activity.Activity_DriverOK;
import com.galnodor.xPark.activity.Activity_Log;
import com.galnodor.xPark.activity.Activity_ParkPlaceOk;
import com.galnodor.xPark.activity.Activity_PayRecord;
import com.galnodor.xPark.activity.Activity_Person;
import com.galnodor.xPark.activity.Activity_ReserveRecord;
import com.galnodor.xPark.activity.Activity_ShareCheap;
import com.galnodor.xPark.activity.Activity_TollerOK;
import com.galnodor.xPark.utils.MUtils;
import com.galnodor.xPark.view.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class Fragment_My extends Fragment implements View.OnClickListener {

	private View FView;
	private CircleImageView mHead;
	private TextView Log;
	private LinearLayout L_Person,L_GetCheap,L_DoReserve
,L_ParkRecord, L_ReserveRecord,L_Collection,L_PayRecord, L_D_OK
	,L_P_OK,L_T_OK;

	private View PW_View;
	private Button PW_TakePhoto,PW_LocalPhoto,PW_Cancel;
	private PopupWindow PW_head;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FView = inflater.inflate(R.layout.fragment_my, container, false);
		initView();
		return FView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Every row, the avatar and the login text use this fragment as their listener, so onClick
	 * works out the action from the view id.
	 */
	private void initView() {
		L_D_OK = (LinearLayout) FView.findViewById(R.id.my_driverok);
		L_P_OK = (LinearLayout) FView.findViewById(R.id.my_parkplaceok);
		L_T_OK = (LinearLayout) FView.findViewById(R.id.my_tollerok);
		
		mHead = (CircleImageView) FView.findViewById(R.id.my_head);
		Log = (TextView) FView.findViewById(R.id.my_log);
		L_Person = (LinearLayout) FView.findViewById(R.id.my_person);
		L_GetCheap = (LinearLayout) FView.findViewById(R.id.my_getcheap);
		L_DoReserve = (LinearLayout) FView.findViewById(R.id.my_doreserve);
		L_ParkRecord = (LinearLayout) FView.findViewById(R.id.my_parkrecord);
		L_ReserveRecord = (LinearLayout) FView.findViewById(R.id.my_reserverecord);
		L_Collection = (LinearLayout) FView.findViewById(R.id.my_collection);
		L_PayRecord = (LinearLayout) FView.findViewById(R.id.my_payrecord);

		
		L_Person.setOnClickListener(this);
		L_GetCheap.setOnClickListener(this);
		L_DoReserve.setOnClickListener(this);
		L_ParkRecord.setOnClickListener(this);
		L_ReserveRecord.setOnClickListener(this);
		L_Collection.setOnClickListener(this);
		L_PayRecord.setOnClickListener(this);
		mHead.setOnClickListener(this);
		Log.setOnClickListener(this);
		L_D_OK.setOnClickListener(this);
		L_P_OK.setOnClickListener(this);
		L_T_OK.setOnClickListener(this);
	}

	private void showPopuWin() {

		// The popup content is inflated and its three buttons are wired only once; later calls
		// reuse them.
		if(PW_View==null || PW_LocalPhoto==null || PW_TakePhoto==null || PW_Cancel==null){
		PW_View = getActivity().getLayoutInflater().inflate(R.layout.ios_popuwindow_getmhead, null);
		PW_TakePhoto = (Button) PW_View.findViewById(R.id.my_head_pw_takephoto);
		PW_LocalPhoto = (Button) PW_View.findViewById(R.id.my_head_pw_localphoto);
		PW_Cancel = (Button) PW_View.findViewById(R.id.my_head_pw_cancel);
	
			PW_LocalPhoto.setOnClickListener(this);
			PW_TakePhoto.setOnClickListener(this);
			PW_Cancel.setOnClickListener(this);
		}

		// A new PopupWindow is built on every avatar tap, sized to the full screen width and
		// height from MUtils. It is stored in PW_head so the button handlers can dismiss it.
		PW_head = new PopupWindow(PW_View, MUtils.getWidth(getActivity()), MUtils.getHeight(getActivity()));
		PW_head.setAnimationStyle(R.style.MY_PopupWIndow_Animation);
		PW_head.setFocusable(true);
		PW_head.setOutsideTouchable(false);
		ColorDrawable dw = new ColorDrawable(0x30000000);
		PW_head.setBackgroundDrawable(dw);

		PW_head.showAtLocation(FView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_head:
			showPopuWin();
			break;
		case R.id.my_log:
			// Login is started for a result under CODE_LOGIN_OK, while the other rows use plain
			// startActivity.
			startActivityForResult(new Intent(getActivity(),Activity_Log.class), CODE_LOGIN_OK);
			break;
		case R.id.my_driverok:
			startActivity(new Intent(getActivity(),Activity_DriverOK.class));
			break;
		case R.id.my_tollerok:
			startActivity(new Intent(getActivity(),Activity_TollerOK.class));
			break;
		case R.id.my_parkplaceok:
			startActivity(new Intent(getActivity(),Activity_ParkPlaceOk.class));
			break;
		case R.id.my_person:
			startActivity(new Intent(getActivity(),Activity_Person.class));
			break;
		case R.id.my_getcheap:
			startActivity(new Intent(getActivity(),Activity_ShareCheap.class));
			break;
		case R.id.my_doreserve:
			startActivity(new Intent(getActivity(),Activity_DoReserve.class));
			break;
		case R.id.my_parkrecord:
			startActivity(new Intent(getActivity(),Activity_PayRecord.class));
			break;
		case R.id.my_reserverecord:
			startActivity(new Intent(getActivity(),Activity_ReserveRecord.class));
			break;
		// 调用系统相机、相册==================

		case R.id.my_head_pw_takephoto:
			// Each popup button first starts its action, then dismisses the popup if it is still
			// showing; cancel only dismisses.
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
		}
	}

	private static final int CODE_LOGIN_OK = 153;
	/**
	 * Request codes that onActivityResult switches on; each must be distinct so a result reaches
	 * the right step of the chain.
	 */
	private static final int CODE_GALLERY_REQUEST = 0xa0;
	private static final int CODE_CAMERA_REQUEST = 0xa1;
	private static final int CODE_GALLERY_REQUEST_RESULT = 0xa3;
	private static final int CODE_CAMERA_REQUEST_RESULT = 0xa2;

	private void choseHeadImageFromGallery() {
		Intent intentFromGallery = new Intent();
		// 设置文件类型
		intentFromGallery.setType("image/*");
		intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
	}

	private void choseHeadImageFromCameraCapture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The Uri is made before the capture and kept in imagUri, because the camera writes there
		// and the crop and reload steps reuse it.
		imagUri = getImageUri();
		// 指定图片输出地址
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imagUri);
		startActivityForResult(intent, CODE_CAMERA_REQUEST);
	}

	public void XTakePhoto(Uri uri) { // 剪切图片
		// Crops the captured photo in place to a square 320 by 320 image. The same Uri is both the
		// input and EXTRA_OUTPUT, and with return-data false the result carries no bitmap, so the
		// next step must reload the image from imagUri.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true"); // 可裁剪
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// aspectX , aspectY :宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY : 裁剪图片宽高
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		startActivityForResult(intent, CODE_CAMERA_REQUEST_RESULT);
	}

	public void XLocalPhoto(Uri uri) { // 剪切图片
		// The gallery crop asks for return-data true and sets no output Uri, so the cropped 320 by
		// 320 bitmap comes back in the result extras under data.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true"); // 可裁剪
		// aspectX , aspectY :宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX,outputY : 裁剪图片宽高
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CODE_GALLERY_REQUEST_RESULT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 获取不同请求码返回内容
		switch (requestCode) {
		case CODE_GALLERY_REQUEST:
			// A non-null result intent is enough to start the crop with the picked image's data
			// Uri.
			if (intent != null) {
				XLocalPhoto(intent.getData());
			}
			break;

		case CODE_CAMERA_REQUEST:
			// Capture success is judged by resultCode, because the camera writes to imagUri rather
			// than returning data.
			if (resultCode == Activity.RESULT_OK) {
				XTakePhoto(imagUri);
			}

			break;

		case CODE_CAMERA_REQUEST_RESULT:
			try {
				// Reads the cropped file back from imagUri; a missing or unreadable file lands in
				// the catch blocks, which log the error and show a failure toast.
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity()
						.getContentResolver(), imagUri);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
				mHead.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				MUtils.toast(getActivity(), "读取图片失败");
			} catch (IOException e) {
				e.printStackTrace();
				MUtils.toast(getActivity(), "读取图片失败");
			}
			break;

		case CODE_GALLERY_REQUEST_RESULT:
			if (intent != null) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					// The inline bitmap under the data key is set directly; if it is absent, null
					// is passed to setImageBitmap.
					Bitmap photo = extras.getParcelable("data");
					mHead.setImageBitmap(photo);
					
				}

			}
			break;

		}
		// Every request code, handled here or not, is also passed to the superclass.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	private Uri imagUri;

	// 使用系统当前日期加以调整作为照片的名称
	@SuppressLint("SimpleDateFormat")
	private Uri getImageUri() {
		// The pattern gives names shaped like IMG_yyyyMMdd_HHmmss.jpg, with the quoted IMG copied
		// literally, under DCIM on external storage. Names have one-second resolution, so two
		// captures in the same second share a file.
		java.util.Date date = new java.util.Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		Uri uri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory()
				+ "/DCIM/"
				+ dateFormat.format(date) + ".jpg"));
		return uri;
	}

}
