package com.pellara.carepro2.entity;

/**
 * Description: 常量
 */
public class Constant {

    //地图圆形填充色（主题色半透明）
    public static final int FILL_COLOR = 0x502BB3A8;
    //定位扩散圆填充色（更浅）
    public static final int FILL_COLOR_S = 0x282BB3A8;
}
