/*
 * Maps a fixed table of stickers, each row holding a name, an id and a caption, to StickerBean
 * objects whose image is the drawable named "sticker_" plus the name in the app's resources.
 */
package com.eldanex.live.sdk.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StickerUtils {
	/*
	 * The id of sticker starts with 1
	 */
	public static String[][] stickers = {
		{"flower" , "1", "like flowers"},
        {"queen" , "2", "queen"},
        {"bubble" , "3", "sing a song"},
		{"fish", "4", "follow me"},
		{"heart", "5", "love is love"},
		{"facebook", "6", "faceboook"},
		{"google", "7", "Google"},
		{"twitter", "8", "Twitter"}
	};

	public static List<StickerBean> getStickerList(Context context) {
		List<StickerBean> list = new ArrayList<StickerBean>();
		for (int i = 0; i < stickers.length; i++) {
			// Each bean's id is the row position plus one rather than the row's id string; the two
			// agree while the rows stay in order.
			list.add(
					new StickerBean(
										i + 1,
					        			context.getResources().getIdentifier(
										"sticker_" + stickers[i][0], 
										"drawable", 
										context.getPackageName()),
										stickers[i][2]));
		}
		
		return list;
	}
	
	public static StickerBean findSticker(Context context, long targetId) {
		StickerBean stickerBean = null;
		for (int i = 0; i < stickers.length; i++) {
			// Compares targetId with each row's id string and returns the bean for the last
			// matching row, or null when no row matches; getIdentifier yields 0 for a missing
			// drawable.
			if (targetId == Integer.parseInt(stickers[i][1])) {
				stickerBean = 
						new StickerBean(i + 1,
			        			context.getResources().getIdentifier(
									"sticker_" + stickers[i][0], 
									"drawable", 
									context.getPackageName()),
									stickers[i][2]);
			}
		}
		return stickerBean;
	}
}
