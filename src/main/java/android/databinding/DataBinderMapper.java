/*
 * Maps this app's data binding layouts in both directions: view tag strings to layout resource
 * ids, and layout ids plus an inflated view to binding objects. It also maps numeric
 * binding-variable ids back to their names. getLayoutId turns a tag such as "layout/item_pop_0"
 * into R.layout.item_pop. getDataBinder then turns that id and the view into a binding by calling
 * the matching class's static bind method with the given component. convertBrIdToString reads
 * names from a fixed array in a nested class. No instance state is kept, so the methods can be
 * called in any order, and a miss gives null from the binder and name lookups and 0 from
 * getLayoutId.
 */
package android.databinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ActivitySelectImageAddViewBinding;
import jz.jingshi.databinding.ActivitySelectImageViewBinding;
import jz.jingshi.databinding.BottomManagerAddBinding;
import jz.jingshi.databinding.HeadBeautyLayoutBinding;
import jz.jingshi.databinding.HeadCustomerInfoBinding;
import jz.jingshi.databinding.HeadFragment1Binding;
import jz.jingshi.databinding.HeadFragment2Binding;
import jz.jingshi.databinding.HeadPersonLayoutBinding;
import jz.jingshi.databinding.HeadRecordsrRecycleBinding;
import jz.jingshi.databinding.HomeEmptyViewBinding;
import jz.jingshi.databinding.ImageAddLableBinding;
import jz.jingshi.databinding.ItemAblumsCustomInfoBinding;
import jz.jingshi.databinding.ItemAyslysisOneBinding;
import jz.jingshi.databinding.ItemAyslysisTwoBinding;
import jz.jingshi.databinding.ItemCustomerActivityBinding;
import jz.jingshi.databinding.ItemCustomerInfoBinding;
import jz.jingshi.databinding.ItemCustomerTypeBinding;
import jz.jingshi.databinding.ItemDateProjectBinding;
import jz.jingshi.databinding.ItemDayDetailBinding;
import jz.jingshi.databinding.ItemFirstpageRecyclerBinding;
import jz.jingshi.databinding.ItemHairListBinding;
import jz.jingshi.databinding.ItemHeadDayOrderBinding;
import jz.jingshi.databinding.ItemManagerAddBinding;
import jz.jingshi.databinding.ItemMemberManageBinding;
import jz.jingshi.databinding.ItemMemberRecycleBinding;
import jz.jingshi.databinding.ItemMessageFragmentBinding;
import jz.jingshi.databinding.ItemMonthDetailBinding;
import jz.jingshi.databinding.ItemMonthPayProjectBinding;
import jz.jingshi.databinding.ItemMyMessageBinding;
import jz.jingshi.databinding.ItemNewCollectBinding;
import jz.jingshi.databinding.ItemPerfoRankBinding;
import jz.jingshi.databinding.ItemPerfomaRecyclerBinding;
import jz.jingshi.databinding.ItemPerformRecyclerBinding;
import jz.jingshi.databinding.ItemPerformanceHeadBinding;
import jz.jingshi.databinding.ItemPhotoRecyclerBinding;
import jz.jingshi.databinding.ItemPhotoRecyclerFootBinding;
import jz.jingshi.databinding.ItemPopBinding;
import jz.jingshi.databinding.ItemProjectBinding;
import jz.jingshi.databinding.ItemRecordsrRecycleBinding;
import jz.jingshi.databinding.ItemStoreBinding;
import jz.jingshi.databinding.ItemSubmitLogBinding;
import jz.jingshi.databinding.ItemSuggestBinding;
import jz.jingshi.databinding.ItemTodayBrithBinding;
import jz.jingshi.databinding.ItemTrophyBinding;
import jz.jingshi.databinding.ItemUncommitLogBinding;
import jz.jingshi.databinding.Top3ItemBeautyBinding;
import jz.jingshi.databinding.Top3ItemHairBinding;

/**
 * Package-private and without instance fields, so any instance behaves the same as any other and
 * one can serve every caller.
 */
