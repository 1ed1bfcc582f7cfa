package com.galnodor.xPark.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.util.BitmapUtil;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.KeyBoardUtil;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.WindowUtil;

import java.io.File;

/**
 * 旧版工具: the older screens' helpers, handing on to the app's util classes.
 */
public class MUtils {

	/** Time left of the SMS-code countdown, in ms; a full minute when none runs. */
	public static long startCount = 60 * 1000;

	private static Context dialogContext;

	private MUtils() {
	}

	public static void toast(Context context, String text) {
		ToastUtil.showShortToast(text);
	}

	/** Prepares the one waiting dialog for the screen context; showDialog shows it. */
	public static void getMyDialog(Context context) {
		dialogContext = context;
	}

	public static void showDialog() {
		ProDialogUtil.show(dialogContext);
	}

	public static void closeDialog() {
		ProDialogUtil.close();
	}

	public static void backKeyBoard(Activity activity) {
		KeyBoardUtil.getInstance().hide(activity);
	}

	public static int getWidth(Context context) {
		return WindowUtil.getScreenWidth(context);
	}

	public static int getHeight(Context context) {
		return WindowUtil.getScreenHeight(context);
	}

	/** The picture file at filePath, scaled down for upload. */
	public static Bitmap getSmallBitmap(String filePath) {
		return BitmapUtil.getPressedBitmap(MyApplication.getInstance(), Uri.fromFile(new File(filePath)));
	}

	public static String Bitmap2StrByBase64(Bitmap bitmap) {
		return BitmapUtil.getData(bitmap);
	}

	public static boolean phoneOK(Context context, String phone) {
		return !OKUtil.isErroPhone(phone);
	}

	public static boolean EmailOK(String email) {
		return !OKUtil.isErroEmail(email);
	}

	/** Whether the older version's login is kept (SharedPreferences "login", key "login"). */
	public static boolean Login_ReadSP(Context context) {
		return context.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("login", false);
	}

	public static boolean networkStatusOK(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getYMDDate() {
		return DatesUtil.getCurDateStr("yyyy年MM月dd日");
	}

	/** Today's weekday, such as 星期三. */
	public static String getWeekData() {
		return DatesUtil.getCurDateStr("EEEE");
	}

	/** The forecast's "低温 5℃" and "高温 15℃" as "5℃ ~ 15℃". */
	public static String addTemLH(String low, String high) {
		return low.replaceAll("[^0-9℃-]", "") + " ~ " + high.replaceAll("[^0-9℃-]", "");
	}

	/** Shows the picture of weather type (drawables[i] for names[i]); false when type is not among names. */
	public static boolean setWeatherIV(ImageView iv, String type, String[] names, int[] drawables) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(type)) {
				iv.setImageResource(drawables[i]);
				return true;
			}
		}
		return false;
	}
}
