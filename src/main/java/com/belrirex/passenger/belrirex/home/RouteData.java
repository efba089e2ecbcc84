package com.belrirex.passenger.belrirex.home;

/**
 * One entry of a HomeData list.
 */
public class RouteData {
}
