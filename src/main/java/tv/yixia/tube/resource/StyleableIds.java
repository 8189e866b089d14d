/*
 * Pairs int arrays with int index constants. Each array lists its numbers in ascending order, and
 * each scalar whose name starts with an array's name plus an underscore gives a position in that
 * array. Reading one entry means indexing the array with its constant:
 * BBRecyclerView[BBRecyclerView_refresh_style] is BBRecyclerView[4], which is 2130837560. Arrays
 * and indexes must change together, because inserting or reordering an array entry shifts what
 * every later index points to.
 */
package tv.yixia.tube.resource;

public final class StyleableIds {
  /**
   * The array has five entries, so its indexes run from 0 to 4, with none repeated.
   */
  public static final int[] BBRecyclerView = { 2130837511, 2130837520, 2130837521, 2130837547, 2130837560 };

  public static final int BBRecyclerView_damp_height = 0;

  public static final int BBRecyclerView_enable_load_more = 1;

  public static final int BBRecyclerView_enable_pull_refresh = 2;

  public static final int BBRecyclerView_max_pull_height = 3;

  public static final int BBRecyclerView_refresh_style = 4;

  /**
   * Here the index order matches the alphabetical order of the suffixes and the ascending values:
   * commonNavHeight 0 reads 2130837509, enable 1 reads 2130837519 and fixTopNav 2 reads
   * 2130837527.
   */
  public static final int[] BBScrollableLayout = { 2130837509, 2130837519, 2130837527 };

  public static final int BBScrollableLayout_commonNavHeight = 0;

  public static final int BBScrollableLayout_enable = 1;

  public static final int BBScrollableLayout_fixTopNav = 2;

  /**
   * This array has a single entry, so 0 is its only valid index.
   */
  public static final int[] BSwipeBackLayout = { 2130837563 };

  public static final int BSwipeBackLayout_sbl_drag_edge = 0;

  /**
   * The fourth entry, 2130837585, breaks the run 2130837506 to 2130837508, so showShadow at index
   * 3 reads a value far from the others.
   */
  public static final int[] CircleImageView = { 2130837506, 2130837507, 2130837508, 2130837585 };

  public static final int CircleImageView_border_color = 0;

  public static final int CircleImageView_border_overlay = 1;

  public static final int CircleImageView_border_width = 2;

  public static final int CircleImageView_showShadow = 3;

  public static final int[] CoordinatorLayout = { 2130837539, 2130837589 };

  /**
   * The prefix CoordinatorLayout_Layout_ selects this seven-entry array, not the two-entry one
   * above; layout_keyline at 6 reads 2130837546. Its smallest entry, 16842931, comes first because
   * of the ascending order, so android_layout_gravity is index 0.
   */
  public static final int[] CoordinatorLayout_Layout = { 16842931, 2130837541, 2130837542, 2130837543, 2130837544, 2130837545, 2130837546 };

  public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;

  public static final int CoordinatorLayout_Layout_layout_anchor = 1;

  public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;

  public static final int CoordinatorLayout_Layout_layout_behavior = 3;

  public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

  public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;

  public static final int CoordinatorLayout_Layout_layout_keyline = 6;

  /**
   * These two indexes belong to the two-entry CoordinatorLayout array: keylines at 0 gives
   * 2130837539 and statusBarBackground at 1 gives 2130837589. Used on CoordinatorLayout_Layout,
   * they would read its unrelated first two entries.
   */
  public static final int CoordinatorLayout_keylines = 0;

  public static final int CoordinatorLayout_statusBarBackground = 1;

  public static final int[] FontFamily = { 2130837529, 2130837530, 2130837531, 2130837532, 2130837533, 2130837534 };

  public static final int FontFamily_fontProviderAuthority = 0;

  public static final int FontFamily_fontProviderCerts = 1;

  public static final int FontFamily_fontProviderFetchStrategy = 2;

  public static final int FontFamily_fontProviderFetchTimeout = 3;

  public static final int FontFamily_fontProviderPackage = 4;

  public static final int FontFamily_fontProviderQuery = 5;

