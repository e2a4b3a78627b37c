/*
 * Thin static wrapper over fastjson that converts between JSON strings and objects; beanToJson
 * also logs every result at error level.
 */
package com.pellara.carepro2.manager;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.List;

/**
 * Description: JSON转换类
 */
public class JsonManager {

    private static final String tag = JsonManager.class.getSimpleName();

    static {
        // Runs once when the class first loads, before any conversion here; it sets a global
        // fastjson switch, so it affects all fastjson use in the process.
        TypeUtils.compatibleWithJavaBean = true;
    }

    //json转对象
    public static <T> T jsonToBean(String param, Class<T> clazz) {
        return JSON.parseObject(param, clazz);
    }

    //json转集合
    public static <T> List<T> jsonToList(String param, Class<T> clazz) {
        return JSON.parseArray(param, clazz);
    }

    //对象转String
    public static String beanToJson(Object object) {
        final String param = JSON.toJSONString(object);
        Log.e(tag, "beanToJson: " + param);
        return param;
    }

}
