/*
 * Holds a step progress snapshot, stepCount, progressRate, targetSteps, distance and calories, all
 * as strings. It defines value equality over all five fields so two snapshots can be compared.
 */
package com.obveria.imfit.en;

import java.util.Objects;

public class InMotionEn {
    private String stepCount;//目前次数
    private String progressRate;//进度比
    private String targetSteps;//目标步数
    private String distance;//距离（公里）
    private String calories;//卡路里

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    public String getProgressRate() {
        return progressRate;
    }

    public void setProgressRate(String progressRate) {
        this.progressRate = progressRate;
    }

    public String getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(String targetSteps) {
        this.targetSteps = targetSteps;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }


    //---------------比较两个类中的变量是否相等
    @Override
    public boolean equals(Object o) {
        // Compares the strings as text, not as numbers: distance "1.0" and "1" are unequal. Two
        // null fields count as equal through Objects.equals.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InMotionEn inMotionEn = (InMotionEn) o;
        return Objects.equals(stepCount, inMotionEn.stepCount) && Objects.equals(progressRate, inMotionEn.progressRate) && Objects.equals(targetSteps, inMotionEn.targetSteps) && Objects.equals(distance, inMotionEn.distance) && Objects.equals(calories, inMotionEn.calories);
    }

    /**
     * Hashes the same five fields that equals checks, so equal snapshots give equal hashes.
     * Changing the fields in one method means changing them in the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(stepCount, progressRate, targetSteps, distance, calories);
    }

    /**
     * Quotes every value, e.g. stepCount='500', and prints an unset field as 'null'.
     */
    @Override
    public String toString() {
        return "InMotionEn{" +
                "stepCount='" + stepCount + '\'' +
                ", progressRate='" + progressRate + '\'' +
                ", targetSteps='" + targetSteps + '\'' +
                ", distance='" + distance + '\'' +
                ", calories='" + calories + '\'' +
                '}';
    }
}
