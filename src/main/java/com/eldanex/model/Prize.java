/*
 * Plain mutable holder for a prize's numeric id, name and price.
 */
package com.eldanex.model;

public class Prize {

    public long id;
    public String name;
    public float price;

    public Prize(long id, String name, float price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }
}
