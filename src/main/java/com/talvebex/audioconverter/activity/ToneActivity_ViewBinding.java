/*
 * Binds ToneActivity's layout views into its fields and sends clicks on seven of them to the
 * activity's onViewClicked, then undoes both in unbind. The constructor looks up each view under
 * the given root and casts it to the field's declared type. For each clickable view it also keeps
 * a private reference, so that unbind can later detach that view's listener. Every lookup is
 * required, so the layout must already hold each id with the expected view type when binding runs.
 * Unbind works only once: it clears target and throws on a second call.
 */
package com.talvebex.audioconverter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;

public class ToneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private ToneActivity target;

  /**
   * Each of these fields keeps one clickable view that is given a listener in the constructor.
   * They are read only by unbind, to remove those listeners.
   */
  private View view2131165338;

  private View view2131165642;

  private View view2131165610;

  private View view2131165643;

  private View view2131165640;

  private View view2131165645;

  private View view2131165644;

  /**
   * Searches from the window's decor view, so any view in the activity's content hierarchy can be
   * found.
   */
  public ToneActivity_ViewBinding(ToneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToneActivity_ViewBinding(final ToneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that quotes the description string when the id is
    // absent, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    view2131165338 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks across all its instances, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward the clicked view itself, so the single handler can branch on
        // its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step. The cast throws if the
    // view at that id is of another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.musicCur = Utils.findRequiredViewAsType(source, R.id.music_cur, "field 'musicCur'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.music_seekBar, "field 'musicSeekBar'", SeekBar.class);
    target.musicLength = Utils.findRequiredViewAsType(source, R.id.music_length, "field 'musicLength'", TextView.class);
    target.musicLl = Utils.findRequiredViewAsType(source, R.id.music_ll, "field 'musicLl'", LinearLayout.class);
    target.ysTv = Utils.findRequiredViewAsType(source, R.id.ys_tv, "field 'ysTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ys_jian, "field 'ysJian' and method 'onViewClicked'");
    target.ysJian = Utils.castView(view, R.id.ys_jian, "field 'ysJian'", ImageView.class);
    view2131165642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ydSeekbar = Utils.findRequiredViewAsType(source, R.id.yd_seekbar, "field 'ydSeekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ys_jia, "field 'ysJia' and method 'onViewClicked'");
    target.ysJia = Utils.castView(view, R.id.ys_jia, "field 'ysJia'", ImageView.class);
    view2131165645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ydTv = Utils.findRequiredViewAsType(source, R.id.yd_tv, "field 'ydTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yd_jian, "field 'ydJian' and method 'onViewClicked'");
    target.ydJian = Utils.castView(view, R.id.yd_jian, "field 'ydJian'", ImageView.class);
    view2131165644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ysSeekbar = Utils.findRequiredViewAsType(source, R.id.ys_seekbar, "field 'ysSeekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.yd_jia, "field 'ydJia' and method 'onViewClicked'");
    target.ydJia = Utils.castView(view, R.id.yd_jia, "field 'ydJia'", ImageView.class);
    view2131165643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tone_bf, "field 'toneBf' and method 'onViewClicked'");
    target.toneBf = Utils.castView(view, R.id.tone_bf, "field 'toneBf'", ImageView.class);
    view2131165640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tone_save, "field 'toneSave' and method 'onViewClicked'");
    target.toneSave = Utils.castView(view, R.id.tone_save, "field 'toneSave'", Button.class);
    view2131165610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before any clearing makes a repeat call
    // fail at the check instead of clearing twice.
    ToneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity's fields no longer hold views from the bound
    // hierarchy.
    target.fh = null;
    target.titleName = null;
    target.fileName = null;
    target.musicCur = null;
    target.musicSeekBar = null;
    target.musicLength = null;
    target.musicLl = null;
    target.ysTv = null;
    target.ysJian = null;
    target.ydSeekbar = null;
    target.ysJia = null;
    target.ydTv = null;
    target.ydJian = null;
    target.ysSeekbar = null;
    target.ydJia = null;
    target.toneBf = null;
    target.toneSave = null;

    // Listeners are removed through the saved views, not through target's fields, because those
    // fields were just set to null.
    view2131165338.setOnClickListener(null);
    view2131165338 = null;
    view2131165642.setOnClickListener(null);
    view2131165642 = null;
    view2131165645.setOnClickListener(null);
    view2131165645 = null;
    view2131165644.setOnClickListener(null);
    view2131165644 = null;
    view2131165643.setOnClickListener(null);
    view2131165643 = null;
    view2131165640.setOnClickListener(null);
    view2131165640 = null;
    view2131165610.setOnClickListener(null);
    view2131165610 = null;
  }
}
