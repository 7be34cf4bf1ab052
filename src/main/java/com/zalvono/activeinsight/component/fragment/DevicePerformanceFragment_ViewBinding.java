/*
 * Binds the performance fragment's toolbar, device header texts, tab strip, loading and scroll
 * containers, swipe-refresh wrapper, nine chart views and a scroll-to-top button from its inflated
 * layout into the fragment's fields. No listeners are attached here, so any click, tab or scroll
 * behaviour has to be set up by the fragment after this constructor has filled the fields. unbind
 * reverses the binding by clearing its own reference and every field it set, and may be called
 * only once.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.FullDeviceInfoView;
import com.zalvono.activeinsight.component.view.LockableNestedScrollView;
import com.zalvono.activeinsight.component.view.PerformanceChartView;

public final class DevicePerformanceFragment_ViewBinding implements Unbinder {
  private DevicePerformanceFragment target;

  public DevicePerformanceFragment_ViewBinding(DevicePerformanceFragment target, View source) {
    this.target = target;

    // The constructor resolves every id before returning, so a single missing or mistyped view
    // aborts the whole binding with an IllegalStateException that names its field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeviceInfoView = Utils.findRequiredViewAsType(source, R.id.device_info, "field 'mDeviceInfoView'", FullDeviceInfoView.class);
    target.mLastConnect = Utils.findRequiredViewAsType(source, R.id.txt_last_connect_time, "field 'mLastConnect'", TextView.class);
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'mLabelView'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The loading container is the only untyped lookup here. Every other field is checked against
    // the class given as the last argument.
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    // The typed lookup fails unless the view with id main_layout in this layout is assignable to
    // LockableNestedScrollView.
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mScrollLayout'", LockableNestedScrollView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // Each chart id goes to its own PerformanceChartView field. Binding one id to two fields would
    // give both fields the same view rather than fail.
    target.mCpuUtilChart = Utils.findRequiredViewAsType(source, R.id.chart_cpu_util, "field 'mCpuUtilChart'", PerformanceChartView.class);
    target.mCpuLoadChart = Utils.findRequiredViewAsType(source, R.id.chart_cpu_load_avg, "field 'mCpuLoadChart'", PerformanceChartView.class);
    target.mMemoryUtilChart = Utils.findRequiredViewAsType(source, R.id.chart_memory_util, "field 'mMemoryUtilChart'", PerformanceChartView.class);
    target.mDiskIopsReadChart = Utils.findRequiredViewAsType(source, R.id.chart_iops_read, "field 'mDiskIopsReadChart'", PerformanceChartView.class);
    target.mDiskIopsWriteChart = Utils.findRequiredViewAsType(source, R.id.chart_iops_write, "field 'mDiskIopsWriteChart'", PerformanceChartView.class);
    target.mDiskThroughputReadChart = Utils.findRequiredViewAsType(source, R.id.chart_throughput_read, "field 'mDiskThroughputReadChart'", PerformanceChartView.class);
    target.mDiskThroughputWriteChart = Utils.findRequiredViewAsType(source, R.id.chart_throughput_write, "field 'mDiskThroughputWriteChart'", PerformanceChartView.class);
    target.mNetworkReceivedChart = Utils.findRequiredViewAsType(source, R.id.chart_network_received, "field 'mNetworkReceivedChart'", PerformanceChartView.class);
    target.mNetworkSentChart = Utils.findRequiredViewAsType(source, R.id.chart_network_sent, "field 'mNetworkSentChart'", PerformanceChartView.class);
    // The check is by assignability, so the scroll-to-top control may be an ImageButton or any
    // subclass of it.
    target.mScrollTopFab = Utils.findRequiredViewAsType(source, R.id.scrollToTopButton, "field 'mScrollTopFab'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DevicePerformanceFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment no longer holds the chart
    // views after unbind.
    target.mToolbar = null;
    target.mDeviceInfoView = null;
    target.mLastConnect = null;
    target.mLabelView = null;
    target.mTabLayout = null;
    target.mLoadingLayout = null;
    target.mScrollLayout = null;
    target.mSwipeLayout = null;
    target.mCpuUtilChart = null;
    target.mCpuLoadChart = null;
    target.mMemoryUtilChart = null;
    target.mDiskIopsReadChart = null;
    target.mDiskIopsWriteChart = null;
    target.mDiskThroughputReadChart = null;
    target.mDiskThroughputWriteChart = null;
    target.mNetworkReceivedChart = null;
    target.mNetworkSentChart = null;
    target.mScrollTopFab = null;
  }
}
