/*
 * Sends a form POST or a GET through one shared OkHttp client as soon as the Builder creates it,
 * then hands the callback either the parsed result or an error. A network failure, a non-2xx
 * status, or an unparsable or null body each become onError. Every delivery is posted to the main
 * thread and dropped if cancel ran first.
 */
package com.galnodor.xPark.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * 网络请求: a form POST or a GET sent with OkHttp; the answer is parsed with Gson into the
 * callback's type and handed to it on the main thread. cancel() drops the answer.
 */
public class OkHttpRequest {

	private static final OkHttpClient client = new OkHttpClient();

	private final Call call;

	/**
	 * Constructing a request enqueues it at once; there is no separate send step.
	 */
	private OkHttpRequest(Request request, final ResultCallback<?> callback) {
		call = client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				deliverError(request, e, callback);
			}

			@Override
			public void onResponse(Response response) {
				try {
					if (!response.isSuccessful()) {
						// The body is closed before reporting, so a 404, for example, reaches
						// onError as "HTTP 404".
						response.body().close();
						deliverError(response.request(), new IOException("HTTP " + response.code()), callback);
						return;
					}
					// The target type comes from the callback's type argument, or String when it
					// has none.
					Object result = new Gson().fromJson(response.body().string(), callback.getType());
					if (result == null) {
						deliverError(response.request(), new IOException("empty answer"), callback);
						return;
					}
					deliver(result, callback);
				} catch (Exception e) {
					deliverError(response.request(), e, callback);
				}
			}
		});
	}

	public void cancel() {
		call.cancel();
	}

	@SuppressWarnings("unchecked")
	private void deliver(final Object result, final ResultCallback<?> callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Cancellation is checked when the posted task runs, so a cancel made after the
				// answer arrived still suppresses it.
				if (!call.isCanceled()) {
					((ResultCallback<Object>) callback).onResponse(result);
				}
			}
		});
	}

	private void deliverError(final Request request, final Exception e, final ResultCallback<?> callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!call.isCanceled()) {
					callback.onError(request, e);
				}
			}
		});
	}

	public static class Builder {
		private String url;
		private Map<String, String> params;

		public Builder url(String url) {
			this.url = url;
			return this;
		}

		public Builder params(Map<String, String> params) {
			this.params = params;
			return this;
		}

		public <T> OkHttpRequest post(ResultCallback<T> callback) {
			FormEncodingBuilder form = new FormEncodingBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					// A null value is sent as an empty field rather than skipped.
					form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
				}
			}
			return new OkHttpRequest(new Request.Builder().url(url).post(form.build()).build(), callback);
		}

		public <T> OkHttpRequest get(ResultCallback<T> callback) {
			// GET ignores params, so any query must already be in the url.
			return new OkHttpRequest(new Request.Builder().url(url).get().build(), callback);
		}
	}
}
