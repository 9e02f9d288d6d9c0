package com.obveria.imfit.en;

public class Lv3En implements Comparable<Lv3En> {

    public int num2;//修改控制次数（界面刷新）
    public Integer num;//-功能号
    public String numStr;//-功能号
    public String date;

    /**
     * Orders entries by num. When the other num is null, the two count as equal.
     */
    @Override
    public int compareTo(Lv3En o) {
        if (o.num == null) {
            return 0;
        }
        return num.compareTo(o.num);
    }
}
