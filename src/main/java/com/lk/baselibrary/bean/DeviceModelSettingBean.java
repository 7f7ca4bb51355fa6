package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Bed frame settings: configs.bedstocks lists the presets (bedstockId such as "zero-g"); type "1"
 * marks the preset that is on.
 */
public class DeviceModelSettingBean {

    @Expose
    private Configs configs;

    public Configs getConfigs() {
        return configs;
    }

    public static class Configs {

        @Expose
        private List<Bedstocks> bedstocks;

        public List<Bedstocks> getBedstocks() {
            return bedstocks;
        }
    }

    public static class Bedstocks {

        @Expose
        private String bedstockId;

        @Expose
        private String title;

        @Expose
        private String type;

        public String getBedstockId() {
            return bedstockId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
