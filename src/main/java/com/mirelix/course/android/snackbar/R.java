package com.mirelix.course.android.snackbar;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int alpha_00=0x7f040008;
        public static final int background=0x7f04000c;
        public static final int black=0x7f040005;
        public static final int blue=0x7f040004;
        public static final int gold=0x7f040011;
        public static final int gray=0x7f040009;
        public static final int green=0x7f04000f;
        public static final int grey21=0x7f040010;
        public static final int light_orange=0x7f040007;
        public static final int lucensy=0x7f040001;
        public static final int orange=0x7f040003;
        public static final int red=0x7f04000b;
        public static final int text_gray=0x7f04000e;
        public static final int trans=0x7f04000a;
        public static final int translucency=0x7f040002;
        public static final int transparent=0x7f040006;
        public static final int transparent_background=0x7f04000d;
        public static final int white=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int leftViewWidth=0x7f050003;
        public static final int magin_right=0x7f050002;
        public static final int rightViewWidth=0x7f050004;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int alarm=0x7f020001;
        public static final int bell=0x7f020002;
        public static final int bg_guide_5=0x7f020003;
        public static final int cancel=0x7f020004;
        public static final int darbare=0x7f020005;
        public static final int factor=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int index=0x7f020008;
        public static final int insetfood=0x7f020009;
        public static final int logout=0x7f02000a;
        public static final int nav_bg=0x7f02000b;
        public static final int nav_setting=0x7f02000c;
        public static final int nodata=0x7f02000d;
        public static final int noimage=0x7f02000e;
        public static final int remove=0x7f02000f;
        public static final int restaurant=0x7f020010;
        public static final int restaurant2=0x7f020011;
        public static final int right=0x7f020012;
        public static final int save=0x7f020013;
        public static final int searcher=0x7f020014;
        public static final int settings=0x7f020015;
        public static final int share=0x7f020016;
        public static final int sign=0x7f020017;
        public static final int sms=0x7f020018;
        public static final int unnamed=0x7f020019;
    }
    public static final class id {
        public static final int EditText01=0x7f080008;
        public static final int EditText02=0x7f080009;
        public static final int ImageView01=0x7f080007;
        public static final int Name=0x7f080015;
        public static final int addFav=0x7f080016;
        public static final int back=0x7f080001;
        public static final int button1=0x7f08000e;
        public static final int button2=0x7f080012;
        public static final int button3=0x7f08001e;
        public static final int button4=0x7f08001f;
        public static final int button5=0x7f08001c;
        public static final int button6=0x7f08001d;
        public static final int buttonLoadPicture=0x7f080014;
        public static final int deletefood=0x7f080019;
        public static final int editText1=0x7f080003;
        public static final int editText2=0x7f080010;
        public static final int imageButton1=0x7f08000b;
        public static final int imageButton2=0x7f08000a;
        public static final int imageView1=0x7f080013;
        public static final int ivLeft=0x7f080005;
        public static final int ivRight=0x7f080006;
        public static final int json=0x7f080018;
        public static final int layout_center=0x7f080004;
        public static final int layout_left=0x7f08001a;
        public static final int layout_right=0x7f080020;
        public static final int mylaout=0x7f08001b;
        public static final int slidingMenu=0x7f08000f;
        public static final int spinner1=0x7f080011;
        public static final int textView1=0x7f080000;
        public static final int textView2=0x7f080002;
        public static final int textView3=0x7f08000c;
        public static final int textView4=0x7f08000d;
        public static final int url=0x7f080017;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_main1=0x7f030001;
        public static final int center_v=0x7f030002;
        public static final int factor=0x7f030003;
        public static final int home=0x7f030004;
        public static final int insertfood=0x7f030005;
        public static final int jfactor=0x7f030006;
        public static final int joziatfood=0x7f030007;
        public static final int left_v=0x7f030008;
        public static final int list_item=0x7f030009;
        public static final int list_item1=0x7f03000a;
        public static final int list_layout=0x7f03000b;
        public static final int login=0x7f03000c;
        public static final int main=0x7f03000d;
        public static final int menu=0x7f03000e;
        public static final int nodata=0x7f03000f;
        public static final int right_v=0x7f030010;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
