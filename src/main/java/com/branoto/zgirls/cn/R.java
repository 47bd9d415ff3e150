package com.branoto.zgirls.cn;

public final class R {

	private R() {}

	public static final class drawable {

		public static int alipay = 0x7f07005a;

		public static int edit_text_holo_dark = 0x7f0700e7;

		public static int edit_text_holo_light = 0x7f0700e8;

		public static int ic_launcher = 0x7f07014a;

		public static int icon = 0x7f07014f;

		public static int paypal = 0x7f070211;

		public static int ssdk_auth_title_back = 0x7f070244;

		public static int ssdk_back_arr = 0x7f070245;

		public static int ssdk_logo = 0x7f070246;

		public static int ssdk_oks_classic_alipay = 0x7f070247;

		public static int ssdk_oks_classic_alipaymoments = 0x7f070248;

		public static int ssdk_oks_classic_bluetooth = 0x7f070249;

		public static int ssdk_oks_classic_check_checked = 0x7f07024a;

		public static int ssdk_oks_classic_check_default = 0x7f07024b;

		public static int ssdk_oks_classic_dingding = 0x7f07024c;

		public static int ssdk_oks_classic_douban = 0x7f07024d;

		public static int ssdk_oks_classic_dropbox = 0x7f07024e;

		public static int ssdk_oks_classic_email = 0x7f07024f;

		public static int ssdk_oks_classic_evernote = 0x7f070250;

		public static int ssdk_oks_classic_facebook = 0x7f070251;

		public static int ssdk_oks_classic_facebookmessenger = 0x7f070252;

		public static int ssdk_oks_classic_flickr = 0x7f070253;

		public static int ssdk_oks_classic_foursquare = 0x7f070254;

		public static int ssdk_oks_classic_googleplus = 0x7f070255;

		public static int ssdk_oks_classic_instagram = 0x7f070256;

		public static int ssdk_oks_classic_instapaper = 0x7f070257;

		public static int ssdk_oks_classic_kaixin = 0x7f070258;

		public static int ssdk_oks_classic_kakaostory = 0x7f070259;

		public static int ssdk_oks_classic_kakaotalk = 0x7f07025a;

		public static int ssdk_oks_classic_laiwang = 0x7f07025b;

		public static int ssdk_oks_classic_laiwangmoments = 0x7f07025c;

		public static int ssdk_oks_classic_line = 0x7f07025d;

		public static int ssdk_oks_classic_linkedin = 0x7f07025e;

		public static int ssdk_oks_classic_meipai = 0x7f07025f;

		public static int ssdk_oks_classic_mingdao = 0x7f070260;

		public static int ssdk_oks_classic_pinterest = 0x7f070261;

		public static int ssdk_oks_classic_pocket = 0x7f070262;

		public static int ssdk_oks_classic_qq = 0x7f070263;

		public static int ssdk_oks_classic_qzone = 0x7f070264;

		public static int ssdk_oks_classic_renren = 0x7f070265;

		public static int ssdk_oks_classic_shortmessage = 0x7f070266;

		public static int ssdk_oks_classic_sinaweibo = 0x7f070267;

		public static int ssdk_oks_classic_tencentweibo = 0x7f070268;

		public static int ssdk_oks_classic_tumblr = 0x7f070269;

		public static int ssdk_oks_classic_twitter = 0x7f07026a;

		public static int ssdk_oks_classic_vkontakte = 0x7f07026b;

		public static int ssdk_oks_classic_wechat = 0x7f07026c;

		public static int ssdk_oks_classic_wechatfavorite = 0x7f07026d;

		public static int ssdk_oks_classic_wechatmoments = 0x7f07026e;

		public static int ssdk_oks_classic_whatsapp = 0x7f07026f;

		public static int ssdk_oks_classic_yixin = 0x7f070270;

		public static int ssdk_oks_classic_yixinmoments = 0x7f070271;

