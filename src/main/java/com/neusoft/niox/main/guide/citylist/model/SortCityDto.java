/*
 * Mutable data holder for one city entry with its province, identifiers, three int status values,
 * a pinyin string, sort letters and a long timestamp. It has no logic. Each field is written and
 * read only through its matching setter and getter, with no validation, so nulls and any int or
 * long value pass through unchanged.
 */
package com.neusoft.niox.main.guide.citylist.model;

public class SortCityDto {
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    /**
     * Held as an int rather than a boolean, like online and hotCity. No range is enforced, so
     * callers decide which values mean what.
     */
    private int opened;
    private int online;
    private int hotCity;
    private String pinyin;
    /**
     * Stored independently of pinyin. Nothing here derives one from the other, so callers that
     * read both must set both.
     */
    private String sortLetters;
    private long timeStamp;

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public int getHotCity() {
        return hotCity;
    }

    public int getOnline() {
        return online;
    }

    public int getOpened() {
        return opened;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setHotCity(int hotCity) {
        this.hotCity = hotCity;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setOpened(int opened) {
        this.opened = opened;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
