/*
 * Connects the issue detail fragment to its inflated layout: loading and content containers, the
 * toolbar and its title, device and issue text fields, a WebView with its empty-state text, two
 * message boxes, a job-done container and a divider. Clicks on the job-done action go to jobUndo
 * through a debouncing listener. unbind clears the fragment reference, nulls every bound field and
 * detaches that listener, and throws if called a second time.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.FullDeviceInfoView;

public final class IssueDetailContentFragment_ViewBinding implements Unbinder {
  private IssueDetailContentFragment target;

  /**
   * This is kept only so unbind can remove the listener. Unlike mJobDoneRoot, the action view is
   * not stored on the fragment.
   */
  private View jobDoneActionView;

  public IssueDetailContentFragment_ViewBinding(final IssueDetailContentFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.layout_loading, "field 'mLoadingLayout'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHostName = Utils.findRequiredViewAsType(source, R.id.hostName, "field 'mHostName'", TextView.class);
    target.mDsInfo = Utils.findRequiredViewAsType(source, R.id.ds_info, "field 'mDsInfo'", FullDeviceInfoView.class);
    // The profile name is looked up under R.id.tag. Renaming that id in the layout makes this
    // binding throw at runtime, naming mProfileName.
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mProfileName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mOccurTime = Utils.findRequiredViewAsType(source, R.id.occur_time, "field 'mOccurTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mReasonEffect = Utils.findRequiredViewAsType(source, R.id.reason_effect, "field 'mReasonEffect'", TextView.class);
    // The WebView is bound under R.id.sop and its empty-state text under R.id.sop_empty. Both are
    // required, so the layout must contain each.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.sop, "field 'mWebView'", WebView.class);
    target.mSopEmptyView = Utils.findRequiredViewAsType(source, R.id.sop_empty, "field 'mSopEmptyView'", TextView.class);
    target.mRemindMessageBox = Utils.findRequiredViewAsType(source, R.id.message_box_remind_me, "field 'mRemindMessageBox'", TextView.class);
    target.mResolveMessageBox = Utils.findRequiredViewAsType(source, R.id.message_box_resolve, "field 'mResolveMessageBox'", TextView.class);
    target.mJobDoneRoot = Utils.findRequiredView(source, R.id.job_done_view, "field 'mJobDoneRoot'");
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerView'");
    view = Utils.findRequiredView(source, R.id.job_done_action, "method 'jobUndo'");
    jobDoneActionView = view;
    // The debouncing listener drops further clicks, on any view using this listener type, until a
    // reset posted to the main thread runs, so rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobUndo();
      }
    });
  }

  @Override
  public void unbind() {
    IssueDetailContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mContentLayout = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mHostName = null;
    target.mDsInfo = null;
    target.mProfileName = null;
    target.mStatus = null;
    target.mOccurTime = null;
    target.mTitle = null;
    target.mReasonEffect = null;
    target.mWebView = null;
    target.mSopEmptyView = null;
    target.mRemindMessageBox = null;
    target.mResolveMessageBox = null;
    target.mJobDoneRoot = null;
    target.mDividerView = null;

    // Setting the listener to null removes the anonymous listener, and with it the view's last
    // path to target.
    jobDoneActionView.setOnClickListener(null);
    jobDoneActionView = null;
  }
}