		public static int ssdk_oks_classic_youdao = 0x7f070272;

		public static int ssdk_oks_classic_youtube = 0x7f070273;

		public static int ssdk_title_div = 0x7f070274;

		public static int textfield_activated_holo_dark = 0x7f07027e;

		public static int textfield_activated_holo_light = 0x7f07027f;

		public static int textfield_activated_mtrl_alpha = 0x7f070280;

		public static int textfield_bg_activated_holo_dark = 0x7f070281;

		public static int textfield_bg_default_holo_dark = 0x7f070282;

		public static int textfield_bg_disabled_focused_holo_dark = 0x7f070283;

		public static int textfield_bg_disabled_holo_dark = 0x7f070284;

		public static int textfield_bg_focused_holo_dark = 0x7f070285;

		public static int textfield_default = 0x7f070286;

		public static int textfield_default_holo_dark = 0x7f070287;

		public static int textfield_default_holo_light = 0x7f070288;

		public static int textfield_default_mtrl_alpha = 0x7f070289;

		public static int textfield_disabled = 0x7f07028a;

		public static int textfield_disabled_focused_holo_dark = 0x7f07028b;

		public static int textfield_disabled_focused_holo_light = 0x7f07028c;

		public static int textfield_disabled_holo_dark = 0x7f07028d;

		public static int textfield_disabled_holo_light = 0x7f07028e;

		public static int textfield_disabled_selected = 0x7f07028f;

		public static int textfield_focused_holo_dark = 0x7f070290;

		public static int textfield_focused_holo_light = 0x7f070291;

		public static int textfield_longpress_holo = 0x7f070292;

		public static int textfield_multiline_activated_holo_dark = 0x7f070293;

		public static int textfield_multiline_activated_holo_light = 0x7f070294;

		public static int textfield_multiline_default_holo_dark = 0x7f070295;

		public static int textfield_multiline_default_holo_light = 0x7f070296;

		public static int textfield_multiline_disabled_focused_holo_dark = 0x7f070297;

		public static int textfield_multiline_disabled_focused_holo_light = 0x7f070298;

		public static int textfield_multiline_disabled_holo_dark = 0x7f070299;

		public static int textfield_multiline_disabled_holo_light = 0x7f07029a;

		public static int textfield_multiline_focused_holo_dark = 0x7f07029b;

		public static int textfield_multiline_focused_holo_light = 0x7f07029c;

		public static int textfield_pressed_holo = 0x7f07029d;

		public static int textfield_search_activated_mtrl_alpha = 0x7f07029e;

		public static int textfield_search_default = 0x7f07029f;

		public static int textfield_search_default_holo_dark = 0x7f0702a0;

		public static int textfield_search_default_holo_light = 0x7f0702a1;

		public static int textfield_search_default_mtrl_alpha = 0x7f0702a2;

		public static int textfield_search_empty_default = 0x7f0702a3;

		public static int textfield_search_empty_pressed = 0x7f0702a4;

		public static int textfield_search_empty_selected = 0x7f0702a5;

		public static int textfield_search_pressed = 0x7f0702a6;

		public static int textfield_search_right_default_holo_dark = 0x7f0702a7;

		public static int textfield_search_right_default_holo_light = 0x7f0702a8;

		public static int textfield_search_right_selected_holo_dark = 0x7f0702a9;

		public static int textfield_search_right_selected_holo_light = 0x7f0702aa;

		public static int textfield_search_selected = 0x7f0702ab;

		public static int textfield_search_selected_holo_dark = 0x7f0702ac;

		public static int textfield_search_selected_holo_light = 0x7f0702ad;

		public static int textfield_selected = 0x7f0702ae;

		public static int weixin = 0x7f0702df;

		private drawable() {}

	}

	public static final class id {

		public static int LinearLayout1 = 0x7f080006;

		public static int LinearLayout2 = 0x7f080007;

		public static int btn_cancel = 0x7f08005e;

