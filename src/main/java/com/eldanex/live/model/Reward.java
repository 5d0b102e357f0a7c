/*
 * A reward option with an amount, a count and an optional label, all set through the constructors.
 * enabled starts false, and no JSON is parsed.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

public class Reward extends BaseResponse {
    public boolean enabled = false;
    public String label;

    public float amount ;
    public int count;

    public Reward(float amount, int count) {
        this.amount = amount;
        this.count = count;
    }

    public Reward( float amount, int count, String label) {
        this.amount = amount;
        this.count = count;
        this.label = label;
    }
}
