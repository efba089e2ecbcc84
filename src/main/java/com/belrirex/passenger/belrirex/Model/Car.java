/*
 * Read-only record of one car option: id, name, description, image URL, a base price and a
 * separate aud_price, each set once in the constructor.
 */
package com.belrirex.passenger.belrirex.Model;

public class Car {

    String id;
    String name;
    String img;
    String descript;
    float price;
    float aud_price;

    /**
     * The description parameter comes before the image URL, unlike the field order.
     */
    public Car(String id, String name, String desc, String img, float price, float aud_price){
        this.id = id;
        this.name = name;
        this.descript = desc;
        this.img = img;
        this.price = price;
        this.aud_price = aud_price;
    }

    public String getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public String getDesc(){
        return descript;
    }

    public String getImgUrl(){
        return img;
    }

    public float getBasePrice(){
        return price;
    }

    public float getAudPrice(){
        return aud_price;
    }

}
