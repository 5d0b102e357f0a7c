/*
 * Plain holder that pairs a text string with a boolean flag; both fields are public and mutable.
 */
package com.eldanex.aqlib.data;

public class AQItem{
	public String text;
	public boolean flag;

	public AQItem(String text, boolean flag){
		this.text = text;
		this.flag = flag;
	}
}
