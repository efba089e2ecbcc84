package com.belrirex.passenger.belrirex.charteredcar;

/**
 * A keyword (sight) filter option of charter/lists.
 */
public class BeanDataKeywordInfo {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
