package com.eldanex.live.sdk.storage;

import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.request.RoomRequest;

import java.util.ArrayList;

/**
 * GiftCache
 * 礼物列表缓存.
 */
public class GiftCache {

    /**
     * Holder is initialised on the first getInstance call. JVM class initialisation makes this
     * single creation thread-safe.
     */
    private static class Holder {
        private static final GiftCache instance = new GiftCache();
    }

    public static final GiftCache getInstance() {
        return Holder.instance;
    }

    private ArrayList<Gift> commonGifts;		//普通礼物 
    private ArrayList<Gift> vipGifts;         //vip礼物
    private ArrayList<Gift> defaultGifts;		//默认礼物
    
    private ArrayList<Gift> myPackageGifts;		//背包礼物

    /**
     * Stores the caller's list references directly, so later changes to those lists show through
     * here.
     */
    public void setGiftLists(ArrayList<Gift> commonGifts, ArrayList<Gift> vipGifts, ArrayList<Gift> defaultGifts) {
    	this.commonGifts = commonGifts;
    	this.vipGifts = vipGifts;
    	this.defaultGifts = defaultGifts;
    }
    
    public void setMyPackageGifts(ArrayList<Gift> myPackageGifts) {
    	this.myPackageGifts = myPackageGifts;
    }

    private GiftCache() {
    }

    public ArrayList<Gift> getCommonGifts() {
        return commonGifts;
    }

    public ArrayList<Gift> getVipGifts() {
        return vipGifts;
    }

    public ArrayList<Gift> getMyPackageGifts() {
        return myPackageGifts;
    }

    /**
     * Only sends the gift list request. The lists here change only through the setters.
     */
    public void reload() {
        new RoomRequest().getGiftList();
    }

    /**
     * Searches common gifts, then default gifts, and the first match wins. VIP gifts are not
     * searched. Returns null when no list holds the id or none is set.
     */
    public Gift findGift(String goodId) {
    	if (commonGifts != null) {
	        for (Gift aGift : commonGifts) {
	            if (aGift.goodId.equals(goodId)) {
	                return aGift;
	            }
	        }
    	}
        if (defaultGifts != null) {
        	for (Gift aGift : defaultGifts) {
                if (aGift.goodId.equals(goodId)) {
                    return aGift;
                }
            }
        }
        return null;
    }

    public Gift findVipGift(String goodId){
        if(vipGifts != null){
            for (Gift aGift : vipGifts){
                if (aGift.goodId.equals(goodId)) {
                    return aGift;
                }
            }
        }
        return null;
    }

}
