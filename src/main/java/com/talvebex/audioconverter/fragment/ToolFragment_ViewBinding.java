/*
 * Binder for ToolFragment that only fills toolRv from the inflated view. It throws if tool_rv is
 * absent or is not a RecyclerView. unbind clears the field and throws if it is called a second
 * time.
 */
package com.talvebex.audioconverter.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;

public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  @UiThread
  public ToolFragment_ViewBinding(ToolFragment target, View source) {
    this.target = target;

    target.toolRv = Utils.findRequiredViewAsType(source, R.id.tool_rv, "field 'toolRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolRv = null;
  }
}
