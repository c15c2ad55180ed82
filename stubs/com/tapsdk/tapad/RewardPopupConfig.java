// Stand-in for the TapAD SDK's reward popup (turntable) config, which no registry serves here.
package com.tapsdk.tapad;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class RewardPopupConfig {
    public int templateId;
    public int popupDelay;
    public int rewardDpReadTime;
    public String bgMotion;
    public String handMotion;
    public int turntableTime;
    public int closeStyle;
    public int closeModule;
    public int closeModuleOneDelay;
    public int closeModuleTwoDelay;
    public int closeMargin;
    public int turntableRotateTime;
    public int turntableStayTime;
    public NotificationConfig notification;
    public int rewardDownloadRemainTime;

    /**
     * Applies the experiment's template JSON over a copy of the server template. Returns null when
     * the experiment gives no usable template, so the caller keeps the server one.
     */
    public static RewardPopupConfig resolve(String experimentParam, RewardPopupConfig serverTemplate) {
        if (TextUtils.isEmpty(experimentParam)) {
            return null;
        }
        JSONObject t;
        try {
            t = new JSONObject(experimentParam);
        } catch (Exception e) {
            Log.w("RewardPopupConfig", "experiment reward_popup_template is not a JSON object: " + experimentParam);
            return null;
        }
        RewardPopupConfig c = new RewardPopupConfig();
        RewardPopupConfig s = serverTemplate;
        if (s != null) {
            c.templateId = s.templateId;
            c.popupDelay = s.popupDelay;
            c.rewardDpReadTime = s.rewardDpReadTime;
            c.bgMotion = s.bgMotion;
            c.handMotion = s.handMotion;
            c.turntableTime = s.turntableTime;
            c.closeStyle = s.closeStyle;
            c.closeModule = s.closeModule;
            c.closeModuleOneDelay = s.closeModuleOneDelay;
            c.closeModuleTwoDelay = s.closeModuleTwoDelay;
            c.closeMargin = s.closeMargin;
            c.turntableRotateTime = s.turntableRotateTime;
            c.turntableStayTime = s.turntableStayTime;
            c.notification = s.notification;
            c.rewardDownloadRemainTime = s.rewardDownloadRemainTime;
        }
        c.templateId = t.optInt("template_id", c.templateId);
        c.popupDelay = t.optInt("popup_delay", c.popupDelay);
        c.rewardDpReadTime = t.optInt("reward_dp_read_time", c.rewardDpReadTime);
        c.bgMotion = t.optString("bg_motion", c.bgMotion);
        c.handMotion = t.optString("hand_motion", c.handMotion);
        c.turntableTime = t.optInt("turntable_time", c.turntableTime);
        c.closeStyle = t.optInt("close_style", c.closeStyle);
        JSONObject module = t.optJSONObject("select_close_module");
        if (module != null) {
            // Same rule as the server template: module 2 uses the two-delay (0 means 10), any
            // other module becomes 1 with the one-delay (0 means 5).
            int delay = module.optInt("delay", 0);
            c.closeModule = module.optInt("module", 1);
            if (c.closeModule == 2) {
                c.closeModuleTwoDelay = delay == 0 ? 10 : delay;
            } else {
                c.closeModule = 1;
                c.closeModuleOneDelay = delay != 0 ? delay : 5;
            }
        }
        c.closeMargin = t.optInt("close_margin", c.closeMargin);
        c.turntableRotateTime = t.optInt("turntable_rotate_time", c.turntableRotateTime);
        c.turntableStayTime = t.optInt("turntable_stay_time", c.turntableStayTime);
        JSONObject notification = t.optJSONObject("notification");
        if (notification != null) {
            try {
                c.notification = NotificationConfig.fromJson(notification);
            } catch (Exception ignored) {
            }
        }
        c.rewardDownloadRemainTime = t.optInt("reward_download_remain_time", c.rewardDownloadRemainTime);
        if (c.closeStyle == 0) {
            c.closeStyle = 1;
        }
        return c;
    }
}
