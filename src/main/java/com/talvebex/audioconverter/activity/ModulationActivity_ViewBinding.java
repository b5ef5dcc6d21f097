/*
 * Binds ModulationActivity's views for ButterKnife. The constructor finds each required view under
 * the given root, assigns the activity's fields and sends clicks on six views to onViewClicked.
 * unbind clears every field and detaches those six listeners. Views without click handling, such
 * as the labels and seek bars, are only assigned.
 */
package com.talvebex.audioconverter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;

public class ModulationActivity_ViewBinding implements Unbinder {
  private ModulationActivity target;

  /**
   * Each of these six fields holds one clicked view, so unbind can remove its listener even after
   * the activity's fields are nulled.
   */
  private View view7f07009a;

  private View view7f0700f6;

  private View view7f0700f1;

  private View view7f0700f3;

  private View view7f0700f2;

  private View view7f0700f4;

  /**
   * Uses the window's decor view as the root, so the activity must have called setContentView
   * first.
   */
  public ModulationActivity_ViewBinding(ModulationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModulationActivity_ViewBinding(final ModulationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the hierarchy; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    view7f07009a = view;
    // ButterKnife's debouncing listener forwards a click to doClick and drops rapid repeat clicks,
    // so onViewClicked sees at most one of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Lookup and cast are separate steps here because the uncast view is also needed for the
    // listener; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.mpdulation_img, "field 'mpdulationImg' and method 'onViewClicked'");
    target.mpdulationImg = Utils.castView(view, R.id.mpdulation_img, "field 'mpdulationImg'", ImageView.class);
    view7f0700f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modulation_left, "field 'modulationLeft' and method 'onViewClicked'");
    target.modulationLeft = Utils.castView(view, R.id.modulation_left, "field 'modulationLeft'", ImageView.class);
    view7f0700f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modulationSizeTv = Utils.findRequiredViewAsType(source, R.id.modulation_size_tv, "field 'modulationSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modulation_right, "field 'modulationRight' and method 'onViewClicked'");
    target.modulationRight = Utils.castView(view, R.id.modulation_right, "field 'modulationRight'", ImageView.class);
    view7f0700f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that need no listener.
    target.mpdulationSeekBar = Utils.findRequiredViewAsType(source, R.id.mpdulation_seekBar, "field 'mpdulationSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.modulation_play_img, "field 'modulationPlayImg' and method 'onViewClicked'");
    target.modulationPlayImg = Utils.castView(view, R.id.modulation_play_img, "field 'modulationPlayImg'", ImageView.class);
    view7f0700f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.music_seekBar, "field 'musicSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.modulation_save, "field 'modulationSave' and method 'onViewClicked'");
    target.modulationSave = Utils.castView(view, R.id.modulation_save, "field 'modulationSave'", LinearLayout.class);
    view7f0700f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModulationActivity target = this.target;
    // A second unbind call fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fh = null;
    target.titleName = null;
    target.mpdulationImg = null;
    target.fileName = null;
    target.modulationLeft = null;
    target.modulationSizeTv = null;
    target.modulationRight = null;
    target.mpdulationSeekBar = null;
    target.modulationPlayImg = null;
    target.musicSeekBar = null;
    target.modulationSave = null;

    // Listeners are detached through the held view references, because the activity fields were
    // already cleared above.
    view7f07009a.setOnClickListener(null);
    view7f07009a = null;
    view7f0700f6.setOnClickListener(null);
    view7f0700f6 = null;
    view7f0700f1.setOnClickListener(null);
    view7f0700f1 = null;
    view7f0700f3.setOnClickListener(null);
    view7f0700f3 = null;
    view7f0700f2.setOnClickListener(null);
    view7f0700f2 = null;
    view7f0700f4.setOnClickListener(null);
    view7f0700f4 = null;
  }
}
