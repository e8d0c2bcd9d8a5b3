// Stand-in for the QiPa super SDK's role report: keeps what is set and shows it.
package com.supersdk.common.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameInfor {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setRole_type(String value) {
        values.put("role_type", value);
    }

    public void setService_name(String value) {
        values.put("service_name", value);
    }

    public void setService_id(String value) {
        values.put("service_id", value);
    }

    public void setRole_id(String value) {
        values.put("role_id", value);
    }

    public void setRole_name(String value) {
        values.put("role_name", value);
    }

    public void setRole_level(String value) {
        values.put("role_level", value);
    }

    public void setDescribe(String value) {
        values.put("describe", value);
    }

    public void setMoney(String value) {
        values.put("money", value);
    }

    public void setExperience(String value) {
        values.put("experience", value);
    }

    public void setVip(String value) {
        values.put("vip", value);
    }

    public void setPartyName(String value) {
        values.put("partyName", value);
    }

    public void setRole_time(String value) {
        values.put("role_time", value);
    }

    @Override
    public String toString() {
        return "GameInfor" + values;
    }
}