		public static int btn_ok = 0x7f08005f;

		public static int exitGameBackground = 0x7f0800df;

		public static int formcustomspinner_list = 0x7f08010c;

		public static int imageAlipay = 0x7f08013d;

		public static int imageweixin = 0x7f08013f;

		public static int label = 0x7f080148;

		public static int layout_myview = 0x7f08014b;

		public static int negativeButton = 0x7f080191;

		public static int payreslt = 0x7f0801ac;

		public static int positiveButton = 0x7f0801b2;

		public static int pushmsg = 0x7f0801c4;

		public static int textView1 = 0x7f080255;

		public static int title = 0x7f080262;

		public static int txtAlipay = 0x7f080272;

		public static int txtPaypal = 0x7f080273;

		private id() {}

	}

	public static final class layout {

		public static int alert_pay_select_dialog = 0x7f0b001e;

		public static int formcommonlist = 0x7f0b0049;

		public static int formcommonlist1 = 0x7f0b004a;

		public static int pay_result = 0x7f0b008f;

		public static int paychoose = 0x7f0b0090;

		public static int push_msg = 0x7f0b0097;

		public static int rtu_item = 0x7f0b0098;

		private layout() {}

	}

	public static final class xml {

		public static int network_security_config = 0x7f120002;

		private xml() {}

	}

	public static final class string {

		public static int alipay_name = 0x7f0f001b;

		public static int app_name = 0x7f0f001e;

		public static int paypal_name = 0x7f0f0102;

		public static int ssdk_alipay = 0x7f0f011f;

		public static int ssdk_alipay_client_inavailable = 0x7f0f0120;

		public static int ssdk_alipaymoments = 0x7f0f0121;

		public static int ssdk_bluetooth = 0x7f0f0122;

		public static int ssdk_dingding = 0x7f0f0123;

		public static int ssdk_douban = 0x7f0f0124;

		public static int ssdk_dropbox = 0x7f0f0125;

		public static int ssdk_email = 0x7f0f0126;

		public static int ssdk_evernote = 0x7f0f0127;

		public static int ssdk_facebook = 0x7f0f0128;

		public static int ssdk_facebookmessenger = 0x7f0f0129;

		public static int ssdk_facebookmessenger_client_inavailable = 0x7f0f012a;

		public static int ssdk_flickr = 0x7f0f012b;

		public static int ssdk_foursquare = 0x7f0f012c;

		public static int ssdk_gender_female = 0x7f0f012d;

		public static int ssdk_gender_male = 0x7f0f012e;

		public static int ssdk_google_plus_client_inavailable = 0x7f0f012f;

		public static int ssdk_googleplus = 0x7f0f0130;

		public static int ssdk_instagram = 0x7f0f0131;

		public static int ssdk_instagram_client_inavailable = 0x7f0f0132;

		public static int ssdk_instapager_email_or_password_incorrect = 0x7f0f0133;

		public static int ssdk_instapaper = 0x7f0f0134;

		public static int ssdk_instapaper_email = 0x7f0f0135;

		public static int ssdk_instapaper_login = 0x7f0f0136;

		public static int ssdk_instapaper_logining = 0x7f0f0137;

		public static int ssdk_instapaper_pwd = 0x7f0f0138;

		public static int ssdk_kaixin = 0x7f0f0139;

		public static int ssdk_kakaostory = 0x7f0f013a;

		public static int ssdk_kakaostory_client_inavailable = 0x7f0f013b;

		public static int ssdk_kakaotalk = 0x7f0f013c;

		public static int ssdk_kakaotalk_client_inavailable = 0x7f0f013d;

		public static int ssdk_laiwang = 0x7f0f013e;

		public static int ssdk_laiwang_client_inavailable = 0x7f0f013f;

		public static int ssdk_laiwangmoments = 0x7f0f0140;

		public static int ssdk_line = 0x7f0f0141;

		public static int ssdk_line_client_inavailable = 0x7f0f0142;

