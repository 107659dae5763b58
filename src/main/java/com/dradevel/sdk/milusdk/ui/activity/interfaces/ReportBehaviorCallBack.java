package com.dradevel.sdk.milusdk.ui.activity.interfaces;

import com.dradevel.sdk.milusdk.bean.ReportBean;

/**
 * Callback that receives the ReportBean parsed from a behaviour report answer.
 */
public interface ReportBehaviorCallBack {
    void getCallBack(ReportBean reportinfo);
}
