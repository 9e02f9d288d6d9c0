/*
 * Turns the device's default locale tag into a short language code for weather requests. getLang
 * runs case-sensitive substring checks against the full tag in a fixed order, and the first match
 * wins. Because toLanguageTag writes region subtags in upper case, the lower-case checks mostly
 * hit the language subtag. A tag that matches nothing is returned unchanged.
 */
package com.obveria.imfit.util;

public class WeatherLangUtil {

    /**
     * Codes that getLang returns; it may also return "da", "ro" or the unmodified tag.
     */
    public static String ar = "ar";             //阿拉伯
    public static String bn = "bn";             //孟加拉语
    public static String de = "de";             //德国
    public static String el = "el";             //希腊
    public static String en = "en";             //英语
    public static String es = "es";             //西班牙
    public static String et = "et";             //爱沙尼亚
    public static String fi = "fi";             //芬兰
    public static String fil = "fil";           //菲律宾
    public static String fr = "fr";             //法国
    public static String he = "he";             //希伯来
    public static String hi = "hi";             //印地语
    public static String id = "id";             //印度尼西亚语
    public static String is = "is";             //冰岛
    public static String it = "it";             //意大利
    public static String ja = "ja";             //日本
    public static String ko = "ko";             //韩国
    public static String la = "la";             //拉丁语
    public static String ms = "ms";             //马来语
    public static String nb = "nb";             //挪威 书面
    public static String nl = "nl";             //荷兰
    public static String pt = "pt";             //葡萄牙
    public static String pl = "pl";             //波兰
    public static String ru = "ru";             //俄国
    public static String sv = "sv";             //瑞典
    public static String th = "th";             //泰国
    public static String tr = "tr";             //土耳其
    public static String vi = "vi";             //越南
    public static String zh = "zh";             //中文
    public static String zh_hant = "zh-hant";   //中文繁体
    public static String cs = "cs";             //捷克

    public static String getLang(){
        // Tags look like "en-US" or "zh-Hant-TW", produced by Locale.toLanguageTag.
        String systemLanguage = SystemUtil.getSystemLanguage();

        if (systemLanguage.contains(zh)){//中文
            //如果中文是繁体字
            if (systemLanguage.contains("TW")||systemLanguage.contains("HK")||systemLanguage.contains("MO")|| systemLanguage.contains("Hant")){
                systemLanguage = zh_hant;
            }else {//如果是简体字
                systemLanguage = zh;
            }
        } else if (systemLanguage.contains(en)) {//英语
            systemLanguage = en;
        } else if (systemLanguage.contains(ar)) {//阿拉伯
            systemLanguage = ar;
        } else if (systemLanguage.contains(ko)) {//韩国
            systemLanguage = ko;
        } else if (systemLanguage.contains(ja)) {//日本
            systemLanguage = ja;
        } else if (systemLanguage.contains("da")){//丹麦语
            systemLanguage = "da";
        } else if (systemLanguage.contains(de)) {//德国
            systemLanguage = de;
        } else if (systemLanguage.contains(fr)) {//法国
            systemLanguage = fr;
        } else if (systemLanguage.contains(it)) {//意大利
            systemLanguage = it;
        } else if (systemLanguage.contains(es)) {//西班牙
            systemLanguage = es;
        } else if (systemLanguage.contains("iw")|| systemLanguage.contains(he)) {//希伯来
            systemLanguage = he;
        } else if (systemLanguage.contains(pl)) {//波兰
            systemLanguage = pl;
        } else if (systemLanguage.contains(pt)) {//葡萄牙
            systemLanguage = pt;
        } else if (systemLanguage.contains(nl)) {//荷兰
            systemLanguage = nl;
        } else if (systemLanguage.contains(tr)) {//土耳其
            systemLanguage = tr;
        } else if (systemLanguage.contains(th)) {//泰国
            systemLanguage = th;
        } else if (systemLanguage.contains(ru)) {//俄国
            systemLanguage = ru;
        } else if (systemLanguage.contains("ro")) {//罗马尼亚
            systemLanguage = "ro";
        } else if (systemLanguage.contains(cs)) {//捷克
            systemLanguage = cs;
        } else if (systemLanguage.contains(id)) {//印度尼西亚
            systemLanguage = id;
        } else if (systemLanguage.contains(ms)) {//马来语
            systemLanguage = ms;
        } else if (systemLanguage.contains(hi)) {//印地语
            systemLanguage = hi;
        }else if (systemLanguage.contains(bn)) {//孟加拉语
            systemLanguage = bn;
        } else if (systemLanguage.contains(el)) {//希腊
            systemLanguage =el;
        } else if (systemLanguage.contains(la)) {//拉丁语
            systemLanguage = la;
        } else if (systemLanguage.contains(sv)) {//瑞典
            systemLanguage = sv;
        } else if (systemLanguage.contains(et)) {//爱沙尼亚
            systemLanguage = et;
        } else if (systemLanguage.contains(vi)) {//越南
            systemLanguage = vi;
        } else if (systemLanguage.contains(fil)) {//菲律宾
            systemLanguage = fil;
        } else if (systemLanguage.contains(fi)) {//芬兰
            systemLanguage = fi;
        } else if (systemLanguage.contains(he)) {//希伯来
            systemLanguage = he;
        } else if (systemLanguage.contains(is)) {//冰岛
            systemLanguage = is;
        } else if (systemLanguage.contains(nb)) {//挪威 书面
            systemLanguage = nb;
        }
        // With no match the whole tag comes back as is, e.g. "uk-UA" stays "uk-UA".
        return systemLanguage;
    }

}
