package com.renleto.giant.customloadingview;

public final class R {
	private R(){}
	public static final class styleable {
		private styleable(){}
		public static final int[] MaterialCircleView = { 0x7f020031,
				0x7f02004f, 0x7f020051, 0x7f0200d5 };
		public static final int MaterialCircleView_bGradient = 0;
		public static final int MaterialCircleView_circleColor = 1;
		public static final int MaterialCircleView_circleWidth = 2;
		public static final int MaterialCircleView_radius = 3;

		public static final int[] UniversalLoadingView = { 0x7f020038,
				0x7f020039 };
		public static final int UniversalLoadingView_bg_alpha = 0;
		public static final int UniversalLoadingView_bg_transparent = 1;
	}
	public static final class attr {
		private attr(){}
		public static final int bGradient = 0x7f020031;
		public static final int bg_alpha = 0x7f020038;
		public static final int bg_transparent = 0x7f020039;
		public static final int circleColor = 0x7f02004f;
		public static final int circleWidth = 0x7f020051;
		public static final int radius = 0x7f0200d5;
	}
	public static final class string {
		private string(){}
		public static final int app_name = 0x7f0b001e;
	}
}