  /**
   * The first three entries, 16844082, 16844083 and 16844095, are smaller than the rest, so
   * ascending order places them first. That is why android_fontWeight (16844083) is index 1 and
   * android_fontStyle (16844095) is index 2, even though they are declared the other way round
   * below.
   */
  public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130837528, 2130837535, 2130837536 };

  public static final int FontFamilyFont_android_font = 0;

  public static final int FontFamilyFont_android_fontStyle = 2;

  public static final int FontFamilyFont_android_fontWeight = 1;

  public static final int FontFamilyFont_font = 3;

  public static final int FontFamilyFont_fontStyle = 4;

  public static final int FontFamilyFont_fontWeight = 5;

  public static final int[] KgTipView = { 2130837537 };

  public static final int KgTipView_isFocusAtButton = 0;

  /**
   * The six entries are consecutive, 2130837548 to 2130837553, so index i reads 2130837548 + i;
   * for example, mv_strokeWidth at 5 reads 2130837553.
   */
  public static final int[] MsgView = { 2130837548, 2130837549, 2130837550, 2130837551, 2130837552, 2130837553 };

  public static final int MsgView_mv_backgroundColor = 0;

  public static final int MsgView_mv_cornerRadius = 1;

  public static final int MsgView_mv_isRadiusHalfHeight = 2;

  public static final int MsgView_mv_isWidthHeightEqual = 3;

  public static final int MsgView_mv_strokeColor = 4;

  public static final int MsgView_mv_strokeWidth = 5;

  /**
   * The array has eleven entries, with indexes 0 to 10. The declarations below are not in index
   * order: android_orientation is 0 (16842948) and android_descendantFocusability is 1 (16842993).
   */
  public static final int[] RecyclerView = { 16842948, 16842993, 2130837522, 2130837523, 2130837524, 2130837525, 2130837526, 2130837540, 2130837561, 2130837586, 2130837588 };

  public static final int RecyclerView_android_descendantFocusability = 1;

  public static final int RecyclerView_android_orientation = 0;

  public static final int RecyclerView_fastScrollEnabled = 2;

  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;

  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;

  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;

  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

  public static final int RecyclerView_layoutManager = 7;

  public static final int RecyclerView_reverseLayout = 8;

  public static final int RecyclerView_spanCount = 9;

  public static final int RecyclerView_stackFromEnd = 10;

  /**
   * The twenty entries are consecutive, 2130837564 to 2130837583, so index i holds 2130837564 + i;
   * for example, shimmer_tilt at 18 reads 2130837582.
   */
  public static final int[] ShimmerFrameLayout = { 2130837564, 2130837565, 2130837566, 2130837567, 2130837568, 2130837569, 2130837570, 2130837571, 2130837572, 2130837573, 2130837574, 2130837575, 2130837576, 2130837577, 2130837578, 2130837579, 2130837580, 2130837581, 2130837582, 2130837583 };

  public static final int ShimmerFrameLayout_shimmer_auto_start = 0;

  public static final int ShimmerFrameLayout_shimmer_base_alpha = 1;

  public static final int ShimmerFrameLayout_shimmer_base_color = 2;

  public static final int ShimmerFrameLayout_shimmer_clip_to_children = 3;

  public static final int ShimmerFrameLayout_shimmer_colored = 4;

  public static final int ShimmerFrameLayout_shimmer_direction = 5;

  public static final int ShimmerFrameLayout_shimmer_dropoff = 6;

  public static final int ShimmerFrameLayout_shimmer_duration = 7;

  public static final int ShimmerFrameLayout_shimmer_fixed_height = 8;

  public static final int ShimmerFrameLayout_shimmer_fixed_width = 9;

  public static final int ShimmerFrameLayout_shimmer_height_ratio = 10;

  public static final int ShimmerFrameLayout_shimmer_highlight_alpha = 11;

  public static final int ShimmerFrameLayout_shimmer_highlight_color = 12;

  public static final int ShimmerFrameLayout_shimmer_intensity = 13;

  public static final int ShimmerFrameLayout_shimmer_repeat_count = 14;

  public static final int ShimmerFrameLayout_shimmer_repeat_delay = 15;

  public static final int ShimmerFrameLayout_shimmer_repeat_mode = 16;

  public static final int ShimmerFrameLayout_shimmer_shape = 17;

  public static final int ShimmerFrameLayout_shimmer_tilt = 18;

  public static final int ShimmerFrameLayout_shimmer_width_ratio = 19;

  /**
   * The entries are not consecutive, so index and value differ by no fixed amount; for example,
   * title at 3 reads 2130837593.
   */
  public static final int[] SimpleCommonActionBar = { 2130837505, 2130837562, 2130837584, 2130837593 };

  public static final int SimpleCommonActionBar_backIcon = 0;

  public static final int SimpleCommonActionBar_rightMenuLayoutId = 1;

  public static final int SimpleCommonActionBar_showBackIcon = 2;

  public static final int SimpleCommonActionBar_title = 3;

  /**
   * The array has twenty-five entries: 2130837594 to 2130837596, then 2130837600 to 2130837621
   * with no gap. For any index i of 3 or more, the value is 2130837597 + i; for example,
   * tl_textsize at 21 gives 2130837618.
   */
  public static final int[] SlidingTabLayout = { 2130837594, 2130837595, 2130837596, 2130837600, 2130837601, 2130837602, 2130837603, 2130837604, 2130837605, 2130837606, 2130837607, 2130837608, 2130837609, 2130837610, 2130837611, 2130837612, 2130837613, 2130837614, 2130837615, 2130837616, 2130837617, 2130837618, 2130837619, 2130837620, 2130837621 };

  public static final int SlidingTabLayout_tl_divider_color = 0;

  public static final int SlidingTabLayout_tl_divider_padding = 1;

  public static final int SlidingTabLayout_tl_divider_width = 2;

  public static final int SlidingTabLayout_tl_indicator_color = 3;

  public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;

  public static final int SlidingTabLayout_tl_indicator_gravity = 5;

  public static final int SlidingTabLayout_tl_indicator_height = 6;

  public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;

  public static final int SlidingTabLayout_tl_indicator_margin_left = 8;

  public static final int SlidingTabLayout_tl_indicator_margin_right = 9;

  public static final int SlidingTabLayout_tl_indicator_margin_top = 10;

  public static final int SlidingTabLayout_tl_indicator_style = 11;

  public static final int SlidingTabLayout_tl_indicator_width = 12;

  public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;

  public static final int SlidingTabLayout_tl_tab_padding = 14;

  public static final int SlidingTabLayout_tl_tab_space_equal = 15;

  public static final int SlidingTabLayout_tl_tab_width = 16;

  public static final int SlidingTabLayout_tl_textAllCaps = 17;

  public static final int SlidingTabLayout_tl_textBold = 18;

  public static final int SlidingTabLayout_tl_textSelectColor = 19;

  public static final int SlidingTabLayout_tl_textUnselectColor = 20;

  public static final int SlidingTabLayout_tl_textsize = 21;

  public static final int SlidingTabLayout_tl_underline_color = 22;

  public static final int SlidingTabLayout_tl_underline_gravity = 23;

  /**
   * Index 24 is the last slot of the 25-entry array. Any larger index used on it would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int SlidingTabLayout_tl_underline_height = 24;
}
