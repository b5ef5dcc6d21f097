/*
 * Binds BlendActivity's annotated fields to views found by id and routes clicks on fh and
 * blend_btn to onViewClicked. The one-argument constructor searches the activity window's decor
 * view, and each required lookup throws if the view is absent or of the wrong type. unbind
 * reverses all of this and may be called only once.
 */
package com.talvebex.audioconverter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;

public class BlendActivity_ViewBinding implements Unbinder {
  private BlendActivity target;

  private View fhView;
  private View blendBtnView;

  public BlendActivity_ViewBinding(BlendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlendActivity_ViewBinding(final BlendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    fhView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.blendRv = Utils.findRequiredViewAsType(source, R.id.blend_rv, "field 'blendRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.blend_btn, "field 'blendBtn' and method 'onViewClicked'");
    target.blendBtn = Utils.castView(view, R.id.blend_btn, "field 'blendBtn'", Button.class);
    blendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw, and removing the listeners stops the views
    // from keeping a reference to the activity.
    BlendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fh = null;
    target.titleName = null;
    target.blendRv = null;
    target.blendBtn = null;

    fhView.setOnClickListener(null);
    fhView = null;
    blendBtnView.setOnClickListener(null);
    blendBtnView = null;
  }
}