class DataBinderMapper  {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class by switching on layoutId. Each case hands the same view and
   * bindingComponent unchanged to that class's static bind and returns its result. The view passed
   * in should be the root inflated from that same layout. For example, layoutId
   * R.layout.item_store returns ItemStoreBinding.bind(view, bindingComponent).
   */
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // R.layout values compile here as constants, which is what lets them serve as case labels.
    // Every case returns directly, so none falls through into the next.
    switch(layoutId) {
      // Cases are listed alphabetically by layout name. Their order does not change any result,
      // since each id can appear only once in the switch.
      case  R.layout.activity_select_image_add_view:{
        return ActivitySelectImageAddViewBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_select_image_view:{
        return ActivitySelectImageViewBinding.bind(view, bindingComponent);
      }
      case  R.layout.bottom_manager_add:{
        return BottomManagerAddBinding.bind(view, bindingComponent);
      }
      case  R.layout.head_beauty_layout:{
        return HeadBeautyLayoutBinding.bind(view, bindingComponent);
      }
      case  R.layout.head_customer_info:{
        return HeadCustomerInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.head_fragment1:{
        return HeadFragment1Binding.bind(view, bindingComponent);
      }
      case  R.layout.head_fragment2:{
        return HeadFragment2Binding.bind(view, bindingComponent);
      }
      case  R.layout.head_person_layout:{
        return HeadPersonLayoutBinding.bind(view, bindingComponent);
      }
      case  R.layout.head_recordsr_recycle:{
        return HeadRecordsrRecycleBinding.bind(view, bindingComponent);
      }
      case  R.layout.home_empty_view:{
        return HomeEmptyViewBinding.bind(view, bindingComponent);
      }
      case  R.layout.image_add_lable:{
        return ImageAddLableBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_ablums_custom_info:{
        return ItemAblumsCustomInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_ayslysis_one:{
        return ItemAyslysisOneBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_ayslysis_two:{
        return ItemAyslysisTwoBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_customer_activity:{
        return ItemCustomerActivityBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_customer_info:{
        return ItemCustomerInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_customer_type:{
        return ItemCustomerTypeBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_date_project:{
        return ItemDateProjectBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_day_detail:{
        return ItemDayDetailBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_firstpage_recycler:{
        return ItemFirstpageRecyclerBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_hair_list:{
        return ItemHairListBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_head_day_order:{
        return ItemHeadDayOrderBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_manager_add:{
        return ItemManagerAddBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_member_manage:{
        return ItemMemberManageBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_member_recycle:{
        return ItemMemberRecycleBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_message_fragment:{
        return ItemMessageFragmentBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_month_detail:{
        return ItemMonthDetailBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_month_pay_project:{
        return ItemMonthPayProjectBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_my_message:{
        return ItemMyMessageBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_new_collect:{
        return ItemNewCollectBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_perfo_rank:{
        return ItemPerfoRankBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_perfoma_recycler:{
        return ItemPerfomaRecyclerBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_perform_recycler:{
        return ItemPerformRecyclerBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_performance_head:{
        return ItemPerformanceHeadBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_photo_recycler:{
        return ItemPhotoRecyclerBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_photo_recycler_foot:{
        return ItemPhotoRecyclerFootBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_pop:{
        return ItemPopBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_project:{
        return ItemProjectBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_recordsr_recycle:{
        return ItemRecordsrRecycleBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_store:{
        return ItemStoreBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_submit_log:{
        return ItemSubmitLogBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_suggest:{
        return ItemSuggestBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_today_brith:{
        return ItemTodayBrithBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_trophy:{
        return ItemTrophyBinding.bind(view, bindingComponent);
      }
      case  R.layout.item_uncommit_log:{
        return ItemUncommitLogBinding.bind(view, bindingComponent);
      }
      case  R.layout.top3_item_beauty:{
        return Top3ItemBeautyBinding.bind(view, bindingComponent);
      }
      case  R.layout.top3_item_hair:{
        return Top3ItemHairBinding.bind(view, bindingComponent);
      }
    }
    // Reached for any layoutId not listed above, including the 0 that getLayoutId gives for an
    // unknown tag. The caller receives null rather than an exception and must check for it.
    return null;
  }
  /**
   * Form for a binding built from several root views at once; no layout here is handled this way,
   * so it returns null for any views array and layoutId.
   */
  ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    return null;
  }
  /**
   * Resolves a tag to a layout id in two steps. First it switches on the tag's String.hashCode()
   * to reach at most one case, then it confirms with equals, because different strings can share a
   * hash. The literals show tags follow the form "layout/<name>_0". For "layout/item_pop_0", the
   * hash reaches the case holding that literal, equals succeeds, and R.layout.item_pop is
   * returned.
   */
  int getLayoutId(String tag) {
    // Calling hashCode on null would throw, so a null tag is answered with 0, the same value an
    // unmatched tag gets.
    if (tag == null) {
      return 0;
    }
    // The hash is computed once, and equal strings always give equal hashes, which is why it can
    // select the single candidate case.
    final int code = tag.hashCode();
    switch(code) {
      // Each case label is the hash of the one tag literal checked inside it, and the labels run
      // in ascending order. A new layout needs its label to be the exact hash of its new literal,
      // or its tag will never be matched.
      case -2032207305: {
        // This literal check stops some other tag that happens to share this hash from being taken
        // as item_firstpage_recycler.
        if(tag.equals("layout/item_firstpage_recycler_0")) {
          return R.layout.item_firstpage_recycler;
        }
        // Breaking out instead of returning sends a hash match with the wrong text on to the
        // shared return of 0 after the switch.
        break;
      }
      case -1993368648: {
        if(tag.equals("layout/head_fragment1_0")) {
          return R.layout.head_fragment1;
        }
        break;
      }
      case -1993367687: {
        if(tag.equals("layout/head_fragment2_0")) {
          return R.layout.head_fragment2;
        }
        break;
      }
      case -1621042709: {
        if(tag.equals("layout/item_store_0")) {
          return R.layout.item_store;
        }
        break;
      }
      case -1479256956: {
        if(tag.equals("layout/item_head_day_order_0")) {
          return R.layout.item_head_day_order;
        }
        break;
      }
      case -1335985181: {
        if(tag.equals("layout/item_project_0")) {
          return R.layout.item_project;
        }
        break;
      }
      case -1168236032: {
        if(tag.equals("layout/item_message_fragment_0")) {
          return R.layout.item_message_fragment;
        }
        break;
      }
      case -1159164733: {
        if(tag.equals("layout/top3_item_hair_0")) {
          return R.layout.top3_item_hair;
        }
        break;
      }
      case -965513651: {
        if(tag.equals("layout/item_month_pay_project_0")) {
          return R.layout.item_month_pay_project;
        }
        break;
      }
      case -942422656: {
        if(tag.equals("layout/item_date_project_0")) {
          return R.layout.item_date_project;
        }
        break;
      }
      case -914547483: {
        if(tag.equals("layout/item_hair_list_0")) {
          return R.layout.item_hair_list;
        }
        break;
      }
      case -872260708: {
        if(tag.equals("layout/item_perfoma_recycler_0")) {
          return R.layout.item_perfoma_recycler;
        }
        break;
      }
      case -868562396: {
        if(tag.equals("layout/head_beauty_layout_0")) {
          return R.layout.head_beauty_layout;
        }
        break;
      }
      case -790283115: {
        if(tag.equals("layout/item_perform_recycler_0")) {
          return R.layout.item_perform_recycler;
        }
        break;
      }
      case -775115036: {
        if(tag.equals("layout/item_photo_recycler_0")) {
          return R.layout.item_photo_recycler;
        }
        break;
      }
      case -434150151: {
        if(tag.equals("layout/item_customer_info_0")) {
          return R.layout.item_customer_info;
        }
        break;
      }
      case -406175206: {
        if(tag.equals("layout/item_customer_activity_0")) {
          return R.layout.item_customer_activity;
        }
        break;
      }
      case -359317552: {
        if(tag.equals("layout/image_add_lable_0")) {
          return R.layout.image_add_lable;
        }
        break;
      }
      case -271307972: {
        if(tag.equals("layout/item_recordsr_recycle_0")) {
          return R.layout.item_recordsr_recycle;
        }
        break;
      }
      case -125423218: {
        if(tag.equals("layout/item_suggest_0")) {
          return R.layout.item_suggest;
        }
        break;
      }
      case -108782459: {
        if(tag.equals("layout/item_customer_type_0")) {
          return R.layout.item_customer_type;
        }
        break;
      }
      case -103255331: {
        if(tag.equals("layout/top3_item_beauty_0")) {
          return R.layout.top3_item_beauty;
        }
        break;
      }
      case 58365228: {
        if(tag.equals("layout/item_my_message_0")) {
          return R.layout.item_my_message;
        }
        break;
      }
      case 67139505: {
        if(tag.equals("layout/bottom_manager_add_0")) {
          return R.layout.bottom_manager_add;
        }
        break;
      }
      case 155286982: {
        if(tag.equals("layout/head_customer_info_0")) {
          return R.layout.head_customer_info;
        }
        break;
      }
      case 241350772: {
        if(tag.equals("layout/item_member_manage_0")) {
          return R.layout.item_member_manage;
        }
        break;
      }
      case 367747947: {
        if(tag.equals("layout/head_person_layout_0")) {
          return R.layout.head_person_layout;
        }
        break;
      }
      case 445114371: {
        if(tag.equals("layout/home_empty_view_0")) {
          return R.layout.home_empty_view;
        }
        break;
      }
      case 549883469: {
        if(tag.equals("layout/item_uncommit_log_0")) {
          return R.layout.item_uncommit_log;
        }
        break;
      }
      case 631891110: {
        if(tag.equals("layout/item_member_recycle_0")) {
          return R.layout.item_member_recycle;
        }
        break;
      }
      case 723500697: {
        if(tag.equals("layout/item_today_brith_0")) {
          return R.layout.item_today_brith;
        }
        break;
      }
      case 802146804: {
        if(tag.equals("layout/item_ayslysis_one_0")) {
          return R.layout.item_ayslysis_one;
        }
        break;
      }
      case 807042138: {
        if(tag.equals("layout/item_ayslysis_two_0")) {
          return R.layout.item_ayslysis_two;
        }
        break;
      }
      case 834658060: {
        if(tag.equals("layout/item_day_detail_0")) {
          return R.layout.item_day_detail;
        }
        break;
      }
      case 842406229: {
        if(tag.equals("layout/item_new_collect_0")) {
          return R.layout.item_new_collect;
        }
        break;
      }
      case 905877968: {
        if(tag.equals("layout/activity_select_image_add_view_0")) {
          return R.layout.activity_select_image_add_view;
        }
        break;
      }
      case 922610290: {
        if(tag.equals("layout/activity_select_image_view_0")) {
          return R.layout.activity_select_image_view;
        }
        break;
      }
      case 985223129: {
        if(tag.equals("layout/item_manager_add_0")) {
          return R.layout.item_manager_add;
        }
        break;
      }
      case 1081546347: {
        if(tag.equals("layout/item_photo_recycler_foot_0")) {
          return R.layout.item_photo_recycler_foot;
        }
        break;
      }
      case 1202096539: {
        if(tag.equals("layout/item_pop_0")) {
          return R.layout.item_pop;
        }
        break;
      }
      case 1253355368: {
        if(tag.equals("layout/item_trophy_0")) {
          return R.layout.item_trophy;
        }
        break;
      }
      case 1438513925: {
        if(tag.equals("layout/item_ablums_custom_info_0")) {
          return R.layout.item_ablums_custom_info;
        }
        break;
      }
      case 1587305192: {
        if(tag.equals("layout/item_month_detail_0")) {
          return R.layout.item_month_detail;
        }
        break;
      }
      case 1824015183: {
        if(tag.equals("layout/head_recordsr_recycle_0")) {
          return R.layout.head_recordsr_recycle;
        }
        break;
      }
      case 1842785557: {
        if(tag.equals("layout/item_submit_log_0")) {
          return R.layout.item_submit_log;
        }
        break;
      }
      case 2003007133: {
        if(tag.equals("layout/item_perfo_rank_0")) {
          return R.layout.item_perfo_rank;
        }
        break;
      }
      case 2038687047: {
        if(tag.equals("layout/item_performance_head_0")) {
          return R.layout.item_performance_head;
        }
        break;
      }
    }
    // Returned for any tag with no match. Android never assigns 0 as a resource id, so callers can
    // tell a miss from a real layout.
    return 0;
  }
  /**
   * Turns a binding-variable id into its name by using the id as an index into sKeys. Id 0 gives
   * "_all" and id 4 gives "hairListData".
   */
  String convertBrIdToString(int localId) {
    // Both bounds are checked, so a negative id, or one at or past the 15 entries (15 and up),
    // returns null instead of throwing ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
          return InnerBrLookup.sKeys[localId];
    }
    // Also the answer for ids that belong to no variable known here, so callers must handle null.
    return null;
  }
  /**
   * Keeping the table in a nested class means the JVM builds the array only when
   * convertBrIdToString first touches InnerBrLookup, not when DataBinderMapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position i holds the name for id i, so entries must stay in id order; inserting or
     * reordering one shifts the name returned for every later id. The array is static and not
     * final, so one shared instance is read by all callers.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"AlumbsCustomerData"
      ,"customerInfoData"
      ,"evaluationData"
      ,"hairListData"
      ,"headCustomerData"
      ,"itemHeadData"
      ,"messageData"
      ,"messagePushData"
      ,"monthData"
      ,"photoData"
      ,"photoFootData"
      ,"popData"
      ,"rangeData"
      ,"recyclerData"};
  }
}
