/*
 * Attaches show, hide and click behaviour to a chart control area inside a parent view and stores
 * the box as the parent's tag. bind must run first; from then reads the box back so callers can
 * set listeners or call show and hide. A tap on the container first reveals the toggle button,
 * icon and rounded background. Only taps made while it is shown go on to the click listener.
 */
package com.meltavex.mini.android.video.edit;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.R;

public class ChartControlBox  {
  private ViewGroup container;
  private ImageView toggleButton, secondaryIcon;

  View.OnClickListener clickListener;

  private ChartControlBox() {
  }

  /**
   * Does nothing for a null parent. It replaces any tag already on the parent, and the container
   * id must be in the layout, because its click listener is set at once.
   */
  public static void bind(View parent) {
    if (parent == null) {
      return;
    }

    final ChartControlBox box = new ChartControlBox();
    box.container = (ViewGroup) parent.findViewById(R.id.video_edit_chart_control_container_layout);
    box.toggleButton = (ImageView) parent.findViewById(R.id.video_edit_change_chart_toggle_button);
    box.secondaryIcon = (ImageView) parent.findViewById(R.id.video_edit_change_chart_icon);

    box.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (box.isShown()) {
          if (box.clickListener != null) {
            box.clickListener.onClick(view);
          }
        } else {
          box.show();
        }
      }
    });

    parent.setTag(box);
  }

  public static ChartControlBox from(View parent) {
    // Returns null for a null parent, a missing tag or a tag of another type, so callers must
    // check before use.
    if (parent == null || parent.getTag() == null || !(parent.getTag() instanceof ChartControlBox)) {
      return null;
    }

    return (ChartControlBox) parent.getTag();
  }

  private void setupContainerClick() {
    container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isShown()) {
          if (clickListener != null) {
            clickListener.onClick(view);
          }
        } else {
          show();
        }
      }
    });
  }

  public final void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public final void setToggleClickListener(View.OnClickListener clickListener) {
    toggleButton.setOnClickListener(clickListener);
  }

  public final ViewGroup getContainer() {
    return container;
  }

  public final void show() {
    toggleButton.setVisibility(View.VISIBLE);
    secondaryIcon.setVisibility(View.VISIBLE);
    container.setBackgroundResource(R.drawable.corner_background);
  }

  public final void hide() {
    toggleButton.setVisibility(View.GONE);
    secondaryIcon.setVisibility(View.GONE);
    container.setBackgroundColor(Color.TRANSPARENT);
  }

  /**
   * Judged by the toggle button alone: INVISIBLE still counts as shown, and only GONE counts as
   * hidden.
   */
  public final boolean isShown() {
    return toggleButton.getVisibility() != View.GONE;
  }
}
