/*
 * Holds the four lists of a charter list reply: route items, keywords, day options and cities.
 * Each field stays null until a setter, or a deserializer such as Gson, fills it. The shown
 * screens read only getList, which hands back the stored list itself rather than a copy.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import java.util.ArrayList;

public class CharterListsBeanData {

    private ArrayList<BeanDataListInfo> list;
    private ArrayList<BeanDataKeywordInfo> keyword;
    private ArrayList<BeanDataDaysInfo> days;
    private ArrayList<BeanDataCityInfo> city;

    public ArrayList<BeanDataListInfo> getList() {
        return list;
    }

    public void setList(ArrayList<BeanDataListInfo> list) {
        this.list = list;
    }

    public ArrayList<BeanDataKeywordInfo> getKeyword() {
        return keyword;
    }

    public void setKeyword(ArrayList<BeanDataKeywordInfo> keyword) {
        this.keyword = keyword;
    }

    public ArrayList<BeanDataDaysInfo> getDays() {
        return days;
    }

    public void setDays(ArrayList<BeanDataDaysInfo> days) {
        this.days = days;
    }

    public ArrayList<BeanDataCityInfo> getCity() {
        return city;
    }

    public void setCity(ArrayList<BeanDataCityInfo> city) {
        this.city = city;
    }
}
