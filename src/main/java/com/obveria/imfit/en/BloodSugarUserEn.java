package com.obveria.imfit.en;

/**
 * Holds the blood sugar profile. A new instance starts with the defaults shown, for example age 50
 * and 175 cm.
 */
public class BloodSugarUserEn {
    public int sex = 1;//性别：1、男 0、女
    public int age = 50;//年龄
    public int height = 175;//身高cm
    public int weight = 60;//体重kg
    public int bloodSugarHigh = 0;//空腹高血糖值mmol/L
    public int bloodSugarControlStatus = 0;//血糖控制情况 1、满意 0、一般
    public int targetTimeProportion = 1;//目标时间占比：1、高于90% 0、70~90%
    public String userDataProportion = "18,82,0,0";//数据比例1,数据比例2（空腹和餐前|餐后），数据比例3,数据比例4（高于目标值|低于目标值）
    public float bloodSugarBeforeMeal, bloodSugarAfterMeal;//餐前、餐后血糖值mmol/L
}