		public static int ssdk_linkedin = 0x7f0f0143;

		public static int ssdk_meipai = 0x7f0f0144;

		public static int ssdk_mingdao = 0x7f0f0145;

		public static int ssdk_mingdao_share_content = 0x7f0f0146;

		public static int ssdk_neteasemicroblog = 0x7f0f0147;

		public static int ssdk_oks_cancel = 0x7f0f0148;

		public static int ssdk_oks_confirm = 0x7f0f0149;

		public static int ssdk_oks_contacts = 0x7f0f014a;

		public static int ssdk_oks_multi_share = 0x7f0f014b;

		public static int ssdk_oks_pull_to_refresh = 0x7f0f014c;

		public static int ssdk_oks_refreshing = 0x7f0f014d;

		public static int ssdk_oks_release_to_refresh = 0x7f0f014e;

		public static int ssdk_oks_share = 0x7f0f014f;

		public static int ssdk_oks_share_canceled = 0x7f0f0150;

		public static int ssdk_oks_share_completed = 0x7f0f0151;

		public static int ssdk_oks_share_failed = 0x7f0f0152;

		public static int ssdk_oks_sharing = 0x7f0f0153;

		public static int ssdk_pinterest = 0x7f0f0154;

		public static int ssdk_pinterest_client_inavailable = 0x7f0f0155;

		public static int ssdk_plurk = 0x7f0f0156;

		public static int ssdk_pocket = 0x7f0f0157;

		public static int ssdk_qq = 0x7f0f0158;

		public static int ssdk_qq_client_inavailable = 0x7f0f0159;

		public static int ssdk_qzone = 0x7f0f015a;

		public static int ssdk_renren = 0x7f0f015b;

		public static int ssdk_share_to_facebook = 0x7f0f015c;

		public static int ssdk_share_to_googleplus = 0x7f0f015d;

		public static int ssdk_share_to_mingdao = 0x7f0f015e;

		public static int ssdk_share_to_qq = 0x7f0f015f;

		public static int ssdk_share_to_qzone = 0x7f0f0160;

		public static int ssdk_share_to_qzone_default = 0x7f0f0161;

		public static int ssdk_share_to_youtube = 0x7f0f0162;

		public static int ssdk_shortmessage = 0x7f0f0163;

		public static int ssdk_sinaweibo = 0x7f0f0164;

		public static int ssdk_sohumicroblog = 0x7f0f0165;

		public static int ssdk_sohusuishenkan = 0x7f0f0166;

		public static int ssdk_symbol_ellipsis = 0x7f0f0167;

		public static int ssdk_tencentweibo = 0x7f0f0168;

		public static int ssdk_tumblr = 0x7f0f0169;

		public static int ssdk_twitter = 0x7f0f016a;

		public static int ssdk_use_login_button = 0x7f0f016b;

		public static int ssdk_vkontakte = 0x7f0f016c;

		public static int ssdk_website = 0x7f0f016d;

		public static int ssdk_wechat = 0x7f0f016e;

		public static int ssdk_wechat_client_inavailable = 0x7f0f016f;

		public static int ssdk_wechatfavorite = 0x7f0f0170;

		public static int ssdk_wechatmoments = 0x7f0f0171;

		public static int ssdk_weibo_oauth_regiseter = 0x7f0f0172;

		public static int ssdk_weibo_upload_content = 0x7f0f0173;

		public static int ssdk_whatsapp = 0x7f0f0174;

		public static int ssdk_whatsapp_client_inavailable = 0x7f0f0175;

		public static int ssdk_yixin = 0x7f0f0176;

		public static int ssdk_yixin_client_inavailable = 0x7f0f0177;

		public static int ssdk_yixinmoments = 0x7f0f0178;

		public static int ssdk_youdao = 0x7f0f0179;

		public static int ssdk_youtube = 0x7f0f017a;

		private string() {}

	}

}
