/*
 * Builds one disabled list row showing how a match's action splits over the home, middle and away
 * thirds of the pitch. getView inflates a new row on each call, labels the three zones through
 * setValues, which picks the model value by the zone view's id, and fades three pitch images by
 * each zone's share of the model total.
 */
package com.ixvoro.adapters.helpers;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.ActionZoneModel;
import com.ixvoro.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ActionZonesItem implements Items {

  ActionZoneModel model;

  public ActionZonesItem(ActionZoneModel model) {
    this.model = model;
  }

  @Override
  public CommonUtils.ROW_TYPE getViewType() {
    return CommonUtils.ROW_TYPE.LIST_ITEM;
  }

  @Override
  public String getTitle() {
    return "";
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {

    // convertView is ignored; container only supplies layout parameters, since attachToRoot is
    // false.
    View view = inflater.inflate(R.layout.action_zones_row, container, false);

    View leftZone = view.findViewById(R.id.action_zone_left_value);
    View centerZone = view.findViewById(R.id.action_zone_center_value);
    View rightZone = view.findViewById(R.id.action_zone_right_value);
    ImageView pitchLeftEnd = (ImageView) view.findViewById(R.id.pitch_left_end);
    ImageView pitchRightEnd = (ImageView) view.findViewById(R.id.pitch_right_end);
    ImageView pitchCenter = (ImageView) view.findViewById(R.id.pitch_center);
    View[] views = {leftZone, centerZone, rightZone};
    // Each zone container is centered and then labelled; setValues keys on the view id, so the
    // order of the array does not matter.
    for (int i = 0; i < views.length; i++) {
      ((LinearLayout) views[i]).setGravity(Gravity.CENTER);
      setValues(views[i]);
    }
    // Alpha is the zone's fraction of the total: with home 30, middle 50, away 20 and total 100
    // the images get 0.3, 0.5 and 0.2.
    pitchLeftEnd.setAlpha((float) (model.getHomeValue() / model.getTotal()));
    pitchCenter.setAlpha((float) (model.getCenterValue() / model.getTotal()));
    pitchRightEnd.setAlpha((float) (model.getAwayValue() / model.getTotal()));
    return view;
  }

  private void setValues(View v) {

    TextView value = (TextView) v.findViewById(R.id.stat_value);
    TextView title = (TextView) v.findViewById(R.id.stat_title);

    switch (v.getId()) {
      case R.id.action_zone_left_value:
        // Text is the rounded percentage plus "%": with the numbers above the left zone shows
        // "30.0%", since String.valueOf of the parsed double keeps one decimal.
        value.setText(String.valueOf(fetchPercentage(model.getHomeValue()
          , model.getTotal())) + "%");

        title.setText("Home Third");
        break;
      case R.id.action_zone_center_value:
        value.setText(String.valueOf(fetchPercentage(model.getCenterValue(),
          model.getTotal())) + "%");
        title.setText("Middle Third");
        break;

      case R.id.action_zone_right_value:

        value.setText(String.valueOf(fetchPercentage(model.getAwayValue(),
          model.getTotal())) + "%");
        title.setText("Away Third");
        break;
    }
  }

  /**
   * Returns a percentage rounded to one decimal. For example, 1 / 30 * 100 = 3.333 formats as
   * "03.3" and parses back to 3.3. The leading zero disappears after parsing. The symbols are
   * fixed, so a device whose locale writes a decimal comma still parses the text back.
   */
  private double fetchPercentage(double value, double total) {
    DecimalFormat format = new DecimalFormat("00.0", new DecimalFormatSymbols(Locale.US));
    double val = value / total * 100.0;
    return Double.parseDouble(format.format(val));
  }

}
