package com.sina.weibo.sdk;

public final class R {

	private R() {}

	public static final class drawable {

		public static int retry_btn_default = 0x7f070227;

		public static int retry_btn_press = 0x7f070228;

		public static int retry_btn_selector = 0x7f070229;

		public static int weibosdk_common_shadow_top = 0x7f0702dd;

		public static int weibosdk_empty_failed = 0x7f0702de;

		private drawable() {}

	}

	public static final class color {

		public static int color_primary = 0x7f05003f;

		public static int color_primary_dark = 0x7f050040;

		private color() {}

	}

	public static final class xml {

		public static int wbsdk_filepaths = 0x7f120008;

		private xml() {}

	}

}
