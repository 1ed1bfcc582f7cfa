/*
 * Drives an ad carousel, a weather card and four clickable icons. onCreateView calls initView,
 * which binds the views and click handlers, posts the ad request and fills the weather card from
 * the "weather" SharedPreferences. onCreateView then labels the city and requests fresh weather.
 * The callbacks adResult and weatherResult later fill the carousel and overwrite the card.
 * weatherResult saves the seven keys that initView reads, so the next launch starts from the last
 * successful result. Auto-scroll stops in onPause and restarts in onResume and once ads arrive.
 */
package com.galnodor.xPark.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.indicator.BaseSliderView;
import cn.lightsky.infiniteindicator.indicator.DefaultSliderView;
import cn.lightsky.infiniteindicator.indicator.InfiniteIndicatorLayout;

import com.squareup.okhttp.Request;
import com.galnodor.xPark.R;
import com.galnodor.xPark.activity.Activity_Log;
import com.galnodor.xPark.activity.Activity_Main;
import com.galnodor.xPark.activity.Activity_MoreService;
import com.galnodor.xPark.activity.Activity_Wallet;
import com.galnodor.xPark.activity.Activity_YouHui;
import com.galnodor.xPark.api.HostConst;
import com.galnodor.xPark.bean.AD_List;
import com.galnodor.xPark.bean.Bean_AD;
import com.galnodor.xPark.bean.Bean_Weather;
import com.galnodor.xPark.bean.Weather_Forecast;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.HashMap;

public class Fragment_Action extends Fragment implements View.OnClickListener, BaseSliderView.OnSliderClickListener {
	private View FView;
	private ImageView personinfo, mymoney, havecheap, sos;
	private TextView locateCity, w_city, w_temp, w_data, w_temlh, w_tianqi,
			w_fengxiang, w_mark1;// 进行显示
	private ImageView w_iv;

