/*
 * Holds a weather report's description, temperature and report time as strings, and maps a
 * description to a mipmap icon resource id.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.R;

public class WeatherBean{


    @Expose
    private String weather;

    public String getWeather(){
        return weather;
    }

    public void setWeather(String weather){
        this.weather = weather;
    }

    @Expose
    private String temperature;

    public String getTemperature(){
        return temperature;
    }

    public void setTemperature(String temperature){
        this.temperature = temperature;
    }

    @Expose
    private String reporttime;

    public String getReporttime(){
        return reporttime;
    }

    public void setReporttime(String reporttime){
        this.reporttime = reporttime;
    }

    /**
     * Uses its argument, not the weather field, so callers pass getWeather() or any other text.
     * Matching is exact string equality, so a description with extra spaces or a combined phrase
     * falls to default. For example "中雨" returns ic_weather11, and an unknown word returns
     * ic_weather1.
     */
    public int getImageCode(String weather){
        // Handled first because switching on a null String throws NullPointerException.
        if (weather == null){
            return R.mipmap.ic_weather1;
        }
        switch (weather){
            case "大雪":
                return R.mipmap.ic_weather2;
            case "中雪":
                return R.mipmap.ic_weather3;
            case "冻雨":
                return R.mipmap.ic_weather4;
            case "小雪":
                return R.mipmap.ic_weather5;
            case "阵雪":
                return R.mipmap.ic_weather6;
            case "特大暴雨":
                return R.mipmap.ic_weather7;
            case "大暴雨":
                return R.mipmap.ic_weather8;
            case "暴雨":
                return R.mipmap.ic_weather9;
            case "大雨":
                return R.mipmap.ic_weather10;
            case "中雨":
                return R.mipmap.ic_weather11;
            // Shares ic_weather11 with the case above.
            case "阵雨":
                return R.mipmap.ic_weather11;
            case "小雨":
                return R.mipmap.ic_weather12;
            case "雨夹雪":
                return R.mipmap.ic_weather13;
            case "冰雹":
                return R.mipmap.ic_weather14;
            case "雷阵雨":
                return R.mipmap.ic_weather15;
            case "多云":
                return R.mipmap.ic_weather18;
            case "阴":
                return R.mipmap.ic_weather17;
            case "雾":
                return R.mipmap.ic_weather19;
            // 暴雪 has no body of its own and falls through to default, so it shares ic_weather1
            // with null and unknown descriptions.
            case "暴雪":
            default:
                return R.mipmap.ic_weather1;
        }
    }
}
