/*
 * Binds the views of the fragment_device layout to typed, non-null fields so callers can use them
 * without repeated id lookups. The inflate overloads turn the layout resource into a view tree and
 * hand its root to bind. bind finds each required child by id, stops at the first one that is
 * absent, and otherwise passes all of them to the private constructor. The resulting object only
 * holds references fixed at construction, and getRoot returns the top FrameLayout for the caller
 * to place on screen or attach to a parent.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTwinklingRefreshLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private and is called only from bind, so bind is the single place that decides whether a view
 * tree is complete enough to produce a binding.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete FrameLayout type. bind casts the
   * root it receives to this type, so a layout whose top element is another view class fails with
   * a ClassCastException rather than with the missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here, this one is final, non-null and set from its matching lookup in
   * bind. Removing or adding a field means changing its lookup, constructor parameter, assignment
   * and constructor argument together.
   */
  @NonNull
  public final TextView alarmLabelTxt;

  @NonNull
  public final RelativeLayout alarmSetting;

  @NonNull
  public final TextView alarmTimeTxt;

  @NonNull
  public final RelativeLayout appNoticeSwitch;

  @NonNull
  public final TextView appNoticeSwitchTxt;

  @NonNull
  public final RelativeLayout backgrounder;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final LinearLayout batteryIconLayout;

  @NonNull
  public final RelativeLayout batteryMacLayout;

  @NonNull
  public final TextView batteryNum;

  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public final RelativeLayout contact;

  @NonNull
  public final TextView contactTxt;

  @NonNull
  public final ImageView deviceLogo;

  @NonNull
  public final RelativeLayout disturbModeLayout;

  @NonNull
  public final Switch disturbModeSwitch;

  @NonNull
  public final LinearLayout drinkWaterLayout;

  @NonNull
  public final Switch drinkWaterSwitch;

  @NonNull
  public final TextView equipmentName;

  @NonNull
  public final LinearLayout findDevice;

  @NonNull
  public final TextView findDeviceTxt;

  @NonNull
  public final RelativeLayout firmwareUpdate;

  @NonNull
  public final ImageView firmwareUpdatePoint;

  @NonNull
  public final TextView firmwareUpdateTxt;

  @NonNull
  public final Switch flipMuteSwitch;

  @NonNull
  public final RelativeLayout healthCheckLayout;

  @NonNull
  public final RelativeLayout healthMonitoringLayout;

  @NonNull
  public final Switch healthMonitoringSwitch;

  @NonNull
  public final RelativeLayout incomingCallMuteLayout;

  /**
   * Declared as a plain View rather than a specific widget, so whatever class the layout uses for
   * the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView permissionTxt;

  @NonNull
  public final RelativeLayout raiseHandBrightScreenLayout;

  /**
   * A distinct id from raiseHandBrightScreenLayout, and bind requires both to be present for
   * binding to succeed.
   */
  @NonNull
  public final RelativeLayout raiseHandBrightScreenLayout2;

  @NonNull
  public final Switch raiseHandSwitch;

  @NonNull
  public final TextView raiseHandTxt;

  @NonNull
  public final LinearLayout receivePayment;

  /**
   * Typed as the androidx CardView, so the view under this id must be that class or a subclass, or
   * the assignment in bind fails its cast.
   */
  @NonNull
  public final CardView receivePaymentLayout;

  @NonNull
  public final TextView receivePaymentTxt;

  /**
   * Typed with the app's own MyTwinklingRefreshLayout class, so the layout must use that class, or
   * a subclass of it, for this id.
   */
  @NonNull
  public final MyTwinklingRefreshLayout refreshAllSettingsLayout;

  @NonNull
  public final RelativeLayout remindersSetting;

  @NonNull
  public final TextView remindersTimeTxt;

  @NonNull
  public final TextView remindersTxt;

  @NonNull
  public final LinearLayout scanConnectBle;

  @NonNull
  public final RelativeLayout scansMenu;

  @NonNull
  public final RelativeLayout screenQuenchingTimeLayout;

  @NonNull
  public final RelativeLayout screenStaysOnLayout;

  @NonNull
  public final Switch screenStaysOnSwitch;

  @NonNull
  public final TextView screenTimeTxt;

  @NonNull
  public final RelativeLayout sedentarySwitch;

  @NonNull
  public final TextView sedentarySwitchTxt;

  @NonNull
  public final LinearLayout switchDevice;

  @NonNull
  public final TextView switchDeviceTxt;

  @NonNull
  public final RelativeLayout timeFormatLayout;

  @NonNull
  public final Switch timeFormatSwitch;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout turnVibrationLayout;

  @NonNull
  public final Switch turnVibrationSwitch;

  @NonNull
  public final RelativeLayout unitSwitch;

  @NonNull
  public final TextView unitSwitchTxt;

  @NonNull
  public final LinearLayout updateDate;

  @NonNull
  public final LinearLayout updateDateLayout;

  @NonNull
  public final TextView updateDateTxt;

  @NonNull
  public final LinearLayout updateWeather;

  @NonNull
  public final LinearLayout updateWeatherLayout;

  @NonNull
  public final ImageView updateWeatherProgress;

  @NonNull
  public final TextView updateWeatherTxt;

  @NonNull
  public final RelativeLayout watchAppLayout;

  @NonNull
  public final TextView watchAppTxt;

  /**
   * Receives every view already resolved by bind, in the same order as the fields. It does no
   * lookups or checks of its own, which is why it is reached only through bind.
   */
  private FragmentDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView alarmLabelTxt,
      @NonNull RelativeLayout alarmSetting, @NonNull TextView alarmTimeTxt,
      @NonNull RelativeLayout appNoticeSwitch, @NonNull TextView appNoticeSwitchTxt,
      @NonNull RelativeLayout backgrounder, @NonNull ImageView batteryIcon,
      @NonNull LinearLayout batteryIconLayout, @NonNull RelativeLayout batteryMacLayout,
      @NonNull TextView batteryNum, @NonNull TextView connectionStatus,
      @NonNull RelativeLayout contact, @NonNull TextView contactTxt, @NonNull ImageView deviceLogo,
      @NonNull RelativeLayout disturbModeLayout, @NonNull Switch disturbModeSwitch,
      @NonNull LinearLayout drinkWaterLayout, @NonNull Switch drinkWaterSwitch,
      @NonNull TextView equipmentName, @NonNull LinearLayout findDevice,
      @NonNull TextView findDeviceTxt, @NonNull RelativeLayout firmwareUpdate,
      @NonNull ImageView firmwareUpdatePoint, @NonNull TextView firmwareUpdateTxt,
      @NonNull Switch flipMuteSwitch, @NonNull RelativeLayout healthCheckLayout,
      @NonNull RelativeLayout healthMonitoringLayout, @NonNull Switch healthMonitoringSwitch,
      @NonNull RelativeLayout incomingCallMuteLayout, @NonNull View line, @NonNull TextView mac,
      @NonNull TextView permissionTxt, @NonNull RelativeLayout raiseHandBrightScreenLayout,
      @NonNull RelativeLayout raiseHandBrightScreenLayout2, @NonNull Switch raiseHandSwitch,
      @NonNull TextView raiseHandTxt, @NonNull LinearLayout receivePayment,
      @NonNull CardView receivePaymentLayout, @NonNull TextView receivePaymentTxt,
      @NonNull MyTwinklingRefreshLayout refreshAllSettingsLayout,
      @NonNull RelativeLayout remindersSetting, @NonNull TextView remindersTimeTxt,
      @NonNull TextView remindersTxt, @NonNull LinearLayout scanConnectBle,
      @NonNull RelativeLayout scansMenu, @NonNull RelativeLayout screenQuenchingTimeLayout,
      @NonNull RelativeLayout screenStaysOnLayout, @NonNull Switch screenStaysOnSwitch,
      @NonNull TextView screenTimeTxt, @NonNull RelativeLayout sedentarySwitch,
      @NonNull TextView sedentarySwitchTxt, @NonNull LinearLayout switchDevice,
      @NonNull TextView switchDeviceTxt, @NonNull RelativeLayout timeFormatLayout,
      @NonNull Switch timeFormatSwitch, @NonNull TextView title,
      @NonNull RelativeLayout turnVibrationLayout, @NonNull Switch turnVibrationSwitch,
      @NonNull RelativeLayout unitSwitch, @NonNull TextView unitSwitchTxt,
      @NonNull LinearLayout updateDate, @NonNull LinearLayout updateDateLayout,
      @NonNull TextView updateDateTxt, @NonNull LinearLayout updateWeather,
      @NonNull LinearLayout updateWeatherLayout, @NonNull ImageView updateWeatherProgress,
      @NonNull TextView updateWeatherTxt, @NonNull RelativeLayout watchAppLayout,
      @NonNull TextView watchAppTxt) {
    // The assignments only copy references. The binding does not detach or own these views, so
    // their lifetime follows the view tree under rootView.
    this.rootView = rootView;
    this.alarmLabelTxt = alarmLabelTxt;
    this.alarmSetting = alarmSetting;
    this.alarmTimeTxt = alarmTimeTxt;
    this.appNoticeSwitch = appNoticeSwitch;
    this.appNoticeSwitchTxt = appNoticeSwitchTxt;
    this.backgrounder = backgrounder;
    this.batteryIcon = batteryIcon;
    this.batteryIconLayout = batteryIconLayout;
    this.batteryMacLayout = batteryMacLayout;
    this.batteryNum = batteryNum;
    this.connectionStatus = connectionStatus;
    this.contact = contact;
    this.contactTxt = contactTxt;
    this.deviceLogo = deviceLogo;
    this.disturbModeLayout = disturbModeLayout;
    this.disturbModeSwitch = disturbModeSwitch;
    this.drinkWaterLayout = drinkWaterLayout;
    this.drinkWaterSwitch = drinkWaterSwitch;
    this.equipmentName = equipmentName;
    this.findDevice = findDevice;
    this.findDeviceTxt = findDeviceTxt;
    this.firmwareUpdate = firmwareUpdate;
    this.firmwareUpdatePoint = firmwareUpdatePoint;
    this.firmwareUpdateTxt = firmwareUpdateTxt;
    this.flipMuteSwitch = flipMuteSwitch;
    this.healthCheckLayout = healthCheckLayout;
    this.healthMonitoringLayout = healthMonitoringLayout;
    this.healthMonitoringSwitch = healthMonitoringSwitch;
    this.incomingCallMuteLayout = incomingCallMuteLayout;
    this.line = line;
    this.mac = mac;
    this.permissionTxt = permissionTxt;
    this.raiseHandBrightScreenLayout = raiseHandBrightScreenLayout;
    this.raiseHandBrightScreenLayout2 = raiseHandBrightScreenLayout2;
    this.raiseHandSwitch = raiseHandSwitch;
    this.raiseHandTxt = raiseHandTxt;
    this.receivePayment = receivePayment;
    this.receivePaymentLayout = receivePaymentLayout;
    this.receivePaymentTxt = receivePaymentTxt;
    this.refreshAllSettingsLayout = refreshAllSettingsLayout;
    this.remindersSetting = remindersSetting;
    this.remindersTimeTxt = remindersTimeTxt;
    this.remindersTxt = remindersTxt;
    this.scanConnectBle = scanConnectBle;
    this.scansMenu = scansMenu;
    this.screenQuenchingTimeLayout = screenQuenchingTimeLayout;
    this.screenStaysOnLayout = screenStaysOnLayout;
    this.screenStaysOnSwitch = screenStaysOnSwitch;
    this.screenTimeTxt = screenTimeTxt;
    this.sedentarySwitch = sedentarySwitch;
    this.sedentarySwitchTxt = sedentarySwitchTxt;
    this.switchDevice = switchDevice;
    this.switchDeviceTxt = switchDeviceTxt;
    this.timeFormatLayout = timeFormatLayout;
    this.timeFormatSwitch = timeFormatSwitch;
    this.title = title;
    this.turnVibrationLayout = turnVibrationLayout;
    this.turnVibrationSwitch = turnVibrationSwitch;
    this.unitSwitch = unitSwitch;
    this.unitSwitchTxt = unitSwitchTxt;
    this.updateDate = updateDate;
    this.updateDateLayout = updateDateLayout;
    this.updateDateTxt = updateDateTxt;
    this.updateWeather = updateWeather;
    this.updateWeatherLayout = updateWeatherLayout;
    this.updateWeatherProgress = updateWeatherProgress;
    this.updateWeatherTxt = updateWeatherTxt;
    this.watchAppLayout = watchAppLayout;
    this.watchAppTxt = watchAppTxt;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to FrameLayout, so callers get the
   * concrete root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same instance given to the constructor on every call.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container or
   * set it as content itself.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Because attachToParent is false here, the null parent is never passed to addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true. With attachment
    // requested, LayoutInflater.inflate returns the parent rather than the new view, and bind
    // needs the new view itself. Passing the parent still lets the inflater build layout params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // Attaching here keeps the returned root as the inflated view, and addView uses the layout
    // params the inflater derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment. If a required view is missing, the root has already been added
    // to parent when the NullPointerException is thrown.
    return bind(root);
  }

  /**
   * Resolves each required id in a fixed order and returns a binding only when all are found.
   * rootView must be the root of a fragment_device tree. The lookups search below it, and the
   * final cast needs it to be a FrameLayout.
   */
  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // That skips the return and falls through to the error, so reaching the return means every
    // lookup succeeded.
    missingId: {
      // Lookups run in field order, so when several views are missing only the earliest is
      // reported. For example, if both mac and title are absent, the error names mac, because its
      // check comes before the check for title.
      id = R.id.alarmLabelTxt;
      // findChildViewById is generic, and its result is cast to the declared type at assignment. A
      // view that has this id but a different class therefore throws ClassCastException here
      // instead of reaching the missing-view path.
      TextView alarmLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (alarmLabelTxt == null) {
        break missingId;
      }

      id = R.id.alarmSetting;
      RelativeLayout alarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (alarmSetting == null) {
        break missingId;
      }

      id = R.id.alarmTimeTxt;
      TextView alarmTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeTxt == null) {
        break missingId;
      }

      id = R.id.appNoticeSwitch;
      RelativeLayout appNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.appNoticeSwitchTxt;
      TextView appNoticeSwitchTxt = ViewBindings.findChildViewById(rootView, id);
      if (appNoticeSwitchTxt == null) {
        break missingId;
      }

      id = R.id.backgrounder;
      RelativeLayout backgrounder = ViewBindings.findChildViewById(rootView, id);
      if (backgrounder == null) {
        break missingId;
      }

      // The R.id constant follows the layout's underscore id while the field is camelCase. The
      // same holds for battery_icon_layout, battery_mac_layout, battery_num, device_logo and
      // scans_menu, so renaming one of these ids in the layout means updating its line here.
      id = R.id.battery_icon;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.battery_icon_layout;
      LinearLayout batteryIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryIconLayout == null) {
        break missingId;
      }

      id = R.id.battery_mac_layout;
      RelativeLayout batteryMacLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryMacLayout == null) {
        break missingId;
      }

      id = R.id.battery_num;
      TextView batteryNum = ViewBindings.findChildViewById(rootView, id);
      if (batteryNum == null) {
        break missingId;
      }

      id = R.id.connectionStatus;
      TextView connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.contact;
      RelativeLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contactTxt;
      TextView contactTxt = ViewBindings.findChildViewById(rootView, id);
      if (contactTxt == null) {
        break missingId;
      }

      id = R.id.device_logo;
      ImageView deviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (deviceLogo == null) {
        break missingId;
      }

      id = R.id.disturbModeLayout;
      RelativeLayout disturbModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (disturbModeLayout == null) {
        break missingId;
      }

      id = R.id.disturbModeSwitch;
      // This lookup and the other Switch lookups require android.widget.Switch or a subclass. A
      // layout that uses an unrelated switch class under the same id fails the cast at assignment.
      Switch disturbModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disturbModeSwitch == null) {
        break missingId;
      }

      id = R.id.drinkWaterLayout;
      LinearLayout drinkWaterLayout = ViewBindings.findChildViewById(rootView, id);
      if (drinkWaterLayout == null) {
        break missingId;
      }

      id = R.id.drinkWaterSwitch;
      Switch drinkWaterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (drinkWaterSwitch == null) {
        break missingId;
      }

      id = R.id.equipmentName;
      TextView equipmentName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.findDevice;
      LinearLayout findDevice = ViewBindings.findChildViewById(rootView, id);
      if (findDevice == null) {
        break missingId;
      }

      id = R.id.findDeviceTxt;
      TextView findDeviceTxt = ViewBindings.findChildViewById(rootView, id);
      if (findDeviceTxt == null) {
        break missingId;
      }

      id = R.id.firmwareUpdate;
      RelativeLayout firmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdate == null) {
        break missingId;
      }

      id = R.id.firmwareUpdatePoint;
      ImageView firmwareUpdatePoint = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdatePoint == null) {
        break missingId;
      }

      id = R.id.firmwareUpdateTxt;
      TextView firmwareUpdateTxt = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateTxt == null) {
        break missingId;
      }

      id = R.id.flipMuteSwitch;
      Switch flipMuteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flipMuteSwitch == null) {
        break missingId;
      }

      id = R.id.healthCheckLayout;
      RelativeLayout healthCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckLayout == null) {
        break missingId;
      }

      id = R.id.healthMonitoringLayout;
      RelativeLayout healthMonitoringLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthMonitoringLayout == null) {
        break missingId;
      }

      id = R.id.healthMonitoringSwitch;
      Switch healthMonitoringSwitch = ViewBindings.findChildViewById(rootView, id);
      if (healthMonitoringSwitch == null) {
        break missingId;
      }

      id = R.id.incomingCallMuteLayout;
      RelativeLayout incomingCallMuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallMuteLayout == null) {
        break missingId;
      }

      id = R.id.line;
      // This is the one lookup assigned to plain View, so only a missing id, and not the class of
      // the view found, can stop binding at this step.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.permissionTxt;
      TextView permissionTxt = ViewBindings.findChildViewById(rootView, id);
      if (permissionTxt == null) {
        break missingId;
      }

      id = R.id.raiseHandBrightScreenLayout;
      RelativeLayout raiseHandBrightScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandBrightScreenLayout == null) {
        break missingId;
      }

      id = R.id.raiseHandBrightScreenLayout2;
      RelativeLayout raiseHandBrightScreenLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandBrightScreenLayout2 == null) {
        break missingId;
      }

      id = R.id.raiseHandSwitch;
      Switch raiseHandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandSwitch == null) {
        break missingId;
      }

      id = R.id.raiseHandTxt;
      TextView raiseHandTxt = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandTxt == null) {
        break missingId;
      }

      id = R.id.receivePayment;
      LinearLayout receivePayment = ViewBindings.findChildViewById(rootView, id);
      if (receivePayment == null) {
        break missingId;
      }

      id = R.id.receivePaymentLayout;
      CardView receivePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (receivePaymentLayout == null) {
        break missingId;
      }

      id = R.id.receivePaymentTxt;
      TextView receivePaymentTxt = ViewBindings.findChildViewById(rootView, id);
      if (receivePaymentTxt == null) {
        break missingId;
      }

      id = R.id.refreshAllSettingsLayout;
      // The search covers the whole subtree below rootView rather than only its direct children.
      // Views nested inside this refresh layout are therefore found by the same lookups as views
      // placed beside it, but rootView itself is never matched.
      MyTwinklingRefreshLayout refreshAllSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshAllSettingsLayout == null) {
        break missingId;
      }

      id = R.id.remindersSetting;
      RelativeLayout remindersSetting = ViewBindings.findChildViewById(rootView, id);
      if (remindersSetting == null) {
        break missingId;
      }

      id = R.id.remindersTimeTxt;
      TextView remindersTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (remindersTimeTxt == null) {
        break missingId;
      }

      id = R.id.remindersTxt;
      TextView remindersTxt = ViewBindings.findChildViewById(rootView, id);
      if (remindersTxt == null) {
        break missingId;
      }

      id = R.id.scanConnectBle;
      LinearLayout scanConnectBle = ViewBindings.findChildViewById(rootView, id);
      if (scanConnectBle == null) {
        break missingId;
      }

      id = R.id.scans_menu;
      RelativeLayout scansMenu = ViewBindings.findChildViewById(rootView, id);
      if (scansMenu == null) {
        break missingId;
      }

      id = R.id.screenQuenchingTimeLayout;
      RelativeLayout screenQuenchingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenQuenchingTimeLayout == null) {
        break missingId;
      }

      id = R.id.screenStaysOnLayout;
      RelativeLayout screenStaysOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenStaysOnLayout == null) {
        break missingId;
      }

      id = R.id.screenStaysOnSwitch;
      Switch screenStaysOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenStaysOnSwitch == null) {
        break missingId;
      }

      id = R.id.screenTimeTxt;
      TextView screenTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (screenTimeTxt == null) {
        break missingId;
      }

      id = R.id.sedentarySwitch;
      RelativeLayout sedentarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (sedentarySwitch == null) {
        break missingId;
      }

      id = R.id.sedentarySwitchTxt;
      TextView sedentarySwitchTxt = ViewBindings.findChildViewById(rootView, id);
      if (sedentarySwitchTxt == null) {
        break missingId;
      }

      id = R.id.switchDevice;
      LinearLayout switchDevice = ViewBindings.findChildViewById(rootView, id);
      if (switchDevice == null) {
        break missingId;
      }

      id = R.id.switchDeviceTxt;
      TextView switchDeviceTxt = ViewBindings.findChildViewById(rootView, id);
      if (switchDeviceTxt == null) {
        break missingId;
      }

      id = R.id.timeFormatLayout;
      RelativeLayout timeFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatLayout == null) {
        break missingId;
      }

      id = R.id.timeFormatSwitch;
      Switch timeFormatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.turnVibrationLayout;
      RelativeLayout turnVibrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnVibrationLayout == null) {
        break missingId;
      }

      id = R.id.turnVibrationSwitch;
      Switch turnVibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (turnVibrationSwitch == null) {
        break missingId;
      }

      id = R.id.unitSwitch;
      RelativeLayout unitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unitSwitch == null) {
        break missingId;
      }

      id = R.id.unitSwitchTxt;
      TextView unitSwitchTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitSwitchTxt == null) {
        break missingId;
      }

      id = R.id.updateDate;
      LinearLayout updateDate = ViewBindings.findChildViewById(rootView, id);
      if (updateDate == null) {
        break missingId;
      }

      id = R.id.updateDateLayout;
      LinearLayout updateDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateDateLayout == null) {
        break missingId;
      }

      id = R.id.updateDateTxt;
      TextView updateDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (updateDateTxt == null) {
        break missingId;
      }

      id = R.id.updateWeather;
      LinearLayout updateWeather = ViewBindings.findChildViewById(rootView, id);
      if (updateWeather == null) {
        break missingId;
      }

      id = R.id.updateWeatherLayout;
      LinearLayout updateWeatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateWeatherLayout == null) {
        break missingId;
      }

      id = R.id.updateWeatherProgress;
      ImageView updateWeatherProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateWeatherProgress == null) {
        break missingId;
      }

      id = R.id.updateWeatherTxt;
      TextView updateWeatherTxt = ViewBindings.findChildViewById(rootView, id);
      if (updateWeatherTxt == null) {
        break missingId;
      }

      id = R.id.watchAppLayout;
      RelativeLayout watchAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAppLayout == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every local is non-null, which matches the
      // @NonNull contract of the constructor parameters.
      id = R.id.watchAppTxt;
      TextView watchAppTxt = ViewBindings.findChildViewById(rootView, id);
      if (watchAppTxt == null) {
        break missingId;
      }

      // None of the lookups above checks the root's class, so a root that is not a FrameLayout
      // fails this cast with ClassCastException only after all children were found. Arguments must
      // follow the constructor's parameter order exactly. Many neighbouring parameters share a
      // type, so a swapped pair would still compile and would bind the wrong view.
      return new FragmentDeviceBinding((FrameLayout) rootView, alarmLabelTxt, alarmSetting,
          alarmTimeTxt, appNoticeSwitch, appNoticeSwitchTxt, backgrounder, batteryIcon,
          batteryIconLayout, batteryMacLayout, batteryNum, connectionStatus, contact, contactTxt,
          deviceLogo, disturbModeLayout, disturbModeSwitch, drinkWaterLayout, drinkWaterSwitch,
          equipmentName, findDevice, findDeviceTxt, firmwareUpdate, firmwareUpdatePoint,
          firmwareUpdateTxt, flipMuteSwitch, healthCheckLayout, healthMonitoringLayout,
          healthMonitoringSwitch, incomingCallMuteLayout, line, mac, permissionTxt,
          raiseHandBrightScreenLayout, raiseHandBrightScreenLayout2, raiseHandSwitch, raiseHandTxt,
          receivePayment, receivePaymentLayout, receivePaymentTxt, refreshAllSettingsLayout,
          remindersSetting, remindersTimeTxt, remindersTxt, scanConnectBle, scansMenu,
          screenQuenchingTimeLayout, screenStaysOnLayout, screenStaysOnSwitch, screenTimeTxt,
          sedentarySwitch, sedentarySwitchTxt, switchDevice, switchDeviceTxt, timeFormatLayout,
          timeFormatSwitch, title, turnVibrationLayout, turnVibrationSwitch, unitSwitch,
          unitSwitchTxt, updateDate, updateDateLayout, updateDateTxt, updateWeather,
          updateWeatherLayout, updateWeatherProgress, updateWeatherTxt, watchAppLayout,
          watchAppTxt);
    }
    // Reached only by a break from the labeled block. getResourceName turns the numeric id back
    // into its package-qualified name for the message, and it throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.obveria.imfit:id/title" when the title view is absent. A NullPointerException is used
    // even though nothing was dereferenced, so callers catching it should not assume a null
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
