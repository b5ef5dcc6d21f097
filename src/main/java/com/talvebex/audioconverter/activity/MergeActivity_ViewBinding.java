/*
 * Binds MergeActivity's views for ButterKnife. The constructor looks up each required view under
 * the given root, stores it in the activity's fields and routes clicks on fh and merge_save to
 * onViewClicked, while unbind later clears those fields and listeners.
 */
package com.talvebex.audioconverter.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;

public class MergeActivity_ViewBinding implements Unbinder {
  private MergeActivity target;

  /**
   * Holds a clicked view so unbind can remove its listener after the activity fields are nulled.
   */
  private View view7f07009a;

  private View view7f0700eb;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public MergeActivity_ViewBinding(MergeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MergeActivity_ViewBinding(final MergeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text only goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    view7f07009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mergeRv = Utils.findRequiredViewAsType(source, R.id.merge_rv, "field 'mergeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.merge_save, "field 'mergeSave' and method 'onViewClicked'");
    target.mergeSave = Utils.castView(view, R.id.merge_save, "field 'mergeSave'", RelativeLayout.class);
    view7f0700eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    MergeActivity target = this.target;
    // A second unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fh = null;
    target.mergeRv = null;
    target.mergeSave = null;
    target.titleName = null;

    view7f07009a.setOnClickListener(null);
    view7f07009a = null;
    view7f0700eb.setOnClickListener(null);
    view7f0700eb = null;
  }
}
