/*
 * Reads a sticker's placement and identity from JSON: position, angle, zoom, material id, title,
 * state and a second top/left pair. Each key is applied only when present, so a partial object
 * updates just those fields and the rest keep their current values.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class StickerInfo extends BaseResponse implements java.io.Serializable {

    public final String KEY_TOP = "top";
    public final String KEY_LEFT = "left";
    public final String KEY_ANGLE = "angle";
    public final String KEY_ZOOM = "zoom";
    public final String KEY_MATERIAL_ID = "materialId";
    public final String KEY_TITLE = "title";
    public final String KEY_STATE = "state";
    public final String KEY_C_TOP = "cTop";
    public final String KEY_C_LEFT = "cLeft";

    public int state = -1;

    public float top;
    public float left;
    public float angle;
    /**
     * Defaults that survive when keys are absent: zoom 1, materialId -1, state -1, other numbers 0
     * and title null.
     */
    public float zoom = 1f;
    public long materialId = -1;
    public String title;
    public float cTop;
    public float cLeft;

    @Override
    public void parse(JSONObject jsonObj) throws Exception {
        // A present value that cannot be read as the wanted type makes the getter throw, and keys
        // checked after it are not applied.
        if (jsonObj.has(KEY_STATE)) {
            state = jsonObj.getInt(KEY_STATE);
        }
        if (jsonObj.has(KEY_TOP)) {
            // Doubles are narrowed to float, so very precise values lose digits.
            top = (float) jsonObj.getDouble(KEY_TOP);
        }
        if (jsonObj.has(KEY_LEFT)) {
            left = (float) jsonObj.getDouble(KEY_LEFT);
        }
        if (jsonObj.has(KEY_ANGLE)) {
            angle = (float) jsonObj.getDouble(KEY_ANGLE);
        }
        if (jsonObj.has(KEY_ZOOM)) {
            zoom = (float) jsonObj.getDouble(KEY_ZOOM);
        }
        if (jsonObj.has(KEY_MATERIAL_ID)) {
            materialId = jsonObj.getLong(KEY_MATERIAL_ID);
        }
        if (jsonObj.has(KEY_TITLE)) {
            title = jsonObj.getString(KEY_TITLE);
        }
        if (jsonObj.has(KEY_C_TOP)) {
            cTop = (float) jsonObj.getDouble(KEY_C_TOP);
        }
        if (jsonObj.has(KEY_C_LEFT)) {
            cLeft = (float) jsonObj.getDouble(KEY_C_LEFT);
        }
    }
}
