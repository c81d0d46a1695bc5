package com.welrovio.quiltview;

public final class R {
    public static final class attr {
        public static final int alignmentMode = 0x7f010004;
        public static final int childPadding = 0x7f01000d;
        public static final int columnCount = 0x7f010002;
        public static final int columnOrderPreserved = 0x7f010006;
        public static final int layout_column = 0x7f010009;
        public static final int layout_columnSpan = 0x7f01000a;
        public static final int layout_gravity = 0x7f01000b;
        public static final int layout_row = 0x7f010007;
        public static final int layout_rowSpan = 0x7f010008;
        public static final int orientation = 0x7f010000;
        public static final int rowCount = 0x7f010001;
        public static final int rowOrderPreserved = 0x7f010005;
        public static final int scrollOrientation = 0x7f01000c;
        public static final int useDefaultMargins = 0x7f010003;
    }
    public static final class dimen {
        public static final int default_gap = 0x7f060000;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020093;
    }
    public static final class id {
        public static final int alignBounds = 0x7f050002;
        public static final int alignMargins = 0x7f050003;
        public static final int bottom = 0x7f050005;
        public static final int center = 0x7f05000c;
        public static final int center_horizontal = 0x7f05000a;
        public static final int center_vertical = 0x7f050008;
        public static final int clip_horizontal = 0x7f05000f;
        public static final int clip_vertical = 0x7f05000e;
        public static final int end = 0x7f050011;
        public static final int fill = 0x7f05000d;
        public static final int fill_horizontal = 0x7f05000b;
        public static final int fill_vertical = 0x7f050009;
        public static final int horizontal = 0x7f050000;
        public static final int left = 0x7f050006;
        public static final int right = 0x7f050007;
        public static final int start = 0x7f050010;
        public static final int top = 0x7f050004;
        public static final int vertical = 0x7f050001;
    }
    public static final class string {
        public static final int app_name = 0x7f070000;
        public static final int hello_world = 0x7f070001;
        public static final int menu_settings = 0x7f070002;
        public static final int title_activity_main = 0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
    }
    public static final class styleable {
        /**
         * <p>Attributes recognized on children of a GridLayout; indices are the
         * GridLayout_Layout_* constants.
         * @see #GridLayout_Layout_android_layout_height
         * @see #GridLayout_Layout_android_layout_width
         * @see #GridLayout_Layout_android_layout_margin
         * @see #GridLayout_Layout_android_layout_marginBottom
         * @see #GridLayout_Layout_android_layout_marginLeft
         * @see #GridLayout_Layout_android_layout_marginRight
         * @see #GridLayout_Layout_android_layout_marginTop
         * @see #GridLayout_Layout_layout_column
         * @see #GridLayout_Layout_layout_columnSpan
         * @see #GridLayout_Layout_layout_gravity
         * @see #GridLayout_Layout_layout_row
         * @see #GridLayout_Layout_layout_rowSpan
         */
        public static final int[] GridLayout_Layout = {
            0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7,
            0x010100f8, 0x010100f9, 0x010100fa, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_height}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         * @attr name android:layout_height
         */
        public static final int GridLayout_Layout_android_layout_height = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_width}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         * @attr name android:layout_width
         */
        public static final int GridLayout_Layout_android_layout_width = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_margin}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         * @attr name android:layout_margin
         */
        public static final int GridLayout_Layout_android_layout_margin = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_marginBottom}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         * @attr name android:layout_marginBottom
         */
        public static final int GridLayout_Layout_android_layout_marginBottom = 6;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_marginLeft}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         * @attr name android:layout_marginLeft
         */
        public static final int GridLayout_Layout_android_layout_marginLeft = 3;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_marginRight}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         * @attr name android:layout_marginRight
         */
        public static final int GridLayout_Layout_android_layout_marginRight = 5;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_marginTop}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         * @attr name android:layout_marginTop
         */
        public static final int GridLayout_Layout_android_layout_marginTop = 4;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#layout_column}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         */
        public static final int GridLayout_Layout_layout_column = 9;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#layout_columnSpan}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         */
        public static final int GridLayout_Layout_layout_columnSpan = 10;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#layout_gravity}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         */
        public static final int GridLayout_Layout_layout_gravity = 11;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#layout_row}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         */
        public static final int GridLayout_Layout_layout_row = 7;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#layout_rowSpan}
         * attribute's value can be found in the {@link #GridLayout_Layout} array.
         */
        public static final int GridLayout_Layout_layout_rowSpan = 8;
        /**
         * <p>Attributes recognized on a GridLayout itself; indices are the
         * GridLayout_* constants.
         * @see #GridLayout_alignmentMode
         * @see #GridLayout_columnCount
         * @see #GridLayout_columnOrderPreserved
         * @see #GridLayout_orientation
         * @see #GridLayout_rowCount
         * @see #GridLayout_rowOrderPreserved
         * @see #GridLayout_useDefaultMargins
         */
        public static final int[] GridLayout = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#alignmentMode}
         * attribute's value can be found in the {@link #GridLayout} array.
         */
        public static final int GridLayout_alignmentMode = 4;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#columnCount}
         * attribute's value can be found in the {@link #GridLayout} array.
         */
        public static final int GridLayout_columnCount = 2;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#columnOrderPreserved}
         * attribute's value can be found in the {@link #GridLayout} array.
         */
        public static final int GridLayout_columnOrderPreserved = 6;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#orientation}
         * attribute's value can be found in the {@link #GridLayout} array.
         */
        public static final int GridLayout_orientation = 0;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#rowCount}
         * attribute's value can be found in the {@link #GridLayout} array.
         */
        public static final int GridLayout_rowCount = 1;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#rowOrderPreserved}
         * attribute's value can be found in the {@link #GridLayout} array.
         */
        public static final int GridLayout_rowOrderPreserved = 5;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#useDefaultMargins}
         * attribute's value can be found in the {@link #GridLayout} array.
         */
        public static final int GridLayout_useDefaultMargins = 3;
        /**
         * <p>Attributes recognized on a QuiltView.
         * @see #QuiltView_childPadding
         * @see #QuiltView_scrollOrientation
         */
        public static final int[] QuiltView = {
            0x7f01000c, 0x7f01000d
        };
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#childPadding}
         * attribute's value can be found in the {@link #QuiltView} array.
         */
        public static final int QuiltView_childPadding = 1;
        /**
         * <p>This symbol is the offset where the {@link com.welrovio.quiltview.R.attr#scrollOrientation}
         * attribute's value can be found in the {@link #QuiltView} array.
         */
        public static final int QuiltView_scrollOrientation = 0;
    }
}
