/*
 * Serializable holder for an id and three strings, with id 0 and each string empty by default.
 */
package com.eldanex.live.sdk.bean;

import java.io.Serializable;

/**
 * 功能介绍等文字性数据结构
 *
 */
public class TextInfoBean implements Serializable{
    /** 唯一标识 */
    public long id = 0;

    /** 主标题 */
    public String title = "";

    /** 副标题 */
    public String subtitle = "";

    public String summary = "";

    public TextInfoBean() {
    }
}
