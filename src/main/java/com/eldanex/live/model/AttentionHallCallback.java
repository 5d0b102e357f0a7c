package com.eldanex.live.model;

import com.eldanex.live.request.PageListResult;

/**
 * The rooms of the anchors the user follows (the hall's attention list), read like the other hall
 * lists.
 */
public class AttentionHallCallback extends PageListResult {
}
