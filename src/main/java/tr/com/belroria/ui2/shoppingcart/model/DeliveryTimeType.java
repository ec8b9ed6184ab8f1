/*
 * Holds a delivery time choice as a type string fixed at construction and an optional schedule
 * time that stays null until it is set.
 */
package tr.com.belroria.ui2.shoppingcart.model;

import java.io.Serializable;

/**
 * Class that represents delivery time type
 */
public class DeliveryTimeType implements Serializable {

    private String type;
    private Long scheduleTime;

    public DeliveryTimeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Long getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(Long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    @Override
    public String toString() {
        return "DeliveryTimeType{" +
                "type='" + type + '\'' +
                ", scheduleTime=" + scheduleTime +
                '}';
    }
}
