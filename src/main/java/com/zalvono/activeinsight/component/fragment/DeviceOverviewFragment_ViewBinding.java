/*
 * Fills the device overview fragment's fields with views found by id in its inflated layout:
 * containers, text views, overview item rows and storage views. It keeps only the fragment
 * reference and attaches no listeners, so unbind just drops that reference and sets each bound
 * field back to null. One instance serves one bind and one unbind, and a second unbind throws.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.FullDeviceInfoView;
import com.zalvono.activeinsight.component.view.OverviewItemView;
import com.zalvono.activeinsight.component.view.StorageUsageView;

public final class DeviceOverviewFragment_ViewBinding implements Unbinder {
  private DeviceOverviewFragment target;

  public DeviceOverviewFragment_ViewBinding(DeviceOverviewFragment target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException, with the quoted field name in the message, when
    // the id is missing from source. Typed lookups also throw when the view is not assignable to
    // the stated class.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", NestedScrollView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", ConstraintLayout.class);
    target.mDeviceInfoView = Utils.findRequiredViewAsType(source, R.id.device_info, "field 'mDeviceInfoView'", FullDeviceInfoView.class);
    target.mLastConnect = Utils.findRequiredViewAsType(source, R.id.txt_last_connect_time, "field 'mLastConnect'", TextView.class);
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'mLabelView'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mPerformanceItemView = Utils.findRequiredViewAsType(source, R.id.view_item_performance, "field 'mPerformanceItemView'", OverviewItemView.class);
    target.mStorageItemView = Utils.findRequiredViewAsType(source, R.id.view_item_storage, "field 'mStorageItemView'", OverviewItemView.class);
    target.mStorageUsageView = Utils.findRequiredViewAsType(source, R.id.storage_usage_view, "field 'mStorageUsageView'", StorageUsageView.class);
    // findRequiredView returns a plain View without a type check, so the layout may use any view
    // type for this id and for the two block layouts below.
    target.mStorageOfflineView = Utils.findRequiredView(source, R.id.storage_offline, "field 'mStorageOfflineView'");
    target.mIssueItemView = Utils.findRequiredViewAsType(source, R.id.view_item_event, "field 'mIssueItemView'", OverviewItemView.class);
    target.mServiceItemView = Utils.findRequiredViewAsType(source, R.id.view_item_service, "field 'mServiceItemView'", OverviewItemView.class);
    target.mIssueBlockLayout = Utils.findRequiredView(source, R.id.issue_status_layout, "field 'mIssueBlockLayout'");
    target.mMetricsBlockLayout = Utils.findRequiredView(source, R.id.metrics_layout, "field 'mMetricsBlockLayout'");
  }

  @Override
  public void unbind() {
    DeviceOverviewFragment target = this.target;
    // Reading then clearing target means a later unbind sees null and throws, so the fragment must
    // call unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the fragment, which can outlive its view tree.
    // Code that reads these fields after unbind gets null.
    target.mMainLayout = null;
    target.mEmptyLayout = null;
    target.mDeviceInfoView = null;
    target.mLastConnect = null;
    target.mLabelView = null;
    target.mSwipeLayout = null;
    target.mPerformanceItemView = null;
    target.mStorageItemView = null;
    target.mStorageUsageView = null;
    target.mStorageOfflineView = null;
    target.mIssueItemView = null;
    target.mServiceItemView = null;
    target.mIssueBlockLayout = null;
    target.mMetricsBlockLayout = null;
  }
}
