package com.galnodor.xPark.entity;

import java.util.List;

/**
 * 版本更新: the published versions, newest first.
 */
public class E_Update {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private String version;
		private String url;

		/** The version code, as text. */
		public String getVersion() {
			return version;
		}

		/** Where the package is downloaded. */
		public String getUrl() {
			return url;
		}
	}
}
