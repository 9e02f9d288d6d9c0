package com.rennolia.scale_core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int arcLineColor = 2130968643;
        public static final int drawLineSpace = 2130969063;
        public static final int drawTextSpace = 2130969065;
        public static final int everyScaleValue = 2130969118;
        public static final int indicatorColor = 2130969287;
        public static final int scaleLineColor = 2130969882;
        public static final int scaleMaxLength = 2130969883;
        public static final int scaleMin = 2130969884;
        public static final int scaleNum = 2130969885;
        public static final int scaleSpace = 2130969888;
        public static final int scaleTextColor = 2130969889;
        public static final int scaleUnit = 2130969890;
        public static final int selectTextColor = 2130969904;
        public static final int shape = 2130969912;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099756;
        public static final int colorPrimary = 2131099767;
        public static final int colorPrimaryDark = 2131099768;

        private color() {
        }
    }

    public static final class id {
        public static final int arc = 2131361918;
        public static final int line = 2131362507;

        private id() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755018;

        private mipmap() {
        }
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131952134;
    }

    public static final class style {
        public static final int AppTheme = 2132017161;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ScaleView = {R.attr.arcLineColor, R.attr.drawLineSpace, R.attr.drawTextSpace, R.attr.everyScaleValue, R.attr.indicatorColor, R.attr.scaleLineColor, R.attr.scaleMaxLength, R.attr.scaleMin, R.attr.scaleNum, R.attr.scaleSpace, R.attr.scaleTextColor, R.attr.scaleUnit, R.attr.selectTextColor, R.attr.shape};
        public static final int ScaleView_arcLineColor = 0;
        public static final int ScaleView_drawLineSpace = 1;
        public static final int ScaleView_drawTextSpace = 2;
        public static final int ScaleView_everyScaleValue = 3;
        public static final int ScaleView_indicatorColor = 4;
        public static final int ScaleView_scaleLineColor = 5;
        public static final int ScaleView_scaleMaxLength = 6;
        public static final int ScaleView_scaleMin = 7;
        public static final int ScaleView_scaleNum = 8;
        public static final int ScaleView_scaleSpace = 9;
        public static final int ScaleView_scaleTextColor = 10;
        public static final int ScaleView_scaleUnit = 11;
        public static final int ScaleView_selectTextColor = 12;
        public static final int ScaleView_shape = 13;

        private styleable() {
        }
    }
}
