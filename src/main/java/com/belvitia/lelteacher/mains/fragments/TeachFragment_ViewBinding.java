/*
 * Binds the views of a TeachFragment layout to the fragment's fields and wires click handling. The
 * constructor looks up each required view by id under the given root, casts it, stores it on the
 * fragment, and gives six of them a debouncing click listener that forwards to the fragment's
 * onViewClicked. Those six views are also kept here so unbind can detach their listeners. unbind
 * must follow the constructor and may run only once; it nulls every bound field on the fragment,
 * removes the listeners and drops the target.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.youth.banner.Banner;

public class TeachFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, so null here means the bindings were
   * already cleared.
   */
  private TeachFragment target;

  /**
   * The six clickable views are kept separately because unbind nulls the fragment's fields first
   * and still needs these references to remove their listeners.
   */
  private View tvTeachFNameView;

  private View ivTeachFScanView;

  private View tvTeachFNetDiskView;

  private View tvTeachFTiKuView;

  private View tvTeachFShiJView;

  private View tvTeachFTiXiView;

  /**
   * source is the root view to search; every lookup is required, so a layout missing any of the
   * fourteen ids fails here instead of leaving a null field.
   */
  public TeachFragment_ViewBinding(final TeachFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a lookup failure
    // reports which binding needed the id.
    view = Utils.findRequiredView(source, R.id.tvTeachFName, "field 'tvTeachFName' and method 'onViewClicked'");
    target.tvTeachFName = Utils.castView(view, R.id.tvTeachFName, "field 'tvTeachFName'", TextView.class);
    tvTeachFNameView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches the
    // fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same onViewClicked, so the fragment must tell the buttons
        // apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTeachFScan, "field 'ivTeachFScan' and method 'onViewClicked'");
    target.ivTeachFScan = Utils.castView(view, R.id.ivTeachFScan, "field 'ivTeachFScan'", ImageView.class);
    ivTeachFScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeachFNetDisk, "field 'tvTeachFNetDisk' and method 'onViewClicked'");
    target.tvTeachFNetDisk = Utils.castView(view, R.id.tvTeachFNetDisk, "field 'tvTeachFNetDisk'", TextView.class);
    tvTeachFNetDiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeachFTiKu, "field 'tvTeachFTiKu' and method 'onViewClicked'");
    target.tvTeachFTiKu = Utils.castView(view, R.id.tvTeachFTiKu, "field 'tvTeachFTiKu'", TextView.class);
    tvTeachFTiKuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeachFShiJ, "field 'tvTeachFShiJ' and method 'onViewClicked'");
    target.tvTeachFShiJ = Utils.castView(view, R.id.tvTeachFShiJ, "field 'tvTeachFShiJ'", TextView.class);
    tvTeachFShiJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeachFTiXi, "field 'tvTeachFTiXi' and method 'onViewClicked'");
    target.tvTeachFTiXi = Utils.castView(view, R.id.tvTeachFTiXi, "field 'tvTeachFTiXi'", TextView.class);
    tvTeachFTiXiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining eight views get no listener; findRequiredViewAsType does the lookup and the
    // cast in one call.
    target.bannerTeachF = Utils.findRequiredViewAsType(source, R.id.bannerTeachF, "field 'bannerTeachF'", Banner.class);
    target.tvTeachFBtnClassDy = Utils.findRequiredViewAsType(source, R.id.tvTeachFBtnClassDy, "field 'tvTeachFBtnClassDy'", TextView.class);
    target.tvTeachFBtnUnLockBook = Utils.findRequiredViewAsType(source, R.id.tvTeachFBtnUnLockBook, "field 'tvTeachFBtnUnLockBook'", TextView.class);
    target.tvTeachFBtnJXQZ = Utils.findRequiredViewAsType(source, R.id.tvTeachFBtnJXQZ, "field 'tvTeachFBtnJXQZ'", TextView.class);
    target.llTeachFFunctionBg = Utils.findRequiredViewAsType(source, R.id.llTeachFFunctionBg, "field 'llTeachFFunctionBg'", LinearLayout.class);
    target.vpChildrenContain = Utils.findRequiredViewAsType(source, R.id.vpChildrenContain, "field 'vpChildrenContain'", ViewPager.class);
    target.llTeachFGuidNotId = Utils.findRequiredViewAsType(source, R.id.llTeachFGuidNotId, "field 'llTeachFGuidNotId'", RelativeLayout.class);
    target.ivTeachUpdate = Utils.findRequiredViewAsType(source, R.id.ivTeachUpdate, "field 'ivTeachUpdate'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines while the fragment's fields
    // still have to be nulled.
    TeachFragment target = this.target;
    // A second unbind throws rather than failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a destroyed layout.
    target.tvTeachFName = null;
    target.ivTeachFScan = null;
    target.tvTeachFNetDisk = null;
    target.tvTeachFTiKu = null;
    target.tvTeachFShiJ = null;
    target.tvTeachFTiXi = null;
    target.bannerTeachF = null;
    target.tvTeachFBtnClassDy = null;
    target.tvTeachFBtnUnLockBook = null;
    target.tvTeachFBtnJXQZ = null;
    target.llTeachFFunctionBg = null;
    target.vpChildrenContain = null;
    target.llTeachFGuidNotId = null;
    target.ivTeachUpdate = null;

    // Each anonymous listener holds the fragment, so removing it breaks the view-to-fragment
    // reference before the stored view is dropped.
    tvTeachFNameView.setOnClickListener(null);
    tvTeachFNameView = null;
    ivTeachFScanView.setOnClickListener(null);
    ivTeachFScanView = null;
    tvTeachFNetDiskView.setOnClickListener(null);
    tvTeachFNetDiskView = null;
    tvTeachFTiKuView.setOnClickListener(null);
    tvTeachFTiKuView = null;
    tvTeachFShiJView.setOnClickListener(null);
    tvTeachFShiJView = null;
    tvTeachFTiXiView.setOnClickListener(null);
    tvTeachFTiXiView = null;
  }
}
