/*
 * A process-wide singleton that speaks navigation route results through the system text-to-speech
 * engine, which init must start before anything is said.
 */
package com.galnodor.xPark.map;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;

import java.util.Locale;

/**
 * 语音播报: speaks what the navigation reports, with the system's text-to-speech.
 */
public class TTSController implements AMapNaviListener {
	private static TTSController instance;

	private final Context mContext;
	private TextToSpeech mTts;

	private TTSController(Context context) {
		// Keeping only the application context stops the singleton from holding on to an activity.
		mContext = context.getApplicationContext();
	}

	public static synchronized TTSController getInstance(Context context) {
		if (instance == null) {
			instance = new TTSController(context);
		}
		return instance;
	}

	/** Starts the speech engine, once. */
	public void init() {
		if (mTts == null) {
			mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
				@Override
				public void onInit(int status) {
					if (status == TextToSpeech.SUCCESS) {
						// Chinese is set only after the engine reports success.
						mTts.setLanguage(Locale.CHINESE);
					}
				}
			});
		}
	}

	private void speak(String text) {
		// Before init there is no engine and nothing is spoken; QUEUE_FLUSH cuts off any speech
		// still playing.
		if (mTts != null) {
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	@Override
	public void onCalculateRouteSuccess() {
		speak("路线规划成功,开始导航");
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		speak("路线规划失败");
	}
}
