package com.galnodor.xPark.net;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调: the answer arrives parsed into T (the type argument of the subclass), on the main thread.
 */
public abstract class ResultCallback<T> {

	public abstract void onError(Request request, Exception e);

	public abstract void onResponse(T response);

	/** The T of the anonymous subclass, read from its generic superclass. */
	Type getType() {
		Type superclass = getClass().getGenericSuperclass();
		if (superclass instanceof ParameterizedType) {
			return ((ParameterizedType) superclass).getActualTypeArguments()[0];
		}
		return String.class;
	}
}
