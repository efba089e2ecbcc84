/*
 * Bundles three lists for a home screen: ads, alerts and routes. Each setter stores the list
 * reference it is given and each getter returns that same list, so callers share it, and a field
 * is null until its setter runs.
 */
package com.belrirex.passenger.belrirex.home;

import java.util.ArrayList;

public class HomeData {
    private ArrayList<AdData> adsList;
    private ArrayList<AlertData> alertList;
    private ArrayList<RouteData> routeList;

    public ArrayList<AdData> getAdsList() {
        return adsList;
    }

    public void setAdsList(ArrayList<AdData> adsList) {
        this.adsList = adsList;
    }

    public ArrayList<AlertData> getAlertList() {
        return alertList;
    }

    public void setAlertList(ArrayList<AlertData> alertList) {
        this.alertList = alertList;
    }

    public ArrayList<RouteData> getRouteList() {
        return routeList;
    }

    public void setRouteList(ArrayList<RouteData> routeList) {
        this.routeList = routeList;
    }
}
