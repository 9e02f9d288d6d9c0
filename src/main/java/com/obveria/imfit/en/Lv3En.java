package com.obveria.imfit.en;

public class Lv3En implements Comparable<Lv3En> {

    public int num2;//修改控制次数（界面刷新）
    public Integer num;//-功能号
    public String numStr;//-功能号
    public String date;

    /**
     * Orders entries by num. Entries whose num is null sort before the others.
     */
    @Override
    public int compareTo(Lv3En o) {
        if (num == null || o.num == null) {
            return num == null ? (o.num == null ? 0 : -1) : 1;
        }
        return num.compareTo(o.num);
    }
}
