/*
 * Connects PhoneMusicActivity's layout views to its fields and routes clicks on four of them to
 * onViewClicked. unbind undoes both. The constructor must run before unbind, and unbind may run
 * only once.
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

public class PhoneMusicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so that a second unbind can be detected.
   */
  private PhoneMusicActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View fhClick;
  private View musicPlayClick;
  private View phoneMusicSetClick;
  private View phoneChangeNameClick;

  /**
   * Uses the window's decor view as the search root, so any view in the content layout is found.
   */
  public PhoneMusicActivity_ViewBinding(PhoneMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMusicActivity_ViewBinding(final PhoneMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field in the message; castView then
    // checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    fhClick = view;
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one. It shares
    // that state with every other such listener, so a quick second tap on any of these views is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_play, "field 'musicPlay' and method 'onViewClicked'");
    target.musicPlay = Utils.castView(view, R.id.music_play, "field 'musicPlay'", ImageView.class);
    musicPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.musicLeft = Utils.findRequiredViewAsType(source, R.id.music_left, "field 'musicLeft'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.musicRight = Utils.findRequiredViewAsType(source, R.id.music_right, "field 'musicRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_music_set, "field 'phoneMusicSet' and method 'onViewClicked'");
    target.phoneMusicSet = Utils.castView(view, R.id.phone_music_set, "field 'phoneMusicSet'", LinearLayout.class);
    phoneMusicSetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_change_name, "field 'phoneChangeName' and method 'onViewClicked'");
    target.phoneChangeName = Utils.castView(view, R.id.phone_change_name, "field 'phoneChangeName'", LinearLayout.class);
    phoneChangeNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phonePath = Utils.findRequiredViewAsType(source, R.id.phone_path, "field 'phonePath'", TextView.class);
    target.phoneSize = Utils.findRequiredViewAsType(source, R.id.phone_size, "field 'phoneSize'", TextView.class);
    target.phoneTime = Utils.findRequiredViewAsType(source, R.id.phone_time, "field 'phoneTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneMusicActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fh = null;
    target.titleName = null;
    target.musicPlay = null;
    target.musicLeft = null;
    target.seekBar = null;
    target.musicRight = null;
    target.phoneMusicSet = null;
    target.phoneChangeName = null;
    target.phonePath = null;
    target.phoneSize = null;
    target.phoneTime = null;

    // Removing the listeners stops the views from holding the activity through them.
    fhClick.setOnClickListener(null);
    fhClick = null;
    musicPlayClick.setOnClickListener(null);
    musicPlayClick = null;
    phoneMusicSetClick.setOnClickListener(null);
    phoneMusicSetClick = null;
    phoneChangeNameClick.setOnClickListener(null);
    phoneChangeNameClick = null;
  }
}
