/*
 * A JPush common service with no additions; all of its behavior comes from JCommonService.
 */
package com.pellara.carepro2.service;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {
}
