package com.eldanex.live.model;

/**
 * The reply to HomeRequest.getPostInfo; TopicDetailActivity takes it as PostDetail2.
 */
public class PostInfoResponse extends PostDetail2 {
}