	private InfiniteIndicatorLayout mCustoemIndicatorLayout;// 广告轮播控件
	// 广告图片地址
	private HashMap<String, String> url_maps;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run before the next line because it assigns locateCity, and weatherResult
		// later copies that label into w_city.
		FView = inflater.inflate(R.layout.fragment_action, container, false);
		initView();
		locateCity.setText("上海");
		initWeather("上海");
		return FView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	private void initView() {
		mCustoemIndicatorLayout = (InfiniteIndicatorLayout) FView
				.findViewById(R.id.indicator);
		locateCity = (TextView) FView.findViewById(R.id.action_city);
		personinfo = (ImageView) FView.findViewById(R.id.action_person);
		mymoney = (ImageView) FView.findViewById(R.id.action_qianbao);
		havecheap = (ImageView) FView.findViewById(R.id.action_havecheap);
		sos = (ImageView) FView.findViewById(R.id.action_sos);
		w_city = (TextView) FView.findViewById(R.id.weather_city);
		w_temp = (TextView) FView.findViewById(R.id.weather_temper);
		w_data = (TextView) FView.findViewById(R.id.weahter_data);
		w_iv = (ImageView) FView.findViewById(R.id.weather_iv);
		w_temlh = (TextView) FView.findViewById(R.id.weahter_temperaterlh);
		w_tianqi = (TextView) FView.findViewById(R.id.weather_qing);
		w_fengxiang = (TextView) FView.findViewById(R.id.weathre_fengxiang);
		w_mark1 = (TextView) FView.findViewById(R.id.weahter_mark1);

		sos.setOnClickListener(this);
		havecheap.setOnClickListener(this);
		personinfo.setOnClickListener(this);
		mymoney.setOnClickListener(this);

		// The ad list is requested with one fixed parameter pair, and adResult handles the reply.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("11", "22");

		new OkHttpRequest.Builder().url(HostConst.GET_AD).params(map)
				.post(adResult);

		// 先显示上次保存的天气
		SharedPreferences sp = getActivity().getSharedPreferences("weather", Activity.MODE_PRIVATE);
		// Every key defaults to the empty string, so on a first launch with no saved weather the
		// card shows blank text.
		w_city.setText(sp.getString("w_city", ""));
		w_temp.setText(sp.getString("w_temp", ""));
		w_mark1.setText(sp.getString("w_mark1", ""));
		w_data.setText(sp.getString("w_data", ""));
		w_temlh.setText(sp.getString("w_temlh", ""));
		String type = sp.getString("w_tianqi", "");
		w_tianqi.setText(type);
		w_fengxiang.setText(sp.getString("w_fengxiang", ""));
		// An empty saved condition skips the icon lookup and leaves the layout's own image.
		// Otherwise, when MUtils.setWeatherIV reports false, the drawable that w_int pairs with 阴
		// is used.
		if (!type.isEmpty())
		{
			if(!MUtils.setWeatherIV(w_iv, type, w_str, w_int))
				{
					w_iv.setImageResource(R.drawable.weather_ying);
				}
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume restarts it, and also calls startAutoScroll before any slides have been added.
		mCustoemIndicatorLayout.stopAutoScroll();
	}

	@Override
	public void onResume() {
		super.onResume();
		mCustoemIndicatorLayout.startAutoScroll();
	}

	/**
	 * These are parallel arrays: w_str[i] names the condition whose icon is w_int[i], for example
	 * 晴 at index 4 maps to weather_qingtian, so both arrays must keep the same length and order.
	 * Instance initializers run during construction, before onCreateView, so initView can use the
	 * arrays even though they appear later.
	 */
	String[] w_str = { "大雨", "多云", "多云转中雨", "雷阵雨", "晴", "小雨", "阴", "中雨" };
	int[] w_int = { R.drawable.weather_dayu, R.drawable.weather_duoyun,
			R.drawable.weather_duoyunzhuanzhongyu,
			R.drawable.weather_leizhengyu, R.drawable.weather_qingtian,
			R.drawable.weather_xiaoyu, R.drawable.weather_ying,
			R.drawable.weather_zhongyu };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_person:

			// The host activity is cast to Activity_Main, so this fragment must be hosted by
			// Activity_Main or this click throws ClassCastException.
			Activity_Main parentActivity_Main = ((Activity_Main) this.getActivity());
			parentActivity_Main.openDraw();
			break;
		case R.id.action_qianbao:// 我的钱包
			// The wallet and coupon icons both depend on MUtils.Login_ReadSP; when it returns
			// false, Activity_Log opens instead.
			if(MUtils.Login_ReadSP(getActivity()))
			{
				 startActivity(new Intent(getActivity(),Activity_Wallet.class));
				
			}else {
				 startActivity(new Intent(getActivity(),Activity_Log.class));
			}
			break;
		case R.id.action_sos:
			startActivity(new Intent(getActivity(), Activity_MoreService.class));
			break;
		case R.id.action_havecheap:
			if(MUtils.Login_ReadSP(getActivity()))
			{
				 startActivity(new Intent(getActivity(),Activity_YouHui.class));
			}else {
				 startActivity(new Intent(getActivity(),Activity_Log.class));
			}
			
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {

	}

	ResultCallback<Bean_AD> adResult = new ResultCallback<Bean_AD>() {
		@Override
		public void onError(Request request, Exception e) {
		}

		@Override
		public void onResponse(Bean_AD response) {
			if (response.getSuccess()) {
				// Leaves the carousel unchanged when the list is null or empty, or when the
				// fragment is detached, because getActivity() is then null and DefaultSliderView
				// needs it as a context.
				if (response.getAds() == null || response.getAds().isEmpty() || getActivity() == null)
					return;
				url_maps = new HashMap<>();
				for (AD_List ad : response.getAds()) {
					// Keys each ad by its creation value as a string. Two ads with equal values
					// collapse to one slide, with the later one winning. HashMap iteration order,
					// not the server's order, decides the slide order below.
					url_maps.put("" + ad.getDateCreated(), ad.getPicture());
				}

				for (String name : url_maps.keySet()) {
					DefaultSliderView textSliderView = new DefaultSliderView(
							getActivity());
					textSliderView
							.image(url_maps.get(name))
							.setScaleType(BaseSliderView.ScaleType.Fit)
							.showImageResForError(R.drawable.ic_launcher)
							.setOnSliderClickListener(Fragment_Action.this);
					// Stores the map key in the slide's bundle under "extra".
					textSliderView.getBundle().putString("extra", name);
					mCustoemIndicatorLayout.addSlider(textSliderView);
				}
				
				mCustoemIndicatorLayout
						.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
				mCustoemIndicatorLayout
						.setStopScrollWhenTouch(true);
				mCustoemIndicatorLayout.setInterval(3000);//设置滚动频率
				// Started here as well because onResume may have run before the ads arrived.
				mCustoemIndicatorLayout.startAutoScroll();
				
			}
		}
	};

	private void initWeather(String city) {
		// The city is appended to the query exactly as given, for example WEATHER + 上海, and
		// weatherResult handles the reply.
		new OkHttpRequest.Builder().url(HostConst.WEATHER + city).get(
				weatherResult);
	}

	// 获取天气预报结果回调
	ResultCallback<Bean_Weather> weatherResult = new ResultCallback<Bean_Weather>() {
		@Override
		public void onError(Request request, Exception e) {
		}

		@Override
		public void onResponse(Bean_Weather response) {
			if (response.getDesc().equals("OK")) {
				Weather_Forecast data = null;
				w_city.setText(locateCity.getText().toString());
				w_temp.setText(response.getData().getWendu());
				w_mark1.setText(" ℃");
				// Reads the forecast entry at index 1, so the list must hold at least two entries.
				// That entry's low, high, type and wind values fill the card.
				data = response.getData().getForecast().get(1);
				// The date is the device's date when the reply arrives, not a value from the
				// response. Because it is saved, the cached card shows the date of the last
				// successful fetch.
				w_data.setText(MUtils.getYMDDate() + "  " + MUtils.getWeekData());
				w_temlh.setText(MUtils.addTemLH(data.getLow(), data.getHigh()));
				String type = data.getType();
				w_tianqi.setText(type);
				w_fengxiang.setText(data.getFengxiang() + "  " + data.getFengli());
				if(!MUtils.setWeatherIV(w_iv, type, w_str, w_int)){
					w_iv.setImageResource(R.drawable.weather_ying);
				}
				Activity activity = getActivity();
				// The views are already updated above; this check only guards the
				// SharedPreferences write, which needs a context.
				if (activity == null) {
					return;
				}
				SharedPreferences sp = activity.getSharedPreferences("weather", Activity.MODE_PRIVATE);
				SharedPreferences.Editor et = sp.edit();
				et.putString("w_city",locateCity.getText().toString());
				et.putString("w_temp",response.getData().getWendu());
				et.putString("w_data",MUtils.getYMDDate() + "  " +MUtils.getWeekData());
				et.putString("w_mark1"," ℃");
				et.putString("w_temlh",MUtils.addTemLH(data.getLow(), data.getHigh()));
				et.putString("w_tianqi",type);
				et.putString("w_fengxiang",data.getFengxiang() + "  " + data.getFengli());
				// commit writes synchronously on the calling thread. The key names must match
				// those that initView reads.
				et.commit();

			}
		}
	};

}
