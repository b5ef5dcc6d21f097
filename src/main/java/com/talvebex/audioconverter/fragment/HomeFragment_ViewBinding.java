/*
 * Binder that ButterKnife.bind builds for HomeFragment. The constructor looks up each of the ten
 * ids in the inflated layout and stores the view in the fragment's matching field. It also gives
 * each view a debouncing click listener that forwards to onViewClicked. Every view is kept in a
 * private field here as well, so unbind can later detach its listener. unbind works only once: it
 * clears the fragment's fields and the listeners, and a second call throws.
 */
package com.talvebex.audioconverter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind. Null here means the bindings are already
   * cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The other view fields below serve
   * the same role for their own ids.
   */
  private View homeMsBtnView;

  private View homeChangeLlView;

  private View homeSplicLlView;

  private View homePickLlView;

  private View homeCenterView;

  private View hyView;

  private View cjView;

  private View bdbsView;

  private View yltjView;

  private View ysphcView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message, naming the field and method
    // that could not be bound.
    view = Utils.findRequiredView(source, R.id.home_ms_btn, "field 'homeMsBtn' and method 'onViewClicked'");
    // Button.class must match the widget in the layout. Every other id in this binder is cast to
    // LinearLayout.
    target.homeMsBtn = Utils.castView(view, R.id.home_ms_btn, "field 'homeMsBtn'", Button.class);
    homeMsBtnView = view;
    // DebouncingOnClickListener calls doClick only for clicks its debounce lets through, so a fast
    // double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id. Every listener below
        // forwards the same way.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_change_ll, "field 'homeChangeLl' and method 'onViewClicked'");
    target.homeChangeLl = Utils.castView(view, R.id.home_change_ll, "field 'homeChangeLl'", LinearLayout.class);
    homeChangeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_splic_ll, "field 'homeSplicLl' and method 'onViewClicked'");
    target.homeSplicLl = Utils.castView(view, R.id.home_splic_ll, "field 'homeSplicLl'", LinearLayout.class);
    homeSplicLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pick_ll, "field 'homePickLl' and method 'onViewClicked'");
    target.homePickLl = Utils.castView(view, R.id.home_pick_ll, "field 'homePickLl'", LinearLayout.class);
    homePickLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // home_center is bound and wired like the others because its id is in HomeFragment's @OnClick
    // list.
    view = Utils.findRequiredView(source, R.id.home_center, "field 'homeCenter' and method 'onViewClicked'");
    target.homeCenter = Utils.castView(view, R.id.home_center, "field 'homeCenter'", LinearLayout.class);
    homeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hy, "field 'hy' and method 'onViewClicked'");
    target.hy = Utils.castView(view, R.id.hy, "field 'hy'", LinearLayout.class);
    hyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cj, "field 'cj' and method 'onViewClicked'");
    target.cj = Utils.castView(view, R.id.cj, "field 'cj'", LinearLayout.class);
    cjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bdbs, "field 'bdbs' and method 'onViewClicked'");
    target.bdbs = Utils.castView(view, R.id.bdbs, "field 'bdbs'", LinearLayout.class);
    bdbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yltj, "field 'yltj' and method 'onViewClicked'");
    target.yltj = Utils.castView(view, R.id.yltj, "field 'yltj'", LinearLayout.class);
    yltjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysphc, "field 'ysphc' and method 'onViewClicked'");
    target.ysphc = Utils.castView(view, R.id.ysphc, "field 'ysphc'", LinearLayout.class);
    ysphcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views of a layout that is being
    // discarded.
    target.homeMsBtn = null;
    target.homeChangeLl = null;
    target.homeSplicLl = null;
    target.homePickLl = null;
    target.homeCenter = null;
    target.hy = null;
    target.cj = null;
    target.bdbs = null;
    target.yltj = null;
    target.ysphc = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping a path
    // back to the fragment.
    homeMsBtnView.setOnClickListener(null);
    homeMsBtnView = null;
    homeChangeLlView.setOnClickListener(null);
    homeChangeLlView = null;
    homeSplicLlView.setOnClickListener(null);
    homeSplicLlView = null;
    homePickLlView.setOnClickListener(null);
    homePickLlView = null;
    homeCenterView.setOnClickListener(null);
    homeCenterView = null;
    hyView.setOnClickListener(null);
    hyView = null;
    cjView.setOnClickListener(null);
    cjView = null;
    bdbsView.setOnClickListener(null);
    bdbsView = null;
    yltjView.setOnClickListener(null);
    yltjView = null;
    ysphcView.setOnClickListener(null);
    ysphcView = null;
  }
}
