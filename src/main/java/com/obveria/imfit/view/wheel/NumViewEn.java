/*
 * Plain holder for a start..end integer range, a current value and a label; the no-argument
 * constructor leaves the numbers 0 and the label empty.
 */
package com.obveria.imfit.view.wheel;

public class NumViewEn {
    public int start = 0;
    public int end = 0;
    public int curr = 0;
    public String lable = "";

    public  NumViewEn(){}
    public  NumViewEn(int start, int end, int curr) {
        this.start = start;
        this.end = end;
        this.curr = curr;
    }

    public  NumViewEn(int start, int end, int curr, String lable) {
        this.start = start;
        this.end = end;
        this.curr = curr;
        this.lable = lable;
    }
}
